/*
 * Wraps OkHttp behind four lazily built shared clients, one for each pairing of whether the
 * session holds a token and whether redirects are followed, and getInstance picks one on every
 * call. Callers pass headers as two parallel arrays. get and post copy those headers into the
 * request and add gzip, plus version headers when a "token" header is present. They then enqueue
 * the call, so results reach the caller's ResponseCallback through GetCallback or PostCallback.
 * TLS uses a context initialised with the platform's default key and trust material.
 */
package com.lormemex.zsq.net;

import com.lormemex.detail.application;
import com.lormemex.zsq.net.goods.UserSession;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
	/**
	 * Built once in the constructor and shared by every request sent through this instance.
	 */
	private OkHttpClient httpClient;
	/**
	 * Zero-length array used only as the monitor guarding creation of the four cached clients.
	 */
	private final static byte[] lock = new byte[0];
	/**
	 * Cache for an empty token without redirect following; the next three fields hold the other
	 * token and redirect combinations.
	 */
	private static HttpClient guestClient;
	private static HttpClient tokenClient;
	private static HttpClient guestFollowClient;
	private static HttpClient tokenFollowClient;

	/**
	 * Re-reads the UserSession token on every call, so the same follow flag yields a different
	 * cached instance before and after a token is set. Example: an empty token with follow true
	 * returns guestFollowClient and creates it on first use.
	 */
	public static HttpClient getInstance(boolean follow) {
		if (UserSession.getToken().equals("")) {
			if (follow) {
				if (guestFollowClient == null) {
					// Double-checked creation: the outer test skips the lock once the client is
					// built, and the inner test stops two threads that both saw null from each
					// building one.
					synchronized (lock) {
						if (guestFollowClient == null) {
							guestFollowClient = new HttpClient(false, true);
						}
					}
				}
				if (guestFollowClient == null) {
					guestFollowClient = new HttpClient(false, true);
				}
				return guestFollowClient;
			} else {
				if (guestClient == null) {
					synchronized (lock) {
						if (guestClient == null) {
							guestClient = new HttpClient(false, false);
						}
					}
				}
				if (guestClient == null) {
					guestClient = new HttpClient(false, false);
				}
				return guestClient;
			}
		} else {
			if (follow) {
				if (tokenFollowClient == null) {
					synchronized (lock) {
						if (tokenFollowClient == null) {
							tokenFollowClient = new HttpClient(true, true);
						}
					}
				}
				if (tokenFollowClient == null) {
					tokenFollowClient = new HttpClient(true, true);
				}
				return tokenFollowClient;
			} else {
				if (tokenClient == null) {
					synchronized (lock) {
						if (tokenClient == null) {
							tokenClient = new HttpClient(true, false);
						}
					}
				}
				if (tokenClient == null) {
					tokenClient = new HttpClient(true, false);
				}
				return tokenClient;
			}
		}
	}

	private HttpClient(boolean useToken, boolean followRedirects) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(10L, TimeUnit.SECONDS);
		builder.connectTimeout(6L, TimeUnit.SECONDS);
		builder.writeTimeout(60L, TimeUnit.SECONDS);
		builder.followRedirects(followRedirects);
		// createSslSocketFactory returns null if the TLS context cannot be set up, and the builder
		// then receives that null.
		builder.sslSocketFactory(createSslSocketFactory());
		builder.hostnameVerifier(new DefaultHostnameVerifier());
		httpClient = builder.build();
	}

	/**
	 * headerKey and headerValue are paired by index, and the loop runs to headerValue.length, so
	 * headerKey must be at least as long or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public void get(String url, String[] headerKey, String[] headerValue,
			ResponseCallback callback) {

		boolean useToken = false;

		Request.Builder builder = new Request.Builder();
		for (int i = 0; i < headerValue.length; i++) {
			builder.addHeader(headerKey[i], headerValue[i]);
			// The key match is case-sensitive; only an exact "token" key adds the version headers
			// below.
			if (headerKey[i].equals("token")) {
				useToken = true;
			}
		}
		// Because this header is set by hand, OkHttp does not gunzip the response itself, and the
		// ResponseCallback receives the body as the server encoded it.
		builder.addHeader("Accept-Encoding", "gzip");
		if (useToken) {
			builder.addHeader("isios", "0");
			builder.addHeader("vvv", application.appVersion);
			builder.addHeader("istest", "0");
		}

		Request request = builder.get().url(url).build();
		// Returns at once; the outcome arrives later on an OkHttp worker thread through
		// GetCallback.
		httpClient.newCall(request).enqueue(new GetCallback(callback));
	}

	public void post(String url, String[] headerKey, String[] headerValue,
			byte[] postBytes, String postEnc, ResponseCallback callback) {

		boolean useToken = false;
		boolean useJson = false;
		Request.Builder builder = new Request.Builder();
		for (int i = 0; i < headerValue.length; i++) {
			builder.addHeader(headerKey[i], headerValue[i]);
			// Any header whose value is exactly "application/json", under any key, switches the
			// body type; a value such as "application/json; charset=utf-8" does not.
			if (headerValue[i].equals("application/json")) {
				useJson = true;
			}
			if (headerKey[i].equals("token")) {
				useToken = true;
			}
		}

		RequestBody body;
		if (useJson) {
			// postEnc only labels the charset in Content-Type; postBytes are sent as given, with
			// no re-encoding.
			body = RequestBody.create(
					MediaType.parse("application/json; charset=" + postEnc),
					postBytes);
		} else {
			body = RequestBody
					.create(MediaType
							.parse("application/x-www-form-urlencoded; charset="
									+ postEnc), postBytes);
		}

		builder.addHeader("Accept-Encoding", "gzip");
		if (useToken) {
			builder.addHeader("isios", "0");
			builder.addHeader("vvv", application.appVersion);
			builder.addHeader("istest", "0");
		}
		Request request = builder.post(body).url(url).build();
		httpClient.newCall(request).enqueue(new PostCallback(callback));
	}

	/**
	 * Null key and trust managers make the context fall back to the platform defaults; any
	 * exception is swallowed and null is returned.
	 */
	public SSLSocketFactory createSslSocketFactory() {
		SSLSocketFactory sSLSocketFactory = null;

		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sc.init(null, null, new SecureRandom());
			sSLSocketFactory = sc.getSocketFactory();
		} catch (Exception e) {
		}
		return sSLSocketFactory;
	}


	/**
	 * Implemented by callers; both methods run on OkHttp's thread rather than the caller's, so a
	 * caller touching views must switch threads itself.
	 */
	public interface ResponseCallback {
		void onFailure(Call call, IOException e);

		void onResponse(Call call, Response response) throws IOException;
	}
}
