package app.config;

/**
 * Callbacks of an {@link Ad}; {@code ad} is the ad the call is about.
 */
public interface AdListener2<T> {
    void onLoaded(T ad);

    void onError(T ad, int code, String message, Object extra);

    void onOpened(T ad);

    void onClosed(T ad);

    void onLeftApp(T ad);

    void onCompleted(T ad);

    void onDismissed(T ad);
}
