/*
 * Writes one boolean flag to the default preferences, the same store PrefUtils uses; the write is
 * applied asynchronously.
 */
package app.config;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

    /**
     * 写入应用默认的 SharedPreferences
     */
    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
