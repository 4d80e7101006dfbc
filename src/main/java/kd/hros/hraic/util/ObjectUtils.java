/*
 * Emptiness check: null, empty text, or an empty array, collection or map.
 */
package kd.hros.hraic.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象工具类
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isEmpty(Object obj) {
        if (obj instanceof CharSequence text) {
            return text.isEmpty();
        }
        if (obj instanceof Collection<?> collection) {
            return collection.isEmpty();
        }
        if (obj instanceof Map<?, ?> map) {
            return map.isEmpty();
        }
        return obj == null || obj.getClass().isArray() && Array.getLength(obj) == 0;
    }
}
