/*
 * Process-wide singleton that runs a pop check by key. It builds a fresh checker for the key,
 * hands it a listener that only logs the outcome, and starts it. Only the wifiFound key has a
 * checker; any other key is logged and ignored.
 */
package app.config;

import android.content.Context;
import android.util.Log;

import com.ixvidex.security.pop.checker.BasePopChecker;
import com.ixvidex.security.pop.checker.WifiFoundPopChecker;

/**
 * Runs the pop checker for a pop key. A checker is single-use, so each check gets a new one.
 */
public class PopManager {
    private static final String TAG = "PopManager";
    private static PopManager instance;

    private final Context context;

    private PopManager(Context context) {
        // The first caller's context decides; later getInstance calls ignore theirs, and only the
        // application context is kept.
        this.context = context.getApplicationContext();
    }

    public static PopManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PopManager.class) {
                if (instance == null) {
                    instance = new PopManager(context);
                }
            }
        }
        return instance;
    }

    public void checkPop(final String key) {
        BasePopChecker.IPopChecker listener = new BasePopChecker.IPopChecker() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "pop " + key + " shown");
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "pop " + key + " not shown");
            }
        };
        // Stays null for any key without a checker, which ends the call below.
        BasePopChecker checker = null;
        if (BasePopChecker.PopKeys.wifiFound.equals(key)) {
            checker = new WifiFoundPopChecker(context, listener);
        }
        if (checker == null) {
            Log.d(TAG, "no checker for " + key);
            return;
        }
        checker.check();
    }
}
