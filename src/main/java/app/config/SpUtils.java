/*
 * Reads and writes int and long values in the private sp_config preferences file; each call
 * fetches the file by name, and puts are applied asynchronously.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's shared preferences file.
 */
public class SpUtils {
    private static final String NAME = "sp_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        // getLong throws ClassCastException if the key holds another type, e.g. an int stored by
        // putInt.
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
