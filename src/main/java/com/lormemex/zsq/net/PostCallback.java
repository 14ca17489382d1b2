/*
 * Forwards OkHttp's failure and response callbacks for POST requests straight to the wrapped
 * HttpClient.ResponseCallback, adding no handling and leaving the response for the receiver to
 * close.
 */
package com.lormemex.zsq.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class PostCallback implements Callback {
	private final HttpClient.ResponseCallback callback;

	PostCallback(HttpClient.ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		callback.onFailure(call, e);
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		callback.onResponse(call, response);
	}
}
