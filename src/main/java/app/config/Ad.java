package app.config;

import android.content.Context;

import java.util.Map;

/**
 * An ad of some network and format. {@code T} is what the listener is handed back (the ad).
 */
public interface Ad<T> {
    /**
     * Starts loading with the params AdUtil.buildParams made; the listener is called back on the
     * main thread.
     */
    void load(Context context, Map<String, Object> params, AdListener2<T> listener);

    void release();
}
