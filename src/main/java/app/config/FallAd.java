/*
 * Tries a placement's units as a waterfall. load flattens the placement's units, and loadNext
 * walks them from index 0. It skips units that give no ad and moves on when a unit's ad reports an
 * error. Each unit's ad gets a copy of the params naming that unit, and its callbacks reach the
 * caller with this FallAd as source. current holds the ad being tried, loaded marks success, and
 * released halts the walk.
 */
package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Strategy "fall": loads the placement's enabled units one after another, in order, until one
 * loads; the listener then gets this ad (AdSdk.unwrap gives the unit's ad). When none loads, the
 * listener gets an error.
 */
public class FallAd implements Ad<Ad> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener2<Ad> listener;
    private Ad current;
    private boolean loaded;
    private boolean released;

    @Override
    public void load(Context context, Map<String, Object> params, AdListener2<Ad> listener) {
        this.listener = listener;
        loadNext(context, params, AdUtil.flattenUnits(AdUtil.getPlacement(params).getUnits()), 0);
    }

    private void loadNext(final Context context, final Map<String, Object> params,
                          final List<ClickArea> units, final int index) {
        // After release, a late error from a unit must not start the next one.
        if (released) return;
        if ((units == null) || (index >= units.size())) {
            current = null;
            // Reached for a null list or once each unit is tried; with three failing units, index
            // 3 lands here. The error is posted through the main-looper handler.
            AdUtil.postError(handler, listener, this, AdSdk.ERROR_NO_FILL, "no unit loaded", null);
            return;
        }
        final ClickArea unit = units.get(index);
        // A null, disabled or unsupported unit is skipped without loading.
        final Ad ad = ((unit != null) && unit.isEnabled()) ? AdUtil.createAdForUnit(unit) : null;
        if (ad == null) {
            loadNext(context, params, units, index + 1);
            return;
        }
        current = ad;
        // A copy, so naming the unit changes neither the caller's map nor the next unit's params.
        final Map<String, Object> unitParams = new HashMap<>(params);
        AdUtil.setUnit(unitParams, unit);
        ad.load(context, unitParams, new AdListener2<Ad>() {
            @Override
            public void onLoaded(Ad source) {
                // Set before the listener runs, so getLoadedAd already returns the ad inside
                // onLoaded.
                loaded = true;
                if (listener != null) listener.onLoaded(FallAd.this);
            }

            @Override
            public void onError(Ad source, int code, String message, Object extra) {
                // The failed ad is released before current moves on to the next unit's ad.
                source.release();
                loadNext(context, params, units, index + 1);
            }

            @Override
            public void onOpened(Ad source) {
                if (listener != null) listener.onOpened(FallAd.this);
            }

            @Override
            public void onClosed(Ad source) {
                if (listener != null) listener.onClosed(FallAd.this);
            }

            @Override
            public void onLeftApp(Ad source) {
                if (listener != null) listener.onLeftApp(FallAd.this);
            }

            @Override
            public void onCompleted(Ad source) {
                if (listener != null) listener.onCompleted(FallAd.this);
            }

            @Override
            public void onDismissed(Ad source) {
                if (listener != null) listener.onDismissed(FallAd.this);
            }
        });
    }

    /**
     * The unit's ad that loaded, or null.
     */
    Ad getLoadedAd() {
        return loaded ? current : null;
    }

    @Override
    public void release() {
        released = true;
        listener = null;
        // Releases the unit's ad in flight or loaded; the cleared listener keeps later callbacks
        // from reaching the caller.
        if (current != null) current.release();
    }
}
