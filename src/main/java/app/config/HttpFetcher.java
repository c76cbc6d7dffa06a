/*
 * Sends a plain GET and hands back the response body only for status 200, unwrapping gzip when the
 * server reports using it. Any other status disconnects and yields null. The text and byte helpers
 * read that body fully and pass a null through.
 */
package app.config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class HttpFetcher {
	public static InputStream openStream(String url, String userAgent) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each time out after 60 seconds.
		conn.setConnectTimeout(60 * 1000);
		conn.setReadTimeout(60 * 1000);
		conn.setDoOutput(false);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept", "*/*");
		conn.setRequestProperty("Accept-Encoding", "gzip");
		conn.setRequestProperty("User-Agent",
				userAgent == null ? "Android/Java" : userAgent);
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("Keep-Alive", "5000");
		conn.setRequestProperty("Http-version", "HTTP/1.1");

		conn.connect();
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			String contentEncoding = conn.getContentEncoding();
			// Gzip was requested above, so the Content-Encoding header decides whether to
			// decompress; the check ignores case.
			boolean isGZip = contentEncoding != null
					&& contentEncoding.toLowerCase(Locale.US).contains("gzip");
			InputStream stream = conn.getInputStream();
			if (isGZip)
				stream = new GZIPInputStream(stream);
			return stream;
		}
		// Callers must treat null as a failed fetch, not as an empty body.
		conn.disconnect();
		return null;
	}

    public static String fetchText(String url, String userAgent)
            throws Exception {
        InputStream stream = openStream(url, userAgent);
        return stream == null ? null : TextReader.readText(stream, "utf-8");
    }

	public static byte[] fetchBytes(String url, String userAgent)
			throws Exception {
		InputStream stream = openStream(url, userAgent);
		return stream == null ? null : StreamUtils.readAll(stream);
	}
}
