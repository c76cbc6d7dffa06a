package org.obroto.alog;

import android.util.Log;

/**
 * The app's log: each line goes to logcat and is appended to the hourly log file that
 * {@link ALogImpl} names (the files ALogManager zips, reports and expires).
 * Levels as the callers pass them: 1 user, 2 colour, 4 development.
 */
public class ALog {

	public static final int USR = 1;
	public static final int CLR = 2;
	public static final int DEV = 4;

	/** Highest level that is logged. */
	static int logLevel = DEV;

	public static boolean isColorLevel() {
		return logLevel >= CLR;
	}

	public static void d(String tag, int level, String msg) {
		d(tag, level, msg, null);
	}

	public static void d(String tag, int level, String msg, Throwable tr) {
		if (level > logLevel)
			return;
		if (tr == null)
			Log.d(tag, msg);
		else
			Log.d(tag, msg, tr);
		ALogImpl.write("D", tag, level, msg, tr);
	}

	public static void i(String tag, int level, String msg) {
		i(tag, level, msg, null);
	}

	public static void i(String tag, int level, String msg, Throwable tr) {
		if (level > logLevel)
			return;
		if (tr == null)
			Log.i(tag, msg);
		else
			Log.i(tag, msg, tr);
		ALogImpl.write("I", tag, level, msg, tr);
	}
}
