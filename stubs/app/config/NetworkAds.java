/*
 * Stand-ins for the ad network adapters AdUtil names (AdMob, Facebook, InMobi, MoPub, LoopMe,
 * AppLovin, display.io, Appnext, StartApp, Clink and the custom ads server): the networks are ad
 * services that cannot be had here, so each adapter is a subclass of its format base whose load
 * answers "no fill" through the listener (AdSdk.ERROR_NO_FILL).
 */
package app.config;

import android.content.Context;

final class NetworkAds {
    private NetworkAds() {
    }

    /**
     * Every adapter's onLoad ends here, so no load in these stubs ever yields an ad. The listener
     * always gets AdSdk.ERROR_NO_FILL through AdUtil.postError on ad.handler, where a real network
     * adapter would request an ad from its service.
     */
    static void noFill(AdWithUnit ad) {
        AdUtil.postError(ad.handler, ad.listener, ad, AdSdk.ERROR_NO_FILL, "no fill", null);
    }
}

class AdMobBannerAd extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class FacebookBannerAd extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class InMobiBannerAd extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class MoPubBannerAd extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class LoopMeBannerAd extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AppLovinBannerAd extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class LoopMeNativeVideoAd extends BannerAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AdMobInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class FacebookInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class InMobiInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class MoPubInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class LoopMeInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class DisplayIoInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AppnextInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class StartAppInterstitialAd extends InterstitialAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AdMobNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class FacebookNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class CustomNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class InMobiNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class MoPubNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class ClinkNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AppnextNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class StartAppNativeAd extends NativeAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class FacebookNativeListAd extends NativeListAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AppnextNativeListAd extends NativeListAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class StartAppNativeListAd extends NativeListAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class CustomUrlAd extends UrlAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AdMobRewardedAd extends RewardedAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class FacebookRewardedAd extends RewardedAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class LoopMeRewardedAd extends RewardedAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}

class AppnextRewardedAd extends RewardedAd {
    @Override
    protected void onLoad(Context context) {
        NetworkAds.noFill(this);
    }
}
