package app.config;

/**
 * The app's analytics events, handed on to {@link Analytics}.
 */
public class Statistics {
    private static final Statistics INSTANCE = new Statistics();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event, String value) {
        Analytics.getInstance().sendAction(event, value);
    }
}
