/*
 * Re-exports, under the ad code's own names, the app's R values for the two fullscreen native
 * layouts, the skip/close panel layout, its four view ids and the skip text.
 */
package app.config;

import com.obvivik.booster.security.R;

/**
 * The resources the ad code names, equal to R's.
 */
public final class ResourceIds {
    /**
     * Nested class names mirror R's, so call sites read ResourceIds.layout.x just like R.layout.x.
     */
    public static final class layout {
        public static final int ad_layout_fullscreen_1_native = R.layout.ad_layout_fullscreen_1_native;
        public static final int ad_layout_fullscreen_2_native = R.layout.ad_layout_fullscreen_2_native;
        public static final int ad_layout_show_as_skip_close_panel = R.layout.ad_layout_show_as_skip_close_panel;
    }

    public static final class id {
        public static final int ad_skip_progress_panel = R.id.ad_skip_progress_panel;
        public static final int ad_skip_progress = R.id.ad_skip_progress;
        public static final int ad_skip_progress_text = R.id.ad_skip_progress_text;
        public static final int ad_btn_close = R.id.ad_btn_close;
    }

    public static final class string {
        public static final int ad_skip_text = R.string.ad_skip_text;
    }
}
