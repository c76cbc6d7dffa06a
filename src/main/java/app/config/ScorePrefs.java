/*
 * Stores scan results as ints in the private score_prefs file; getInstance builds a new wrapper on
 * each call, while the system caches the preferences object per name.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The results of the scans, in the "score_prefs" preferences file.
 */
public class ScorePrefs {

	public static final String NAME = "score_prefs";

	private final SharedPreferences prefs;

	private ScorePrefs(Context context) {
		prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static ScorePrefs getInstance(Context context) {
		return new ScorePrefs(context);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}
}
