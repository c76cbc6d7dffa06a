package app.config;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Shows a loaded image fading in over the given milliseconds
 */
public class FadeInDisplayer extends FadeInBitmapDisplayer {

    public FadeInDisplayer(int durationMillis) {
        super(durationMillis);
    }
}
