package app.config;

/**
 * Several native ads loaded at once.
 */
public abstract class NativeListAd extends AdWithUnit {
}
