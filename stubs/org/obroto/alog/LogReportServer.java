/*
 * Stand-in for the log report server that AlogConfig.targetURL / targetURLSelf name (a fixed private
 * address that no run or test may call). A small HTTP server on 127.0.0.1 that accepts ALogManager's
 * multipart/form-data POSTs (form fields and the logFile part), answers 200 "ok" and keeps what it
 * receives: in memory, and as files in a folder when one is given.
 * Start: java stubs/org/obroto/alog/LogReportServer.java [port=8180] [folder=alog-reports] [seconds=600]
 * then point AlogConfig.targetURL/targetURLSelf at http://127.0.0.1:<port>/report/test
 */
package org.obroto.alog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogReportServer {

	/** Largest request body kept (a chunk is at most 10 MB plus its fields). */
	static final int MAX_BODY = 16 * 1024 * 1024;

	private static final Pattern NAME = Pattern.compile(";\\s*name=\"?([^\";\\r\\n]+)\"?");
	private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"?([^\";\\r\\n]+)\"?");

	/** One POST as received. */
	public static class Upload {
		public final String query;
		public final Map<String, String> fields = new LinkedHashMap<>();
		public String fileName;
		public byte[] file;

		Upload(String query) {
			this.query = query;
		}
	}

	private final HttpServer server;
	private final File folder;
	private final List<Upload> uploads = new ArrayList<>();

	/** port 0 takes a free port; folder may be null (keep in memory only). */
	public LogReportServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/report/test";
	}

	public List<Upload> getUploads() {
		synchronized (uploads) {
			return new ArrayList<>(uploads);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = readBody(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (!"POST".equals(exchange.getRequestMethod()) || body == null || type == null
					|| !type.contains("boundary=")) {
				reply(exchange, body == null ? HttpURLConnection.HTTP_ENTITY_TOO_LARGE : HttpURLConnection.HTTP_BAD_REQUEST, "bad request");
				return;
			}
			Upload upload = parse(exchange.getRequestURI().getRawQuery(), body,
					type.substring(type.indexOf("boundary=") + 9).trim());
			int seq;
			synchronized (uploads) {
				uploads.add(upload);
				seq = uploads.size();
			}
			if (folder != null)
				save(seq, upload);
			System.out.println("upload " + seq + " " + upload.query + " " + upload.fields
					+ (upload.file == null ? "" : " " + upload.fileName + " (" + upload.file.length + " bytes)"));
			reply(exchange, HttpURLConnection.HTTP_OK, "ok");
		} finally {
			exchange.close();
		}
	}

	private static byte[] readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			if (out.size() + read > MAX_BODY)
				return null;
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	static Upload parse(String query, byte[] body, String boundary) {
		Upload upload = new Upload(query);
		// ISO-8859-1 maps each byte to one char, so the file part keeps its bytes.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String delimiter = "--" + boundary;
		for (String part : text.split(Pattern.quote(delimiter))) {
			if (!part.startsWith("\r\n"))
				continue; // the preamble or the closing "--"
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0)
				continue;
			String headers = part.substring(2, headerEnd);
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			Matcher name = NAME.matcher(headers);
			if (!name.find())
				continue;
			Matcher fileName = FILENAME.matcher(headers);
			if (fileName.find()) {
				upload.fileName = fileName.group(1);
				upload.file = content.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				upload.fields.put(name.group(1),
						new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return upload;
	}

	private void save(int seq, Upload upload) throws IOException {
		folder.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(folder, seq + "-fields.txt"))) {
			StringBuilder text = new StringBuilder("query=" + upload.query + "\n");
			for (Map.Entry<String, String> e : upload.fields.entrySet())
				text.append(e.getKey()).append('=').append(e.getValue()).append('\n');
			out.write(text.toString().getBytes(StandardCharsets.UTF_8));
		}
		if (upload.file != null) {
			try (OutputStream out = new FileOutputStream(new File(folder, seq + "-"
					+ new File(upload.fileName).getName()))) {
				out.write(upload.file);
			}
		}
	}

	private static void reply(HttpExchange exchange, int code, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
		File folder = new File(args.length > 1 ? args[1] : "alog-reports");
		long seconds = args.length > 2 ? Long.parseLong(args[2]) : 600;
		LogReportServer server = new LogReportServer(port, folder);
		server.start();
		System.out.println("log report server at " + server.getUrl() + ", keeping uploads in "
				+ folder.getAbsolutePath() + ", stopping in " + seconds + " s");
		Thread.sleep(seconds * 1000);
		server.stop();
	}
}
