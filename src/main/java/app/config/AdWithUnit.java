package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * An ad loaded for one unit of a placement: the unit comes from the "unit" param given to load.
 */
public abstract class AdWithUnit implements Ad<Ad> {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected Map<String, Object> params;
    protected AdListener2<Ad> listener;

    /**
     * Null until the ad is loaded.
     */
    public ClickArea getUnit() {
        return (params != null) ? AdUtil.getUnit(params) : null;
    }

    @Override
    public void load(Context context, Map<String, Object> params, AdListener2<Ad> listener) {
        this.params = params;
        this.listener = listener;
        onLoad(context);
    }

    /**
     * Loads from the network; reports through {@link #listener} (AdUtil.post*).
     */
    protected abstract void onLoad(Context context);

    /**
     * The listener is dropped: a released ad reports nothing more.
     */
    @Override
    public void release() {
        listener = null;
    }
}
