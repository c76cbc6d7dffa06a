/*
 * Draws a filled circle in the view's centre and, while playCleanAnimation runs, a white arc over
 * it. The animation drives progress from 0 to 1 linearly over CLEAN_DURATION milliseconds and
 * redraws at each step. onDraw turns progress into the arc's start and length, and an optional
 * callback hears the start and the end.
 */
package com.obvivik.booster.security.v;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.obvivik.booster.security.R;

/**
 * The one-tap boost icon: a round badge over the tapped shortcut whose clean animation sweeps a
 * ring around it twice
 */
public class ShortCutView extends View {

    public interface OneTapAniCallback {
        void start();

        void end();
    }

    /**
     * Milliseconds, as passed to ValueAnimator.setDuration.
     */
    static final long CLEAN_DURATION = 1200;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private OneTapAniCallback callback;
    /** Share of the clean animation done, 0 to 1 */
    private float progress;

    public ShortCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(getResources().getColor(R.color.blue_main));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCallback(OneTapAniCallback callback) {
        this.callback = callback;
    }

    /**
     * Sweeps the ring round the badge; the callback's start() runs as it begins, end() once it is
     * over
     */
    public void playCleanAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CLEAN_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset before end(), so the next draw leaves out the ring; onDraw skips the ring
                // at progress 0.
                progress = 0f;
                invalidate();
                if (callback != null) {
                    callback.end();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge fits the shorter side; a view not yet laid out has size 0 and draws nothing.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, size / 2f, circlePaint);
        if (progress > 0f) {
            // For size 120: stroke 10 and radius 60 - 15 = 45, so the stroke spans 40 to 50 and
            // leaves a 10 pixel margin inside the circle.
            float stroke = size / 12f;
            float radius = size / 2f - stroke * 1.5f;
            ringPaint.setStrokeWidth(stroke);
            ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // two turns: the arc start goes round twice while the arc grows and shrinks
            float start = progress * 720f - 90f;
            // Angles are in degrees, with 0 at three o'clock, clockwise. At progress 0 the arc
            // starts at -90 (twelve o'clock) with sweep 10. At 0.5 the start is 270 and the sweep
            // 310. At 1 the start is 630, which is twelve o'clock again, and the sweep is back
            // near 10.
            float sweep = 300f * (float) Math.sin(Math.PI * progress) + 10f;
            canvas.drawArc(ringBounds, start, sweep, false, ringPaint);
        }
    }
}
