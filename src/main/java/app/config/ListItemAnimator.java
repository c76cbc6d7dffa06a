package app.config;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Slides a removed row out to the right while fading it, then lets the list drop it.
 */
public class ListItemAnimator extends RecyclerView.ItemAnimator {

	private static final long REMOVE_DURATION = 250;

	@Override
	public boolean animateRemove(final RecyclerView.ViewHolder holder) {
		final View view = holder.itemView;
		view.animate().translationX(view.getWidth()).alpha(0f).setDuration(REMOVE_DURATION)
				.withEndAction(new Runnable() {

					@Override
					public void run() {
						dispatchRemoveFinished(holder);
					}
				}).start();
		return true;
	}
}
