/*
 * Turns a goods link into a converted share URL through a chain of requests, and each response is
 * dispatched by its id. The constructor resolves endpoints and calls postGoodsItem: an empty
 * cleaned raw URL requests conversion directly (id 6), otherwise the goods details are posted (id
 * 7). A successful id 7 answer supplies a new link to convert. Any other outcome falls back to
 * fetching a redirect base (id 2), which builds a signed link and converts it. Conversion passes
 * UrlCallback the returned URL if it starts with http, otherwise the original link.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.Base64Utils;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareLinkRequest implements HttpCallback {

	UrlCallback callback;
	String apiUrl;
	String middleUrlPrefix;
	String createUrl;
	String rawUrl;
	/**
	 * diadUrl starts as the link passed in and is replaced by a link returned from id 7; it is the
	 * fallback result of conversion.
	 */
	String diadUrl, resultUrl;
	String goodsId, goodsTitle, goodsImage;
	String signedUrl = "";
	String queryParams = "";
	String redirectUrl = "";

	public ShareLinkRequest(String url, String rawUrl, String goodsId,
			String goodsTitle, String goodsImage, UrlCallback callback) {
		apiUrl = "";
		middleUrlPrefix = "";
		createUrl = "";
		// Must run before postGoodsItem, which builds request URLs from middleUrlPrefix and
		// createUrl.
		initUrls();
		diadUrl = url;
		this.rawUrl = rawUrl;
		this.goodsId = goodsId;
		this.goodsTitle = goodsTitle;
		this.goodsImage = goodsImage;
		this.callback = callback;
		// All fields are assigned first because the response handlers read rawUrl, goodsId,
		// diadUrl and callback.
		postGoodsItem(cleanParam(rawUrl), goodsId, goodsTitle, goodsImage, url);
	}

	private void requestRedirect() {
		// This request uses a shorter timeout than the others (5000 against 10000).
		String urlWithTimestamp = apiUrl + "?&timestamp="
				+ TimeUtil.timestamp(2);
		sendRequest(2, urlWithTimestamp
				+ ImageUrls.buildSignQuery(urlWithTimestamp), null,
				new String[] {}, new String[] {}, "utf-8", 5000, "GET", true);
	}

	public void sendRequest(int id, String url, byte[] bs,
			String[] httpHeaderName, String[] httpHeaderValue, String charset,
			int timeOut, String method, boolean isShowErrorToast) {
		new HttpRequest(id, url, bs, httpHeaderName, httpHeaderValue, charset,
				timeOut, this, method, isShowErrorToast);
	}

	@Override
	public void onResult(String result, String tag, int id) {
		if (id == 2) {
			try {
				JSONObject jo = new JSONObject(result);
				// On a parse failure redirectUrl keeps its earlier value, which starts empty.
				redirectUrl = jo.getJSONObject("data").optString("url", "");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			String cleanUrl = cleanParam(rawUrl);
			signedUrl = redirectUrl + "" +
					Base64Utils.encode(diadUrl.getBytes()) + "" +
					Base64Utils.encode(cleanUrl.getBytes()) +
					"" + goodsId +
					"" + cleanUrl + ")&uid="
					+ UserSession.getUserPlaceholder() + "" +
					AppContext.get().getString(R.string.app_appid);
			// A length of 5 or less counts as no redirect base; for example an empty or
			// four-letter value ends the chain with an empty URL.
			if (redirectUrl.length() > 5) {
				String fyUrl = middleUrlPrefix + UrlEncoder.encode(signedUrl, "utf-8")
						+ "&timestamp=" + TimeUtil.timestamp(2);
				sendRequest(6, fyUrl + ImageUrls.buildSignQuery(fyUrl), null,
						new String[] {}, new String[] {}, "utf-8", 10000,
						"GET", true);
			} else {
				callback.onUrlReady("");
			}
		}

		if (id == 6) {// 转链结果
			// The conversion body is used as plain text, not parsed as JSON.
			if (result.startsWith("http")) {
				resultUrl = result;
				callback.onUrlReady(resultUrl);
			} else {
				callback.onUrlReady(diadUrl);
			}
		}

		if (id == 7) {
			try {
				JSONObject jo = new JSONObject(result);
				// A false flag, a non-http link and a parse error all fall back to
				// requestRedirect, so every branch continues the chain.
				if (jo.getJSONObject("info").getBoolean("")) {
					String newDiaoUrl = jo.getString("data");

					if (newDiaoUrl.startsWith("http")) {
						diadUrl = newDiaoUrl;
						String fyUrl = middleUrlPrefix
								+ UrlEncoder.encode(diadUrl, "utf-8")
								+ "&timestamp=" + TimeUtil.timestamp(2);
						sendRequest(6,
								fyUrl + ImageUrls.buildSignQuery(fyUrl), null,
								new String[] {}, new String[] {}, "utf-8",
								10000, "GET", true);
					} else {
						requestRedirect();
					}
				} else {
					AppUtil.showToast(jo.getJSONObject("info").getString("message"));
					requestRedirect();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				requestRedirect();
			}
		}
	}

	public void postGoodsItem(String ftimes, String goods_item_id,
			String good_title, String good_main_img, String diad_url) {
		String[] httpHeaderName = { "Content-Type", "token" };
		String[] httpValuess = { "application/json", UserSession.getToken() };
		// An empty cleaned link skips the create call and converts diad_url directly.
		if (ftimes.equals("")) {

			diadUrl = diad_url;
			String fyUrl = middleUrlPrefix + UrlEncoder.encode(diadUrl, "utf-8")
					+ "&timestamp=" + TimeUtil.timestamp(2);
			sendRequest(6, fyUrl + ImageUrls.buildSignQuery(fyUrl), null,
					new String[] {}, new String[] {}, "utf-8", 10000, "GET",
					true);

		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("", ftimes);
				json.put("good_item_id", goods_item_id);
				json.put("good_title", good_title);
				json.put("good_main_img", good_main_img);
				json.put("diad_url", diad_url);
				json.put("platform_id", AppContext.get().getString(R.string.app_appid));
				json.put("uid", UserSession.getUserPlaceholder());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String url = createUrl + "?timestamp=" + TimeUtil.timestamp(2);
			try {
				sendRequest(7, url + ImageUrls.buildSignQuery(url),
						json.toString().getBytes("utf-8"), httpHeaderName,
						httpValuess, "utf-8", 10000, "POST", true);
			} catch (UnsupportedEncodingException e) {
				// Falls back to the platform default charset when utf-8 is rejected.
				e.printStackTrace();
				sendRequest(7, url + ImageUrls.buildSignQuery(url), json
						.toString().getBytes(), httpHeaderName, httpValuess,
						"utf-8", 10000, "POST", true);
			}
		}
	}

	@Override
	public void onRawResult(byte[] rawData, String tag, int id) {

	}

	public interface UrlCallback {
		void onUrlReady(String url);
	}

	public void initUrls() {
		apiUrl = AppContext.get().getString(R.string.app_api)
				+ "/v1/app/MiddleUrl/getOne";
		middleUrlPrefix = ImageUrls.decrypt("")+ "";
		createUrl = ImageUrls.decrypt("")+ "/v1/api/middle/create";
	}

	public String cleanParam(String content) {
		String[] charsToRemove = { "", "$", "(", ")", "", "", "" };
		// Each listed string is replaced with nothing, in list order.
		for (String ch : charsToRemove) {
			content = StringUtils.replace(content, ch, "");
		}
		return content;
	}

}
