package app.config;

public class AppConstants {
    /**
     * Prefix of the app's own broadcast and action names: its package name.
     */
    public static final String PREFIX = "com.obvivik.booster.security";
}
