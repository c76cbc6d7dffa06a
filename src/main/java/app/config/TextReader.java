package app.config;

import java.io.IOException;
import java.io.InputStream;

public class TextReader {
    /** Reads the stream to its end as text in the given charset. The caller closes the stream. */
    public static String readText(InputStream input, String charset) throws IOException {
        return new String(StreamUtils.readAll(input), charset);
    }

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }
}
