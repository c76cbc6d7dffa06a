package app.config;

import android.util.Log;

/**
 * Usage statistics; the analytics service is not part of the app, so events go to the log
 */
public class StatsUtil {

    static final String TAG = "StatsUtil";

    public static void logEvent(String event) {
        Log.i(TAG, "event " + event);
    }
}
