package app.config;

/**
 * Holds the ad setting in force.
 */
public interface SettingHolder {
    AdConfig getSetting();
}
