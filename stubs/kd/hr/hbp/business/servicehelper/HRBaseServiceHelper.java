/* Host stand-in: queries and deletes the stored records of one entity. */
package kd.hr.hbp.business.servicehelper;

import java.util.*;

import kd.bos.dataentity.entity.*;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class HRBaseServiceHelper {

    private final String entityNumber;

    public HRBaseServiceHelper(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    private Map<Long, DynamicObject> stored() {
        return SaveServiceHelper.STORE.computeIfAbsent(entityNumber, key -> new LinkedHashMap<>());
    }

    // Flat rows holding the selected names of the records that match every filter.
    public DynamicObjectCollection queryOriginalCollection(String selectFields, QFilter[] filters) {
        // Scans the in-memory records of the entity instead of querying the database as the
        // platform does.
        DynamicObjectCollection rows = new DynamicObjectCollection();
        for (DynamicObject record : stored().values()) {
            if (Arrays.stream(filters).allMatch(filter -> filter.match(record))) {
                DynamicObject row = new DynamicObject(entityNumber);
                for (String field : selectFields.split(", *")) {
                    row.set(field, record.get(field));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public void deleteByFilter(QFilter[] filters) {
        stored().values().removeIf(record -> Arrays.stream(filters).allMatch(filter -> filter.match(record)));
    }
}
