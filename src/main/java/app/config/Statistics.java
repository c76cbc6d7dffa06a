package app.config;

import android.util.Log;

/**
 * The app's analytics events. Analytics is an outside service, so events are written to the log.
 */
public class Statistics {
    private static final String TAG = "Statistics";
    private static final Statistics INSTANCE = new Statistics();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
