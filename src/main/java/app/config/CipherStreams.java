/*
 * Puts byte-array ciphers behind one encrypt/decrypt interface and adds streams that apply any of
 * them to a whole payload. The AES variant uses CBC with PKCS5 padding and a caller-supplied key
 * and IV. The DES variant cuts an 8-byte key from a string and Base64-wraps its ciphertext. Each
 * cipher object builds its encrypting and decrypting Cipher on first use and reuses it, which
 * works because doFinal returns a Cipher to its initialized state. The input stream decrypts the
 * entire source on first access and serves it from memory. The output stream encrypts what was
 * written only when it is closed.
 */
package app.config;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherStreams {
	public static interface BytesCipher {
		byte[] encrypt(byte[] data) throws Exception;

		byte[] decrypt(byte[] data) throws Exception;
	}

	public static class AesCipher implements BytesCipher {

		final byte[] key;
		final byte[] iv;

		public AesCipher(byte[] key, byte[] iv) throws IOException {
			super();
			this.key = key;
			this.iv = iv;
			// Key lengths of 16, 24 and 32 bytes select AES-128, AES-192 and AES-256; any other
			// length is rejected before a Cipher is built.
			if (this.key.length != 16 && this.key.length != 24
					&& this.key.length != 32) {
				throw new IOException("Aes key length must be 16/24/32");
			}

			// CBC needs an IV equal to the 16-byte AES block size.
			if (this.iv.length != 16) {
				throw new IOException("Aes iv length must be 16");
			}
		}

		Cipher encryptor;

		@SuppressLint("TrulyRandom")
		void initEncryptor() throws Exception {
			// Built once per instance, so with a fixed key and IV the same input always encrypts
			// to the same output.
			if (encryptor == null) {
				SecretKey key = new SecretKeySpec(this.key, "AES");
				IvParameterSpec iv = new IvParameterSpec(this.iv);

				// 获取加密对象
				Cipher enc = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
				enc.init(Cipher.ENCRYPT_MODE, key, iv);
				encryptor = enc;
			}
		}

		@Override
		public byte[] encrypt(byte[] data) throws Exception {
			initEncryptor();
			return encryptor.doFinal(data);
		}

		Cipher decryptor;

		void initDecryptor() throws Exception {
			if (decryptor == null) {
				SecretKey key = new SecretKeySpec(this.key, "AES");
				IvParameterSpec iv = new IvParameterSpec(this.iv);
				// 获取解密对象
				Cipher dec = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
				dec.init(Cipher.DECRYPT_MODE, key, iv);
				decryptor = dec;
			}
		}

		@Override
		public byte[] decrypt(byte[] data) throws Exception {
			initDecryptor();
			return decryptor.doFinal(data);
		}


	}

	public static class DesCipher implements BytesCipher {

		public static byte[] buildKey(String keyStr) {
			byte[] desKey = null;
			try {
				byte[] keyByte = keyStr.getBytes();
				// Takes the first 8 bytes of the string in the platform default charset,
				// zero-filling short keys and truncating long ones: "abc" gives its 3 bytes plus
				// five zero bytes, and "abcdefghij" gives "abcdefgh".
				desKey = new byte[8];
				for (int i = 0; i < desKey.length && i < keyByte.length; i++) {
					desKey[i] = keyByte[i];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return desKey;
		}

		final byte[] key;

		public DesCipher(String keyStr) throws IOException {
			super();
			key = buildKey(keyStr);
			// For a non-null string buildKey yields exactly 8 bytes, so this check passes.
			if (key.length != 8 && key.length != 16 && key.length != 32) {
				throw new IOException("Des key length must be 8/16/32");
			}
		}

		Cipher encryptor;

		@SuppressLint("TrulyRandom")
		void initEncryptor() throws Exception {
			if (encryptor == null) {
				Key key = new SecretKeySpec(this.key, "DES");

				// 获取加密对象
				Cipher enc = Cipher.getInstance("DES");// 创建密码器
				// The bare "DES" transformation takes the provider's default mode and padding, and
				// no IV is supplied.
				enc.init(Cipher.ENCRYPT_MODE, key);
				encryptor = enc;
			}
		}

		@Override
		public byte[] encrypt(byte[] data) throws Exception {
			initEncryptor();
            // Ciphertext comes back as Base64 text without line breaks, the form that decrypt
            // expects.
            return Base64.encode(encryptor.doFinal(data), Base64.NO_WRAP);
		}

		Cipher decryptor;

		void initDecryptor() throws Exception {
			if (decryptor == null) {
				Key key = new SecretKeySpec(this.key, "DES");

				// 获取解密对象
				Cipher dec = Cipher.getInstance("DES");// 创建密码器
				dec.init(Cipher.DECRYPT_MODE, key);
				decryptor = dec;
			}
		}

		@Override
		public byte[] decrypt(byte[] data) throws Exception {
			initDecryptor();
			return decryptor.doFinal(Base64.decode(data, Base64.NO_WRAP));
		}

	}

	public static class CipherInputStream extends InputStream {
		public CipherInputStream(InputStream in, BytesCipher cipher) {
			super();
			this.source = in;
			this.cipher = cipher;
		}

		protected final InputStream source;
		protected final BytesCipher cipher;
		/**
		 * Null until the first read-type call pulls in and decrypts the whole source.
		 */
		protected ByteArrayInputStream decrypted;

		@Override
		public int available() throws IOException {
			ensureDecrypted();
			return decrypted.available();
		}

		@Override
		public void close() throws IOException {
			if (source != null)
				source.close();
			if (decrypted != null)
				decrypted.close();
		}

		@Override
		public synchronized void mark(int readlimit) {
			// mark cannot throw, so a failure is only printed and leaves decrypted null; mark then
			// does nothing and markSupported reports false.
			ensureDecryptedQuietly();
			if (decrypted != null)
				decrypted.mark(readlimit);
		}

		@Override
		public boolean markSupported() {
			ensureDecryptedQuietly();
			return decrypted != null && decrypted.markSupported();
		}

		@Override
		public int read() throws IOException {
			ensureDecrypted();
			return decrypted.read();
		}

		@Override
		public int read(byte[] buffer, int offset, int length)
				throws IOException {
			ensureDecrypted();
			return decrypted.read(buffer, offset, length);
		}

		@Override
		public synchronized void reset() throws IOException {
			ensureDecrypted();
			decrypted.reset();
		}

		@Override
		public long skip(long byteCount) throws IOException {
			ensureDecrypted();
			return decrypted.skip(byteCount);
		}

		void ensureDecryptedQuietly() {
			try {
				ensureDecrypted();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// reads the whole source and decrypts it on first access
		void ensureDecrypted() throws IOException {
			if (decrypted == null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[256];
				int c;
				// The source is buffered completely, in 256-byte chunks, before decrypting,
				// because the cipher needs the whole payload to strip padding; memory use grows
				// with the source size.
				while ((c = source.read(buffer)) >= 0) {
					baos.write(buffer, 0, c);
				}
				baos.close();
				try {
					decrypted = new ByteArrayInputStream(cipher.decrypt(baos.toByteArray()));
				} catch (Exception e) {
					// Cipher errors surface as IOException to fit the InputStream method
					// signatures.
					throw new IOException(e);
				}
			}
		}
	}

	// buffers everything and writes the encrypted data on close
	public static class CipherOutputStream extends OutputStream {
		public CipherOutputStream(OutputStream out, BytesCipher cipher) {
			this.out = out;
			this.cipher = cipher;
			buffer = new ByteArrayOutputStream();
		}
		protected final BytesCipher cipher;
		protected final OutputStream out;
		protected final ByteArrayOutputStream buffer;

		@Override
		public void write(int oneByte) throws IOException {
			// Nothing reaches the wrapped stream before close; writes only grow the in-memory
			// buffer.
			buffer.write(oneByte);
		}

		@Override
		public void close() throws IOException {
			try {
				buffer.close();
				// The whole buffer is encrypted in one call, and the wrapped stream is closed even
				// when encryption fails.
				out.write(cipher.encrypt(buffer.toByteArray()));
			} catch (Exception e) {
				throw new IOException(e);
			} finally {
				out.close();
			}
		}

		/**
		 * Left empty because no ciphertext can be produced until every byte is known at close.
		 */
		@Override
		public void flush() throws IOException {

		}

		public void write(byte buffer[]) throws IOException {
			this.buffer.write(buffer);
		}

		public void write(byte buffer[], int offset, int count)
				throws IOException {
			this.buffer.write(buffer, offset, count);
		}
	}

}
