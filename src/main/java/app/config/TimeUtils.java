package app.config;

public class TimeUtils {

    /**
     * True once interval ms have passed since last (ms).
     */
    public static boolean isTimeout(long interval, long last) {
        return System.currentTimeMillis() - last >= interval;
    }
}
