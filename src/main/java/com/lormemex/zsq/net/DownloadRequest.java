package com.lormemex.zsq.net;

/**
 * Downloads a file: the call runs like an {@link HttpRequest}, and the answer's bytes (null when the
 * call fails or the server answers with an error) go to the callback's onBytes on the main thread.
 */
public class DownloadRequest extends HttpRequest {

	public DownloadRequest(int code, String url, byte[] body, String[] headerKeys,
			String[] headerValues, String charset, int timeout,
			HttpCallback callback, String method, boolean follow, String tag) {
		super(true, code, url, body, headerKeys, headerValues, charset, callback, method, follow, tag);
	}
}
