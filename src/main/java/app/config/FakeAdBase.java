package app.config;

import android.content.Context;

/**
 * The SDK's own house ad: shown like a banner, it loads at once without a network.
 */
public abstract class FakeAdBase extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        AdUtil.postLoaded(handler, listener, this);
    }
}
