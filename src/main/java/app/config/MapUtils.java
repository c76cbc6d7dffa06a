package app.config;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    /**
     * A new map with the entries of both, those of {@code second} winning; null when both are null.
     */
    public static <K, V> Map<K, V> merge(Map<K, V> first, Map<K, V> second) {
        if ((first == null) && (second == null)) return null;
        final Map<K, V> result = new HashMap<>();
        if (first != null) result.putAll(first);
        if (second != null) result.putAll(second);
        return result;
    }
}
