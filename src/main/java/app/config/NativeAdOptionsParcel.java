package app.config;

/**
 * Native ad options handed on to the remote ad manager and ad loader builder creators.
 */
public class NativeAdOptionsParcel {
}
