/* Host stand-in: the in-memory store, entity number -> id -> record. */
package kd.bos.servicehelper.operation;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {

    /**
     * In memory here; the platform helper saves to the database.
     */
    public static final Map<String, Map<Long, DynamicObject>> STORE = new HashMap<>();
    private static long lastId;

    public static void update(DynamicObject[] records) {
        for (DynamicObject record : records) {
            if (record.getLong("id") == 0L) {
                record.set("id", ++lastId);
            }
            STORE.computeIfAbsent(record.getDataEntityType().getName(), key -> new LinkedHashMap<>()).put(record.getLong("id"), record);
        }
    }
}
