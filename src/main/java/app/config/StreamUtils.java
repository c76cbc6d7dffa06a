/*
 * Copies and reads streams, and closes resources without throwing.
 */
package app.config;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public final class StreamUtils {
	private static final byte[] SCRATCH = new byte[63];

	public static long copyStream(InputStream input, OutputStream output)
			throws IOException {
		return copyStreamBuffered(input, output, 8024);
	}

	public static long copyStreamBuffered(InputStream input,
			OutputStream output, int bufferSize) throws IOException {
		byte[] buffer = new byte[bufferSize];
		long count = 0;
		int n = 0;
		// The loop ends when read returns 0 as well as at end of stream (-1); the count is the
		// number of bytes written.
		while ((n = input.read(buffer)) > 0) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	/**
	 * Reads to the end into memory and does not close the input.
	 */
	public static byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		copyStream(input, output);
		return output.toByteArray();
	}

	// closes anything with a close() method, falling back to reflection
	@SuppressWarnings("deprecation")
	public static void closeQuietly(Object closeable) {
		if (closeable != null) {
			try {
				// Closeable is tried first, then Cursor and SQLiteDatabase, and last a reflective
				// no-argument close.
				if (closeable instanceof Closeable) {
					((Closeable) closeable).close();
				} else if (closeable instanceof Cursor) {
					((Cursor) closeable).close();
				} else if (closeable instanceof SQLiteDatabase) {
					((SQLiteDatabase) closeable).close();
				} else {
					// getDeclaredMethod looks only at the object's own class, so a close inherited
					// from a superclass is not found; that, or an inaccessible method, throws and
					// is caught below.
					Method m = closeable.getClass().getDeclaredMethod("close");
					m.invoke(closeable);
				}
			} catch (Throwable e) {
				// Errors are printed, never rethrown.
				e.printStackTrace();
			}
		}
	}
}
