/*
 * Builds ValueAnimators that drive view alpha, rotation, translation X and ProgressBar progress
 * with a linear interpolator. Update listeners write the animated value straight into each target
 * on every frame. Zero-duration animators act as markers that change visibility or run code, and
 * AnimatorSet helpers combine them. Placed in a sequential set, a marker's end callback fires once
 * the animators before it finish.
 */
package app.config;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

public class ViewAnimations {
	/**
	 * Returns true only when the animator had started and was cancelled here.
	 */
	public static boolean cancelIfStarted(Animator a) {
		if (a != null && a.isStarted()) {
			a.cancel();
			return true;
		}
		return false;
	}

	public static void cancelAll(Animator... a) {
		for (Animator animator : a) {
			if (animator != null && animator.isStarted())
				animator.cancel();
		}
	}

	static private int counter = 0;

	/**
	 * Joins both listener types so one object can be registered with addListener and
	 * addUpdateListener, as animateRotationBy does.
	 */
	public static interface AnimatorCallbacks extends AnimatorListener,
			AnimatorUpdateListener {
	}

	/**
	 * No-op implementation, so subclasses override only the callbacks they need.
	 */
	public static class EmptyAnimatorListener implements AnimatorCallbacks {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {

		}

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {

		}

	}

	/**
	 * Returns the fraction unchanged, so 0.25 stays 0.25, which gives constant speed.
	 */
	static final Interpolator LINEAR_INTERPOLATOR = new Interpolator() {
		@Override
		public float getInterpolation(float input) {
			return input;
		}
	};

	public static Interpolator getInterpolator() {
		// Linear Interpolator
		return LINEAR_INTERPOLATOR;
	}

	public static float getAlpha(View v) {
		return v.getAlpha();
	}

	public static void setAlpha(View v, float a) {
		v.setAlpha(a);
	}

	public static float getRotation(View v) {
		return v.getRotation();
	}

	public static void setRotation(View v, float r) {
		v.setRotation(r);
	}

	public static void setScaleX(View v, float s) {
		v.setScaleX(s);
	}

	public static void setScaleY(View v, float s) {
		v.setScaleY(s);
	}

	public static float getTranslationX(View v) {
		return v.getTranslationX();
	}

	public static void setTranslationX(View v, float x) {
		v.setTranslationX(x);
	}

	/**
	 * Null views are skipped, but the array itself must not be null.
	 */
	public static void setAlphaAll(float a, View... v) {
		for (View view : v) {
			if (view != null)
				setAlpha(view, a);
		}
	}

	/**
	 * Skips setVisibility when the view already has the requested value.
	 */
	public static void setVisibilityIfChanged(View view, int visibility) {
		if (view != null && visibility != view.getVisibility())
			view.setVisibility(visibility);
	}

	/**
	 * Unlike setAlphaAll and setScaleAll, this tolerates a null array.
	 */
	public static void setVisibilityAll(int visibility, View... views) {
		if (views != null)
			for (View view : views) {
				if (view != null && visibility != view.getVisibility())
					view.setVisibility(visibility);
			}
	}

	public static void setScaleAll(float s, View... v) {
		for (View view : v) {
			if (view != null) {
				setScaleX(view, s);
				setScaleY(view, s);
			}
		}
	}

	public static void fillFloats(float[] values, float aValue) {
		for (int i = 0; i < values.length; i++)
			values[i] = aValue;
	}

	public static <A extends Animator> A withInterpolator(A animator,
			Interpolator i) {
		animator.setInterpolator(i);
		return animator;
	}

	public static ValueAnimator showOnEnd(final View... views) {
		// Zero duration makes this a marker whose end callback fires as soon as it is reached in a
		// sequence. Android also calls onAnimationEnd after a cancel, so the views are shown in
		// that case too.
		ValueAnimator va = ValueAnimator.ofFloat(0, 1);
		va.setDuration(0);
		va.setInterpolator(getInterpolator());
		va.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (views != null)
					for (final View view : views) {
						if (view != null) {
							setVisibilityIfChanged(view, View.VISIBLE);
						}
					}
			}
		});
		return va;
	}

	public static ValueAnimator setVisibilityOnEnd(final int visibility,
			final View... views) {
		ValueAnimator va = ValueAnimator.ofFloat(0, 1);
		va.setDuration(0);
		va.setInterpolator(getInterpolator());
		va.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (views != null)
					for (View view : views) {
						if (view != null) {
							setVisibilityIfChanged(view, visibility);
						}
					}
			}
		});
		return va;
	}

	/**
	 * The same zero-duration marker, running an arbitrary task at its end; a null task is ignored.
	 */
	public static ValueAnimator runOnEnd(final Runnable runnable) {
		ValueAnimator va = ValueAnimator.ofFloat(0, 1);
		va.setDuration(0);
		va.setInterpolator(getInterpolator());
		va.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (runnable != null)
					runnable.run();
			}
		});
		return va;
	}

	public static ValueAnimator animateRotation(final long duration,
			float[] values, final View... views) {
		// Values are absolute angles in degrees used as keyframes; every view gets the same angle,
		// and views must not contain null.
		ValueAnimator va = ValueAnimator.ofFloat(values);
		va.setDuration(duration);
		va.setInterpolator(getInterpolator());
		va.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final float r = (Float) animation.getAnimatedValue();
				for (View v : views) {
					setRotation(v, r);
				}
			}
		});
		return va;
	}

	public static ValueAnimator animateAlpha(final long duration,
			float[] values, final View... views) {
		// Alpha keyframes, so {1, 0} fades out; every view gets the same value, and null views are
		// not skipped.
		ValueAnimator va = ValueAnimator.ofFloat(values);
		va.setDuration(duration);
		va.setInterpolator(getInterpolator());
		va.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final float alpha = (Float) animation.getAnimatedValue();
				for (View v : views) {
					setAlpha(v, alpha);
				}
			}
		});
		return va;
	}

	public static ValueAnimator fadeAlphaRange(final long duration,
			float from, float to, final View... views) {
		return animateAlpha(duration, new float[] { from, to }, views);
	}

	public static ValueAnimator fadeAlphaTo(final long duration, final float to,
											final View view) {
		// The start is the view's alpha when the animator is built, not when it starts: a view at
		// 0.3 animating to 1 runs from 0.3 even if its alpha changes before start.
		return fadeAlphaRange(duration, getAlpha(view), to, view);
	}

	public static ValueAnimator animateAlphaTo(final long duration,
			final float to, final View... views) {
		// Animates a 0 to 1 fraction and moves each view from its own starting alpha, read at the
		// first update rather than at build time.
		ValueAnimator va = ValueAnimator.ofFloat(0, 1);
		va.setDuration(duration);
		va.setInterpolator(getInterpolator());
		va.addUpdateListener(new AnimatorUpdateListener() {
			// NaN marks a start not yet captured; starts are captured once per animator, so
			// replaying it reuses them.
			float[] startValues = new float[views.length];
			{
				fillFloats(startValues, Float.NaN);
			}

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				for (int i = 0; i < views.length; i++) {
					View view = views[i];
					if (Float.isNaN(startValues[i]))
						startValues[i] = getAlpha(view);
					float fraction = (Float) animation.getAnimatedValue();
					// Example: start 0.2, target 1 and fraction 0.5 give 0.2 + 0.5 * 0.8 = 0.6.
					setAlpha(view, startValues[i] + fraction * (to - startValues[i]));
				}
			}
		});
		return va;
	}

	public static ValueAnimator animateTranslationX(final long duration,
			float[] values, final View... views) {
		// Translation keyframes in pixels, applied identically to every view.
		ValueAnimator va = ValueAnimator.ofFloat(values);
		va.setDuration(duration);
		va.setInterpolator(getInterpolator());
		va.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				final float translationX = (Float) animation.getAnimatedValue();
				for (View v : views) {
					setTranslationX(v, translationX);
				}
			}
		});
		return va;
	}

	public static ValueAnimator translateXRange(final long duration,
			float from, float to, final View... views) {
		return animateTranslationX(duration, new float[] { from, to }, views);
	}

	public static ValueAnimator translateXTo(final long duration,
			final float to, final View view) {
		// As in fadeAlphaTo, the start is captured when the animator is built.
		return translateXRange(duration, getTranslationX(view), to, view);
	}

	// animated values are rotation speeds in degrees per second
	public static ValueAnimator animateRotationBy(final long duration,
			float[] rpsValues, final View... views) {
		ValueAnimator va = ValueAnimator.ofFloat(rpsValues);
		va.setDuration(duration);
		va.setInterpolator(getInterpolator());
		EmptyAnimatorListener animatorListener = new EmptyAnimatorListener() {
			// Duration in seconds, used to turn fraction steps into elapsed time.
			final float seconds = duration / 1000F;
			// Fraction seen at the previous update, so each update rotates only by the time since
			// then.
			float lastFraction = 0;

			// Zeroed on repeat, end and cancel, so the next run starts measuring from fraction 0.
			private void reset() {
				lastFraction = 0;
			}

			public void onAnimationRepeat(Animator animation) {
				reset();
			}

			public void onAnimationEnd(Animator animation) {
				reset();
			}

			public void onAnimationCancel(Animator animation) {
				reset();
			}

			public void onAnimationUpdate(ValueAnimator animation) {
				final float rotationSpeed = (Float) animation
						.getAnimatedValue();
				final float currFraction = animation.getAnimatedFraction();
				// Delta is elapsed seconds times speed: with a 2000 ms duration, a fraction step
				// of 0.1 at speed 90 gives 0.1 * 2 * 90 = 18 degrees.
				final float delta = (currFraction - lastFraction) * seconds
						* rotationSpeed;
				lastFraction = currFraction;
				for (View v : views) {
					// Adds to the current rotation instead of setting it, so the views keep any
					// earlier rotation.
					setRotation(v, getRotation(v) + delta);
				}
			}
		};
		va.addListener(animatorListener);
		va.addUpdateListener(animatorListener);
		return va;
	}

	public static ValueAnimator animateProgress(final long duration,
			int[] progressValues, final ProgressBar... pbs) {
		// Integer keyframes, set on every non-null progress bar.
		ValueAnimator va = ValueAnimator.ofInt(progressValues).setDuration(
				duration);
		va.setInterpolator(getInterpolator());
		va.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int progress = (Integer) animation.getAnimatedValue();
				for (ProgressBar pb : pbs) {
					if (pb != null)
						pb.setProgress(progress);
				}
			}
		});
		return va;
	}

	public static <A extends Animator> AnimatorSet playTogether(A... anims) {
		AnimatorSet as = new AnimatorSet();
		// All start at once; the set ends when the longest one finishes.
		as.playTogether(anims);
		return as;
	}

	public static <A extends Animator> AnimatorSet playSequentially(A... anims) {
		AnimatorSet as = new AnimatorSet();
		// Each starts when the previous one ends, which makes zero-duration markers fire at the
		// right point.
		as.playSequentially(anims);
		return as;
	}


}
