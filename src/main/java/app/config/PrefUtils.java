/*
 * Reads and writes boolean flags in the app's default SharedPreferences; putBoolean applies
 * asynchronously, so getBoolean sees the new value at once while the disk write happens later.
 */
package app.config;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags in the app's default preferences.
 */
public class PrefUtils {

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
	}
}
