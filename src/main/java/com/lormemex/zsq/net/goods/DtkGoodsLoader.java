/*
 * Pages keyword search results from a signed GET endpoint and hands them to a DtkListener. The
 * base URL already carries the appid query, so the load methods append uid, keyword, page size and
 * page with '&', then a timestamp and the sign. Each response carries a page_id that onResponse
 * stores and loadPage sends back, so every follow-up page depends on the last response received.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;

import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DtkGoodsLoader implements HttpCallback {
	DtkListener listener;

	public interface DtkListener {
		void refreshItems(JSONArray arr);

		void appendItems(JSONArray arr);
	}

	String keyword = "";
	String requestUrl = "";

	public DtkGoodsLoader(String keyWord, DtkListener listener) {
		this.listener = listener;
		this.keyword = keyWord;

		requestUrl = ImageUrls.decrypt("");
		requestUrl += "/v1/api/good/dtk/findList?appid="
				+ AppContext.getInstance().getString(R.string.app_appid);

	}

	/**
	 * Empty until a response arrives; overwritten by every refresh or append response, and set to
	 * "" by optString when page_id is absent.
	 */
	String pageId = "";

	public void loadFirstPage() {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String limitstring = "";

		limitstring = requestUrl;
		limitstring += "&uid=" + UserSession.getUserPlaceholder();
		// Encoded as UTF-8 so the search text keeps the query intact.
		limitstring += "&keyword=" + UrlEncoder.encode(keyword, "utf-8");
		limitstring += "&pageSize=" + 20 + "&page=1";

		limitstring += "&timestamp=" + TimeUtil.getTimestamp(2);
		String q = limitstring;
		String sign = ImageUrls.buildSignQuery(q);
		q += sign;

		sendRequest(1, q, null, header_keys, header_vs, "utf-8", 10000, "GET",
				true, "");
	}

	public void loadPage(int currentNum) {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String limitstring = "";

		limitstring = requestUrl;
		limitstring += "&uid=" + UserSession.getUserPlaceholder();
		limitstring += "&keyword=" + UrlEncoder.encode(keyword, "utf-8");
		limitstring += "&pageSize=" + 20;

		// The first page sends no page_id; follow-ups send the stored one, so a loadPage issued
		// before the first response returns sends page_id with an empty value.
		limitstring += "&page=" + currentNum + "&page_id=" + pageId;

		limitstring += "&timestamp=" + TimeUtil.getTimestamp(2);
		String q = limitstring;

		String sign = ImageUrls.buildSignQuery(q);
		q += sign;

		sendRequest(2, q, null, header_keys, header_vs, "utf-8", 10000, "GET",
				true, "");
	}

	public void sendRequest(int reqid, String pos, byte[] a,
			String[] header_Keys, String[] header_Values, String chartest,
			int timeout, String RequestMethod, boolean ifCache, String tag) {
		new HttpRequest(reqid, pos, a, header_Keys, header_Values, chartest,
				timeout, this, RequestMethod, ifCache, tag);
	}

	@Override
	public void onResponse(String response, String requestUrl, int requestCode) {

		if (requestCode == 1) {
			// 刷新
			JSONArray a;
			try {
				JSONObject jso = new JSONObject(response);

				// list is read before page_id, so a response lacking list leaves pageId at its old
				// value and delivers an empty array.
				jso = jso.getJSONObject("data");
				a = jso.getJSONArray("list");
				this.pageId = jso.optString("page_id");
				listener.refreshItems(a);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.refreshItems(new JSONArray());
			}
		}

		if (requestCode == 2) {
			// 加载
			try {
				JSONArray a;
				JSONObject jso = new JSONObject(response);
				jso = jso.getJSONObject("data");
				a = jso.getJSONArray("list");
				this.pageId = jso.optString("page_id");

				listener.appendItems(a);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.appendItems(new JSONArray());
			}
		}

	}

	@Override
	public void onBytes(byte[] b, String requestUrl, int requestCode) {
	}

}
