/*
 * Turns a drag that starts outside a set of views into a progress value and a final swipe-or-click
 * outcome. Each move reports the distance from the down point divided by a screen-bounded length
 * in that direction. The gesture ends as a click on cancel, on release within slopThreshold, or
 * when the finger pulls back more than moveLimit from its farthest point. It ends as a swipe on
 * release beyond slopThreshold.
 */
package app.config;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class DragTouchListener implements View.OnTouchListener {

    final Context context;
    final ValueCallback<Float> callback;
    final Runnable onSwipe, onClick;
    final View[] views;
    final int screenWidth, screenHeight;
    final int slopThreshold, moveLimit;
    final Rect touchBounds = new Rect();

    /**
     * Null when no gesture is tracked; set on an eligible down and cleared whenever the gesture
     * ends.
     */
    Point downPoint;
    /**
     * Farthest distance from downPoint reached in the current gesture.
     */
    double maxDistance;

    public DragTouchListener(Context context, ValueCallback<Float> callback, Runnable onSwipe, Runnable onClick,
                             int slopThreshold, int moveLimit, View... views) {
        this.context = context;
        this.callback = callback;
        this.onSwipe = onSwipe;
        this.onClick = onClick;
        this.screenWidth = ViewUtils.getScreenWidth(context);
        this.screenHeight = ViewUtils.getScreenHeight(context);
        this.slopThreshold = slopThreshold;
        this.moveLimit = moveLimit;
        this.views = views;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = MotionHelper.getActionMasked(event);
        int nowX = (int) event.getRawX();
        int nowY = (int) event.getRawY();
        double distance = downPoint != null ?
                Math.sqrt(Math.pow(nowX - downPoint.x, 2) + Math.pow(nowY - downPoint.y, 2)) : 0;
        // Length of the screen-bounded line along the drag direction
        double maxLine = screenHeight;
        if (downPoint!=null && distance>0) {
            double deltX = Math.abs(nowX - downPoint.x);
            double deltY = Math.abs(nowY - downPoint.y);
            // Horizontal when dx/dy exceeds width/height. Example on a 1080x1920 screen with dx
            // 300 and dy 400: 576000 > 432000, so maxLine = 500/300*1080 = 1800 and progress =
            // 500/1800 ≈ 0.28.
            boolean horizontal = screenHeight*deltX>screenWidth*deltY;
            if (horizontal) {
                maxLine = Math.sqrt(Math.pow(deltX, 2) + Math.pow(deltY, 2)) / deltX* screenWidth;
            } else {
                maxLine = Math.sqrt(Math.pow(deltX, 2) + Math.pow(deltY, 2)) / deltY* screenHeight;
            }
        }
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                // Touches that begin on one of the views are not tracked, so none of the later
                // callbacks fire for them.
                if (!ViewUtils.isInsideViews(touchBounds, nowX, nowY, views)) {
                    downPoint = new Point(nowX, nowY);
                    maxDistance = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downPoint != null) {
                    if (maxDistance < distance) {
                        maxDistance = distance;
                    }
                    callback.onValue((float) (distance / maxLine));
                    // Pulling back more than moveLimit from the peak ends the gesture as a click;
                    // further moves are ignored until the next down.
                    if (maxDistance-distance > moveLimit) {
                        onClick.run();
                        downPoint = null;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (downPoint != null) {
                    onClick.run();
                    downPoint = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downPoint != null) {
                    if (distance > slopThreshold) {
                        onSwipe.run();
                    } else {
                        onClick.run();
                    }
                    downPoint = null;
                }
                break;
        }
        // Returning true consumes every event, including those of untracked touches.
        return true;
    }

}
