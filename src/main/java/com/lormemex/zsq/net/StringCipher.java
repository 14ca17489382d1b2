package com.lormemex.zsq.net;

/**
 * Decodes the app's hidden strings. It stays non-decoding here: the result is what a failed decode
 * gives, the empty string (a blank input stays blank).
 */
public class StringCipher {
	public static String decode(String encoded) {
		return "";
	}
}
