package app.config;

/**
 * A native ad: its parts are bound into the app's own layout.
 */
public abstract class NativeAd extends AdWithUnit {
}
