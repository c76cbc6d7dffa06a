package app.config;

import android.content.SharedPreferences;

/**
 * Holds syncs back until the interval has passed since the last one marked, the time kept in
 * preferences under the key. Nothing marked yet: a sync may run.
 */
public class SyncIntervalGate {
    private final SharedPreferences prefs;
    private final String key;
    private final long interval;

    public SyncIntervalGate(SharedPreferences prefs, String key, long interval) {
        this.prefs = prefs;
        this.key = key;
        this.interval = interval;
    }

    public boolean canSync() {
        if (!prefs.contains(key)) {
            return true;
        }
        long elapsed = System.currentTimeMillis() - prefs.getLong(key, 0L);
        // A clock set back makes the elapsed time negative: the gate opens again after the interval.
        return Math.abs(elapsed) >= interval;
    }

    public void markSynced() {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
