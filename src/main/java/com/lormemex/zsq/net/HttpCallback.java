package com.lormemex.zsq.net;

/**
 * Receives the answer of an {@link HttpRequest} (text) or a {@link DownloadRequest} (bytes) on the
 * main thread, with the label the request was given and its request code.
 *
 * Callers name the two methods in several ways; each name below hands on to the next, so an
 * implementer overrides the one it uses and gets every answer. A failed request delivers "" (text)
 * or null (bytes).
 */
public interface HttpCallback {

	default void onResult(String result, String tag, int code) {
		onResponse(result, tag, code);
	}

	default void onResponse(String result, String tag, int code) {
		onTextResponse(result, tag, code);
	}

	default void onTextResponse(String result, String tag, int code) {
		onPageResult(result, tag, code);
	}

	default void onPageResult(String result, String tag, int code) {
	}

	default void onBytes(byte[] bytes, String tag, int code) {
		onBytesResult(bytes, tag, code);
	}

	default void onBytesResult(byte[] bytes, String tag, int code) {
		onBytesResponse(bytes, tag, code);
	}

	default void onBytesResponse(byte[] bytes, String tag, int code) {
		onRawResponse(bytes, tag, code);
	}

	default void onRawResponse(byte[] bytes, String tag, int code) {
		onRawResult(bytes, tag, code);
	}

	default void onRawResult(byte[] bytes, String tag, int code) {
		onBinary(bytes, tag, code);
	}

	default void onBinary(byte[] bytes, String tag, int code) {
	}
}
