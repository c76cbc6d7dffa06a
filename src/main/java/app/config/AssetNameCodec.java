package app.config;

import java.security.MessageDigest;

/**
 * Names and keys of encrypted assets. This project ships no encrypted asset and has no decoder for
 * the original ones: encodeName gives a digest name under which nothing ships, so AssetLoader
 * falls back to the plain asset.
 */
public class AssetNameCodec {
    public static String encodeName(String name) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest("SHA-1", name)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** 16 digest bytes of the text. */
    public static byte[] deriveKey(String text) throws Exception {
        return digest("MD5", text);
    }

    private static byte[] digest(String algorithm, String text) throws Exception {
        return MessageDigest.getInstance(algorithm).digest(text.getBytes("utf-8"));
    }
}
