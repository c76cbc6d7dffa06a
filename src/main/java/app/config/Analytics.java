package app.config;

import android.util.Log;

/**
 * The app's usage analytics. Analytics is a remote service: this build writes each report to the
 * log.
 */
public class Analytics {

	private static final String TAG = "Analytics";

	private static Analytics sInstance;

	public static synchronized Analytics getInstance() {
		if (sInstance == null) {
			sInstance = new Analytics();
		}
		return sInstance;
	}

	public void sendEvent(String event) {
		Log.d(TAG, "event " + event);
	}

	public void sendAction(String action, String label) {
		Log.d(TAG, "action " + action + " = " + label);
	}

	public void sendValue(String name, String value) {
		Log.d(TAG, "value " + name + " = " + value);
	}
}
