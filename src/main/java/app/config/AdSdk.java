package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

/**
 * The ad SDK's entry points for a loaded ad.
 */
public class AdSdk {
    /** Error code of a load that found no ad. */
    public static final int ERROR_NO_FILL = 3;

    /**
     * Request options a caller can put in the params ("ad_request").
     */
    public static class AdRequest {
        /** Null leaves the choice to the placement. */
        public Boolean destroyOnDetach;
    }

    /**
     * An ad of network "sdk" with nothing behind it: loading it always answers no fill.
     */
    public static class EmptyAd implements Ad<Ad> {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void load(Context context, Map<String, Object> params, AdListener2<Ad> listener) {
            AdUtil.postError(handler, listener, this, ERROR_NO_FILL, "empty ad", null);
        }

        @Override
        public void release() {
        }
    }

    /**
     * The ad of one unit behind the given ad: the ad itself, or the unit's ad a FallAd loaded;
     * null when there is none.
     */
    public static AdWithUnit unwrap(Ad ad) {
        if (ad instanceof AdWithUnit) return (AdWithUnit) ad;
        if (ad instanceof FallAd) return unwrap(((FallAd) ad).getLoadedAd());
        return null;
    }

    /**
     * Binds the ad to the view that shows it: the ad is told it is shown, and a click on the view
     * is the ad's click. Returns false when there is no ad or no view.
     */
    public static boolean show(final Context context, final Ad ad, View view) {
        if ((ad == null) || (view == null)) return false;
        final Handler handler = new Handler(Looper.getMainLooper());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtil.notifyAdClicked(context, handler, ad);
            }
        });
        AdUtil.notifyAdShown(context, handler, ad);
        return true;
    }
}
