/* Host stand-in: a record of one entity, values by property name. */
package kd.bos.dataentity.entity;

import java.util.*;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DynamicObject {

    private final String entityNumber;
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Built from an entity number, unlike the platform's records, which are built from a
     * DynamicObjectType; getDataEntityType returns a type holding only that name.
     */
    public DynamicObject(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public DynamicObjectType getDataEntityType() {
        return () -> entityNumber;
    }

    // A dotted name such as category.id reads through the reference, unless a flat row holds it.
    public Object get(String name) {
        int dot = name.indexOf('.');
        if (dot < 0 || values.containsKey(name)) {
            return values.get(name);
        }
        DynamicObject reference = (DynamicObject) values.get(name.substring(0, dot));
        return reference == null ? null : reference.get(name.substring(dot + 1));
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public String getString(String name) {
        return Objects.toString(get(name), null);
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    @Override
    public String toString() {
        Map<String, Object> shown = new LinkedHashMap<>(values);
        shown.replaceAll((name, value) -> value instanceof DynamicObject reference ? reference.get("id") : value);
        return shown.toString();
    }
}
