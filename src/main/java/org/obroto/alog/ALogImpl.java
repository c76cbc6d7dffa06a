package org.obroto.alog;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the log files live and how they are named: one file per hour,
 * {@code getLogPath() + getLogFileNameHead() + getLogFileFormatter().format(time) + ".log"}.
 */
class ALogImpl {

	static String TAG = ALogImpl.class.getSimpleName();

	/** A log file as it goes into the zip: entry name = file name + suffix. */
	static class LogFile extends File {
		String suffix = "";

		LogFile(String path) {
			super(path);
		}

		LogFile(File dir, String name) {
			super(dir, name);
		}
	}

	/** The log directory, ending with a separator; null while there is no context. */
	static String getLogPath() {
		Context context = BaseApplication.getContext();
		if (context == null)
			return null;
		return context.getFilesDir().getPath() + File.separator + "alog"
				+ File.separator;
	}

	/** Hourly file stamp. */
	static SimpleDateFormat getLogFileFormatter() {
		return new SimpleDateFormat("yyyy.MM.dd.HH", Locale.US);
	}

	static String getLogFileNameHead() {
		Context context = BaseApplication.getContext();
		return (context == null ? "alog" : context.getPackageName()) + ".";
	}

	/** Appends one line to the log file of the current hour. */
	static synchronized void write(String type, String tag, int level,
			String msg, Throwable tr) {
		String logPath = getLogPath();
		if (logPath == null)
			return;
		File dir = new File(logPath);
		if (!dir.exists())
			dir.mkdirs();
		Date now = new Date();
		File file = new File(dir, getLogFileNameHead()
				+ getLogFileFormatter().format(now) + ".log");
		StringBuilder line = new StringBuilder();
		line.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
				.format(now));
		line.append('|').append(level).append('|').append(type).append('|')
				.append(tag).append('|').append(msg).append('\n');
		if (tr != null)
			line.append(Log.getStackTraceString(tr)).append('\n');
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(file, true),
					"UTF-8");
			writer.write(line.toString());
		} catch (IOException e) {
			Log.w(TAG, "write log file failed " + file, e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
