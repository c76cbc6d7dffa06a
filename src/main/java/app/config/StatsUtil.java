package app.config;

/**
 * Usage statistics, reported through Analytics
 */
public class StatsUtil {

    public static void logEvent(String event) {
        Analytics.getInstance().sendEvent(event);
    }
}
