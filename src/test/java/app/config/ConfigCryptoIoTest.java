/*
 * Tests the config I/O helpers. The AES and DES ciphers are checked directly and through the
 * cipher streams, and DesUtils is checked against DesCipher's output. AssetLoader is run on a
 * present and a missing asset. HttpFetcher is run against a local HTTP server for plain, gzip and
 * 404 replies, and StreamUtils is checked for copying and closing. PLAIN is UTF-8 JSON with
 * non-ASCII text and serves as the payload throughout, so any step that loses or recodes bytes
 * fails its comparison.
 */
package app.config;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigCryptoIoTest {
    private static final byte[] PLAIN = "{\"text\":\"\u00e9t\u00e9 \u590f\"}".getBytes(StandardCharsets.UTF_8);

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        // A fixed pattern of i * 31 cut to a byte; i = 9, for example, gives 279, which is stored
        // as 23. The same n always yields the same bytes.
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 31);
        return b;
    }

    @Test
    public void ciphersAndCipherStreamsRoundTrip() throws Exception {
        // Two 16-byte arrays; the check at the end shows that a 10-byte first argument is refused,
        // since AES keys must be 16, 24 or 32 bytes long.
        CipherStreams.BytesCipher aes = new CipherStreams.AesCipher(bytes(16), bytes(16));
        CipherStreams.BytesCipher des = new CipherStreams.DesCipher(ConfigServer.KEY);
        for (CipherStreams.BytesCipher cipher : new CipherStreams.BytesCipher[]{aes, des}) {
            byte[] secret = cipher.encrypt(PLAIN);
            assertFalse(Arrays.equals(PLAIN, secret));
            assertArrayEquals(PLAIN, cipher.decrypt(secret));

            // The sink is read only after out.close(), so the whole stream has been written before
            // the input side decrypts it.
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            OutputStream out = new CipherStreams.CipherOutputStream(sink, cipher);
            out.write(PLAIN);
            out.close();
            assertArrayEquals(PLAIN, StreamUtils.readAll(new CipherStreams.CipherInputStream(
                    new ByteArrayInputStream(sink.toByteArray()), cipher)));
        }
        // DesUtils reads what DesCipher writes (Base64 text), under the same key only
        byte[] text = des.encrypt(PLAIN);
        assertArrayEquals(PLAIN, DesUtils.decryptDes(text, ConfigServer.KEY));
        // A wrong key yields bytes that differ from PLAIN rather than an exception.
        assertFalse(Arrays.equals(PLAIN, DesUtils.decryptDes(text, "OTHERKEY")));
        try {
            new CipherStreams.AesCipher(bytes(10), bytes(16));
            // The constructor signals the bad length with an IOException, which the catch treats
            // as the expected outcome.
            fail("bad AES key length accepted");
        } catch (IOException expected) {
        }
    }

    @Test
    public void assetLoaderReadsPlainAssetOrNull() {
        Logger log = LoggerFactory.getLogger("test");
        // pop.json is a test asset, and only its "rules" key is checked.
        String pop = AssetLoader.loadAsset(RuntimeEnvironment.getApplication(), "config/pop.json", log);
        assertTrue(pop, pop.contains("\"rules\""));
        // A missing asset gives null, not an exception.
        assertNull(AssetLoader.loadAsset(RuntimeEnvironment.getApplication(), "config/missing.json", log));
    }

    @Test
    public void httpFetcherReadsPlainAndGzipAndNullOnError() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below to build the
        // base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean gzip = path.equals("/gz");
            if (gzip) exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            // A length of 0 makes the server send the body chunked; /missing still sends a body
            // along with its 404.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, 0);
            OutputStream out = exchange.getResponseBody();
            // Only /gz is compressed, and it carries a Content-Encoding header that the fetcher
            // must honor for both text and bytes.
            if (gzip) out = new GZIPOutputStream(out);
            out.write(PLAIN);
            out.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals(new String(PLAIN, StandardCharsets.UTF_8), HttpFetcher.fetchText(base + "/plain", null));
            assertEquals(new String(PLAIN, StandardCharsets.UTF_8), HttpFetcher.fetchText(base + "/gz", "agent"));
            assertArrayEquals(PLAIN, HttpFetcher.fetchBytes(base + "/gz", null));
            // A 404 yields null even though a body was sent.
            assertNull(HttpFetcher.fetchText(base + "/missing", null));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Has a close() method but implements no closing interface, so it checks that closeQuietly
     * still calls it.
     */
    static class Handle {
        boolean closed;
        void close() { closed = true; }
    }

    @Test
    public void streamUtilsCopiesAndCloses() throws Exception {
        byte[] data = bytes(20000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copyStream returns the number of bytes copied, here all 20000.
        assertEquals(data.length, StreamUtils.copyStream(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());

        boolean[] closed = {false};
        StreamUtils.closeQuietly(new ByteArrayInputStream(data) {
            @Override public void close() { closed[0] = true; }
        });
        Handle handle = new Handle();
        StreamUtils.closeQuietly(handle);
        // null is accepted without an exception.
        StreamUtils.closeQuietly(null);
        assertTrue(closed[0] && handle.closed);
    }
}
