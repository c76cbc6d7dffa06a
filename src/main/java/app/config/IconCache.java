/*
 * One IconCache per process, created when Holder is first used. Single calls on the map are
 * synchronized, but iterating it still needs a lock on the map.
 */
package app.config;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * App icons by package name, shared by the whole process.
 */
public class IconCache {
    private final Map<String, Drawable> icons = Collections.synchronizedMap(new HashMap<String, Drawable>());

    public Map<String, Drawable> getIcons() {
        return icons;
    }

    public static class Holder {
        private static final IconCache INSTANCE = new IconCache();

        public static IconCache getInstance() {
            return INSTANCE;
        }
    }
}
