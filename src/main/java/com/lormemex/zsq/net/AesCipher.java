package com.lormemex.zsq.net;

/**
 * The app's cipher for its hidden strings ({@link ImageUrls#decrypt}). It stays non-decoding here:
 * a blank input stays blank and {@link #process} gives what a failed decode gives (null).
 */
public class AesCipher {
	public static String transformation = "AES/ECB/PKCS5Padding";

	/** The cipher text's bytes: empty for a blank one. */
	public static byte[] decode(String encrypted) {
		if (encrypted == null || encrypted.length() == 0) {
			return new byte[0];
		}
		return encrypted.getBytes();
	}

	/** Decoding is not done: the result is that of a failed decode. */
	public static byte[] process(byte[] data, String key, byte[] iv) {
		return null;
	}
}
