/* Host stand-in: a filter, equal to a value or in a collection. */
package kd.bos.orm.query;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public boolean match(DynamicObject record) {
        Object actual = record.get(property);
        return value instanceof Collection<?> values ? values.contains(actual) : Objects.equals(actual, value);
    }
}
