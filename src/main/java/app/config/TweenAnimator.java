package app.config;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

/**
 * A value animation between objects, handed on to the framework ValueAnimator.
 */
public class TweenAnimator {

	public interface UpdateListener {
		void onAnimationUpdate(TweenAnimator animator);
	}

	private final ValueAnimator animator;

	private TweenAnimator(ValueAnimator animator) {
		this.animator = animator;
	}

	public static TweenAnimator ofObject(TypeEvaluator evaluator, Object[] values) {
		return new TweenAnimator(ValueAnimator.ofObject(evaluator, values));
	}

	public void addUpdateListener(final UpdateListener listener) {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				listener.onAnimationUpdate(TweenAnimator.this);
			}
		});
	}

	public Object getAnimatedValue() {
		return animator.getAnimatedValue();
	}

	public TweenAnimator setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public void start() {
		animator.start();
	}
}
