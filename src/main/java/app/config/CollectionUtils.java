/*
 * Null-tolerant helpers: a null collection has size 0, and array search uses an equality where
 * null matches only null.
 */
package app.config;

import java.util.Collection;

public class CollectionUtils {
    public static int sizeOf(Collection<?> collection) {
        return collection != null ? collection.size() : 0;
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? a == b : a.equals(b);
    }

    public static <T> int indexOf(T[] array, T t) {
        for (int i = 0; i < array.length; i++) {
            if (equalsNullSafe(array[i], t))
                return i;
        }
        // -1 when absent.
        return -1;
    }
}
