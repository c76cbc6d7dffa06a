package app.config;

/**
 * The house ad of network "sdk", format "fake".
 */
public final class FakeAd extends FakeAdBase {
}
