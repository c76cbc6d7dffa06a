package app.config;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/**
 * A named background thread with its own message queue. get(name) returns the running thread of
 * that name, starting one when there is none or it has ended; quit() stops it, and the next get
 * starts a new one.
 */
public class WorkerThread extends HandlerThread {

	private static final Map<String, WorkerThread> THREADS = new HashMap<String, WorkerThread>();

	private Handler handler;

	private WorkerThread(String name) {
		super(name);
	}

	public static WorkerThread get(String name) {
		synchronized (THREADS) {
			WorkerThread thread = THREADS.get(name);
			if (thread == null || !thread.isAlive()) {
				thread = new WorkerThread(name);
				thread.start();
				thread.handler = new Handler(thread.getLooper());
				THREADS.put(name, thread);
			}
			return thread;
		}
	}

	public boolean post(Runnable task) {
		return handler.post(task);
	}

	@Override
	public boolean quit() {
		synchronized (THREADS) {
			THREADS.remove(getName(), this);
		}
		return super.quit();
	}
}
