/*
 * Moves a smoothed progress value from 0 toward 100 and passes each new value to a
 * ScanProgressListener, using a tick posted on the main thread's Handler. setTotal starts the
 * ticks. After that, either setRange supplies a done count that becomes a target percent, or
 * startDuration moves toward a given end percent over a time span. Each tick asks computeSpeed for
 * a step, adds it, and reposts itself until the value reaches 100 or stop(true) is called. The
 * caller and the tick share unsynchronized fields, and the tick runs on the main thread.
 */
package com.dr.avl;

import android.os.Handler;
import android.os.Looper;

import app.config.LogUtil;
import app.config.ScanProgressListener;

public class FullSdcardScanProcessContrl {
	int durationMs = 1000;
	float stageA = 0f;
	float stageB = 0f;
	float stageC = 0f;
	final int timeoutMs = 6000;
	/**
	 * Base multiplier in processing mode: 1.8 times it gives a step of about 0.5 per tick.
	 */
	final float speedFactor = 0.2777778F;
	final int fastTickInterval = 16;
	int defaultDelay = 1000;
	/**
	 * Gates the listener callback in addProgress; start sets it and only stop(true) clears it.
	 */
	private boolean running;

	private long total;
	/**
	 * Done count measured against total; setRange sets it, and stop(false) sets it equal to total.
	 */
	long progress;

	private long rangeEnd;


	public int percent;
	int durationEnd;
	float durationStep;
	public float progressValue;
	ScanProgressListener listener;
	ProcessContrlModel model;
	private Handler handler;

	public FullSdcardScanProcessContrl(ScanProgressListener listener) {
		this.listener = listener;
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * The step is added even when not running, but the clamp to 100 and the callback happen only
	 * while running.
	 */
	private void addProgress(float step) {
		progressValue += step;
		if (!running) {
			return;
		}
		if (progressValue >= 100) {
			progressValue = 100f;
		}
		this.listener.onProgress(progressValue);
	}

	/**
	 * Both paths switch the model to PROCESSING, which ends any duration run. Immediate cancels
	 * pending ticks; otherwise progress becomes total, so the next tick sees percent 100, moves to
	 * 16 ms ticks and larger steps, and finishes the bar on its own.
	 */
	public void stop(boolean immediate) {
		model = ProcessContrlModel.PROCESSING;
		if (immediate) {
			running = false;
			handler.removeCallbacks(tickTask);
		} else {
			progress = total;
		}
	}

	/**
	 * Once the target percent reaches 100 the ticks speed up from 100 ms to 16 ms, so the bar
	 * catches up quickly.
	 */
	private int getTickInterval() {
		return percent >= 100 ? fastTickInterval : 100;
	}

	// 根据当前进度计算本次进度增量
	private float computeSpeed() {
		float speed = 0f;
		if (progressValue >= 100) {
			return speed;
		}

		if (durationMs <= 0) {
			return speed;
		}

		
		int tickCount = durationMs / getTickInterval();
		float factor = speedFactor;
		// Duration steps scale with durationStep. For example, with durationEnd 50 and a value of
		// 20, rest is 30 and stageA is 38, so the step is 1.5 times durationStep.
		if (model == ProcessContrlModel.DURTION) {
			factor = durationStep;
			if (percent < durationEnd) {
				if (progressValue < durationEnd) {
					float rest = durationEnd - progressValue;
					stageA = progressValue + rest * 0.600000f;
					stageC = progressValue + rest * 0.800000f;
					stageB = progressValue + rest * 1.000000f;
					if (progressValue <= stageA) {
						speed = 1.5f * factor;
					} else if (progressValue <= stageC) {
						speed = 0.5f * factor;
					} else if (progressValue <= stageB) {
						speed = 0.2f * factor;
					}
				} else {
					speed = 0;
				}
			}
			else {
				if (progressValue < percent) {
					float rest = 100 - progressValue;
					stageA = progressValue + rest * 0.600000f;
					stageC = progressValue + rest * 0.800000f;
					stageB = percent;
					if (progressValue <= stageA) {
						speed = 3f * factor;
					} else if (progressValue <= stageC) {
						speed = 4f * factor;
					} else if (progressValue <= stageB) {
						speed = 5f * factor;
					}
				} else {
					speed = 0;
				}
			}
			LogUtil.log("speed:" + "DURTION" + speed);
		} else {
			// Also reached while model is still null. This is long division, so total must be
			// non-zero. Example: progress 30 of total 100 gives percent 30, and a value of 10 then
			// gets 1.8 times speedFactor, about 0.5 per 100 ms tick.
			percent = (int) (progress * 100 / total);
			if (percent < 100) {
				if (progressValue < percent) {
					float rest = percent - progressValue;
					stageA = progressValue + rest * 0.600000f;
					stageC = progressValue + rest * 0.800000f;
					stageB = progressValue + rest * 1.100000f;
					if (progressValue <= stageA) {
						speed = (1.8f * speedFactor);
					} else if (progressValue <= stageC) {
						speed = (0.9f * speedFactor);
					} else if (progressValue <= stageB) {
						speed = (0.5f * speedFactor);
					}
				} else {
					speed = 0;
				}
			}
			// 大于等于100。
			else {
				if (progressValue < percent) {
					float rest = 100 - progressValue;
					stageA = progressValue + rest * 0.600000f;
					stageC = progressValue + rest * 0.800000f;
					stageB = percent;
					if (progressValue <= stageA) {
						speed = 5f * speedFactor;
					} else if (progressValue <= stageC) {
						speed = 6f * speedFactor;
					} else if (progressValue <= stageB) {
						speed = 7f * speedFactor;
					}
				} else {
					speed = 0;
				}
				LogUtil.log("speed:" + "process" + speed);
			}

		}
		// Caps one step at 3, and gives zero once the value has reached this tick's stageB.
		if (speed > 3) {
			speed = 3;
		}
		if (progressValue >= stageB) {
			speed = 0;
		}

		return speed;
	}

	public void setRange(long progressEnd, long rangeEnd) {
		model = ProcessContrlModel.PROCESSING;
		this.rangeEnd = rangeEnd;
		this.progress = progressEnd;
	}

	/**
	 * percent is assigned before durationStep is computed, so getTickInterval inside that formula
	 * uses the new starting percent.
	 */
	public void startDuration(int percent, int durationMs, int percentEnd) {
		model = ProcessContrlModel.DURTION;
		this.percent = percent;
		// 根据tick间隔计算速度
		this.durationMs = durationMs;
		this.durationEnd = percentEnd;
		// Float arithmetic, so a long duration still gives a step. Example: (50 - 0) * 100 / 4000
		// = 1.25. durationMs must be non-zero.
		this.durationStep = (float) (durationEnd - percent) * getTickInterval() / durationMs;
	}

	/**
	 * Must come before processing-mode ticks need total, and it restarts the value from zero.
	 */
	public void setTotal(long total) {
		this.total = total;
		start();
	}

	/**
	 * The value is checked against 100 both before and after stepping. A value already at 100 is
	 * stopped first, and computeSpeed then returns 0, so nothing is added.
	 */
	private Runnable tickTask = new Runnable() {

		@Override
		public void run() {
			if (progressValue >= 100) {
				stop(true);
			}
			int delay = getTickInterval();
			addProgress(computeSpeed());
			if (progressValue >= 100) {
				stop(true);
			} else {
				if (delay > 0) {
					handler.postDelayed(tickTask, delay);
				}
			}
		}
	};

	/**
	 * Removing pending ticks before posting keeps a restart from running two tick chains at once.
	 */
	private void start() {
		running = true;
		percent = 0;
		progressValue = 0f;
		handler.removeCallbacks(tickTask);
		handler.post(tickTask);
	}

	public enum ProcessContrlModel {
		PROCESSING, DURTION, FADE
	}


}
