/*
 * Returns a text asset as a string, preferring an AES-encrypted copy stored under a file name
 * derived from the package and asset names over the plain asset read as UTF-8. Null means neither
 * copy could be read.
 */
package app.config;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class AssetLoader {
	// tries the encrypted asset first, then falls back to the plain one
	@SuppressWarnings("deprecation")
	public static String loadAsset(final Context ctx, String asset, Logger log) {
		InputStream inputStream = null;

		String cryptAsset = null;

		String packageName;
		try {
			packageName = ctx.getPackageName();

			// The file name is encoded from package then asset, while the key below is derived
			// from the same two parts in the reverse order.
			cryptAsset = AssetNameCodec.encodeName(packageName + "." + asset);

			inputStream = ctx.getAssets().open(cryptAsset,
					AssetManager.ACCESS_BUFFER);
			return new String(new CipherStreams.AesCipher(AssetNameCodec.deriveKey(asset
					+ "." + packageName), EMPTY_BYTES).decrypt(StreamUtils.readAll(inputStream)), "utf-8");
		} catch (FileNotFoundException e) {
			// Only a missing encrypted copy falls through to the plain asset.
			if (log.isDebugEnabled())
				log.debug(asset + " crypt not exist:" + cryptAsset);
		} catch (Throwable e) {
			if (log.isWarnEnabled())
				log.warn(asset + " crypt error:" + cryptAsset + " ", e);
			// Any other failure, such as a decryption error, returns null at once without trying
			// the plain asset.
			return null;
		} finally {
			StreamUtils.closeQuietly(inputStream);
			inputStream = null;
		}
		try {
			inputStream = ctx.getAssets().open(asset, AssetManager.ACCESS_BUFFER);
			return TextReader.readText(inputStream, "utf-8");
		} catch (FileNotFoundException e) {
			if (log.isDebugEnabled())
				log.debug(asset + " not exist");
		} catch (Throwable e) {
			if (log.isWarnEnabled())
				log.warn(asset + " error ", e);
		} finally {
			StreamUtils.closeQuietly(inputStream);
			inputStream = null;
		}
		return null;
	}

	private static final byte[] EMPTY_BYTES = new byte[] {};
	private static final Logger LOG = LoggerFactory.getLogger(AssetLoader.class.getSimpleName());

}
