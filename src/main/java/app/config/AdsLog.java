/*
 * Sends error and warning messages, each with its throwable, to the Android log under the tag
 * "Ads".
 */
package app.config;

import android.util.Log;

/**
 * The Google ads layer's log.
 */
public class AdsLog {
    private static final String TAG = "Ads";

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void warn(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}
