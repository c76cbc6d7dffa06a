package app.config;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether the screen point (x, y) lies on one of the shown views; outRect receives the bounds
     * on screen of the last view checked
     */
    public static boolean isInsideViews(Rect outRect, int x, int y, View... views) {
        int[] location = new int[2];
        for (View view : views) {
            if (!view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            outRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (outRect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
