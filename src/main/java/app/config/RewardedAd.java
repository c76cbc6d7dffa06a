package app.config;

import android.content.Context;

/**
 * A rewarded video; a click on it leaves the app.
 */
public abstract class RewardedAd extends AdWithUnit {
    public void onShown(Context context) {
        AdUtil.postOpened(handler, listener, this);
    }

    public void onClosed(Context context) {
        AdUtil.postClosed(handler, listener, this);
    }

    public void onClicked(Context context) {
        AdUtil.postLeftApp(handler, listener, this);
    }
}
