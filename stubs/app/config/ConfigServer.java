// Stand-in for the remote config server that ConfigManager syncs from (not part of the app; run on
// this machine only). Serves on loopback, for GET /config?module=M&last_version=V, the JSON
// {"status","msg","version","data"} DES-encrypted with CipherStreams.DesCipher under ConfigManager's
// key (Base64 text, gzipped when the client accepts it). The data of module M is the file <dir>/M.json
// and its version a digest of that file: "success" with the data, "unchanged" when V is that
// version, "notfound" without the file, "error" for a file that is no JSON object.
// Start: java -cp <classes>:<class path> app.config.ConfigServer [port=8765] [dir=src/main/assets/config]
package app.config;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class ConfigServer {
    /** The app's key, its config_key setting. */
    public static final String KEY = "YOUR_CONFIG_KEY";

    private final HttpServer server;
    private final File dir;

    public ConfigServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (Exception e) {
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws Exception {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String module = query.get("module");
        JSONObject reply = new JSONObject();
        File file = module == null || module.isEmpty() || module.contains("/") || module.contains("\\")
                ? null : new File(dir, module + ".json");
        if (file == null) {
            reply.put("status", "error").put("msg", "no module");
        } else if (!file.isFile()) {
            reply.put("status", "notfound").put("msg", "no config for " + module);
        } else {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String version = version(bytes);
            JSONObject data = null;
            try {
                data = new JSONObject(new String(bytes, "utf-8"));
            } catch (Exception e) {
                // no JSON object: answered as an error below
            }
            if (data == null) {
                reply.put("status", "error").put("msg", "bad config for " + module);
            } else if (version.equals(query.get("last_version"))) {
                reply.put("status", "unchanged").put("msg", "unchanged").put("version", version);
            } else {
                reply.put("status", "success").put("msg", "ok").put("version", version).put("data", data);
            }
        }
        byte[] body = new CipherStreams.DesCipher(KEY).encrypt(reply.toString().getBytes("utf-8"));
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        boolean gzip = accept != null && accept.contains("gzip");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        if (gzip) {
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, 0);
        OutputStream out = exchange.getResponseBody();
        if (gzip) {
            out = new GZIPOutputStream(out);
        }
        out.write(body);
        out.close();
    }

    static String version(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
        for (int i = 0; i < 6; i++) {
            hex.append(String.format("%02x", digest[i] & 0xff));
        }
        return hex.toString();
    }

    static Map<String, String> parseQuery(String query) throws Exception {
        Map<String, String> result = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                result.put(URLDecoder.decode(name, "utf-8"), URLDecoder.decode(value, "utf-8"));
            }
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "src/main/assets/config");
        ConfigServer server = new ConfigServer(port, dir);
        server.start();
        System.out.println("Config server on http://127.0.0.1:" + server.getPort() + "/config serving "
                + dir.getAbsolutePath());
    }
}
