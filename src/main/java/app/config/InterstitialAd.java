package app.config;

/**
 * An interstitial: a full-screen ad shown in the network's own activity.
 */
public abstract class InterstitialAd extends AdWithUnit {
}
