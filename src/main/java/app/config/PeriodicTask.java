/*
 * Runs a poll condition on a Handler's thread at a fixed interval until the condition returns true
 * or stop is called.
 */
package app.config;

import android.os.Handler;

public class PeriodicTask {
	public static interface PollCondition {
		boolean check();
	}

	final PollCondition condition;

	long intervalMs;
	final Handler handler;

	public PeriodicTask(Handler handler, PollCondition condition,
						long tickIntervalMs) {
		this.handler = handler;
		this.condition = condition;
		this.intervalMs = tickIntervalMs;
	}

	public void start(long delayMillis) {
		// Removing first keeps a repeated start from queuing two ticks.
		handler.removeCallbacks(tickTask);
		handler.postDelayed(tickTask, delayMillis);
		running = true;
	}

	public void stop() {
		handler.removeCallbacks(tickTask);
		running = false;
	}

	boolean running = false;

	public boolean isRunning() {
		return running;
	}

	public long getIntervalMs() {
		return intervalMs;
	}

	public void setIntervalMs(long intervalMs) {
		// Takes effect at the next reschedule; a tick already queued keeps its old delay.
		this.intervalMs = intervalMs;
	}

	// reschedules itself until the condition reports true; keeps ticking if the check throws
	final Runnable tickTask = new Runnable() {
		@Override
		public void run() {
			boolean stop = false;
			try {
				// A null condition ends polling after the first tick.
				stop = condition != null ? condition.check() : true;
			} finally {
				if (!stop) {
					handler.postDelayed(tickTask, intervalMs);
				}
				// running mirrors whether another tick was queued.
				running = !stop;
			}
		}
	};
}
