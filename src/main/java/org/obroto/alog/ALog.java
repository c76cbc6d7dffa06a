package org.obroto.alog;

import android.util.Log;

/**
 * The app's log: each line goes to logcat and is appended to the hourly log file that
 * {@link ALogImpl} names (the files ALogManager zips, reports and expires).
 * The level (1 user, 2 colour, 4 development) is written into the file line; every level is logged.
 */
public class ALog {

	public static boolean isColorLevel() {
		return true;
	}

	public static void d(String tag, int level, String msg) {
		d(tag, level, msg, null);
	}

	public static void d(String tag, int level, String msg, Throwable tr) {
		Log.d(tag, msg, tr);
		ALogImpl.write("D", tag, level, msg, tr);
	}

	public static void i(String tag, int level, String msg) {
		i(tag, level, msg, null);
	}

	public static void i(String tag, int level, String msg, Throwable tr) {
		Log.i(tag, msg, tr);
		ALogImpl.write("I", tag, level, msg, tr);
	}
}
