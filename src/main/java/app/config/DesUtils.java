/*
 * Decrypts Base64-wrapped DES ciphertext with a key cut from a string; any failure is printed and
 * yields null rather than an exception.
 */
package app.config;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtils {

	public static byte[] decryptDes(byte[] b64Data, String keyStr) {
		byte[] decryptedData = null;
		try {
			Key key = buildDesKey(keyStr);
			// 实例化Cipher对象，它用于完成实际的加密操作
			Cipher cipher = Cipher.getInstance("DES");
			// 根据密钥，对Cipher对象进行初始化，Cipher.DECRYPT_MODE表示解密模式
			cipher.init(Cipher.DECRYPT_MODE, key);
			// The input must be Base64 text without line breaks, the format that DesCipher.encrypt
			// writes.
			decryptedData = cipher.doFinal(Base64.decode(b64Data,
                    Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decryptedData;
	}

	public static Key buildDesKey(String keyStr) {
		Key key = null;
		try {
			byte[] keyByte = keyStr.getBytes();
			// The key is the string's first 8 bytes, zero-filled when shorter.
			byte[] desKey = new byte[8];
			for (int i = 0; i < desKey.length && i < keyByte.length; i++) {
				desKey[i] = keyByte[i];
			}
            key = new SecretKeySpec(desKey, "DES");
		} catch (Exception e) {
            e.printStackTrace();
		}
		return key;
	}
}
