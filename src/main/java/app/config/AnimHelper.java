package app.config;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a screen's animators so that release() can stop them all when the screen goes.
 */
public class AnimHelper {

	private final List<Animator> animators = new ArrayList<Animator>();

	public AnimHelper(Animator... animators) {
		for (Animator animator : animators) {
			this.animators.add(animator);
		}
	}

	public void release() {
		for (Animator animator : animators) {
			animator.removeAllListeners();
			animator.cancel();
		}
		animators.clear();
	}
}
