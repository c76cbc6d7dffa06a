package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.obroto.alog.BaseApplication;

/**
 * The app's own settings and timestamps, in the "app_prefs" preferences file of the application.
 */
public class AppPrefs {

	public static final String NAME = "app_prefs";

	private static final AppPrefs INSTANCE = new AppPrefs();

	public static AppPrefs getInstance() {
		return INSTANCE;
	}

	private SharedPreferences prefs() {
		return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public void putLong(String key, long value) {
		prefs().edit().putLong(key, value).apply();
	}
}
