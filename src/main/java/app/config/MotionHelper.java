package app.config;

import android.view.MotionEvent;

public class MotionHelper {

    /**
     * The action of the event without its pointer index bits
     */
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
