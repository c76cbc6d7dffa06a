package app.config;

/**
 * An ad that is a link to open.
 */
public abstract class UrlAd extends AdWithUnit {
}
