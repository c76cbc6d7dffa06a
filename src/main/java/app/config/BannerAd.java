package app.config;

/**
 * A banner: a view shown inside the app's own screen.
 */
public abstract class BannerAd extends AdWithUnit {
    public void onShown() {
        AdUtil.postOpened(handler, listener, this);
    }

    public void onClosed() {
        AdUtil.postClosed(handler, listener, this);
    }

    public void onClicked() {
        AdUtil.postLeftApp(handler, listener, this);
    }
}
