/*
 * Pages category 5 goods by POSTing a form-encoded body and passes each page to a Cat5Listener.
 * The page number travels in the body's p field with 20 items per page, and a timestamp is
 * appended to the body; nothing here passes through buildSignQuery. onResponse reads data.list and
 * routes it by request code, 1 to refreshItems and 2 to appendItems.
 */
package com.lormemex.zsq.net.goods;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cat5GoodsLoader implements HttpCallback {
	/**
	 * Called without a null check on every response, including failed parses.
	 */
	Cat5Listener listener;

	public interface Cat5Listener {
		void refreshItems(JSONArray arr);

		void appendItems(JSONArray arr);
	}

	String endpoint;
	String baseUrl = "";

	public Cat5GoodsLoader(String endpoint, Cat5Listener listener) {
		this.listener = listener;
		this.endpoint = endpoint;
		baseUrl = "";
	}

	public void loadFirstPage() {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		// The first page is p=1, and loadPage sends currentNum in the same field, so loadPage(1)
		// fetches this page again but appends it.
		String s = "cat_id=5&data_type=JSON&p=1&per=20&sign_type=mkyx.sign&token=YOUR_API_TOKEN&version=V1";
		s += "&timestamp=" + TimeUtil.getTimestamp(2);

		sendRequest(1, baseUrl, s.getBytes(), header_keys, header_vs, "utf-8",
				10000, "POST", true, "");
	}

	public void loadPage(int currentNum) {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String limitstring = "";
		limitstring = "cat_id=5&data_type=JSON&p=" + currentNum
				+ "&per=20&sign_type=mkyx.sign&token=YOUR_API_TOKEN&version=V1";
		String q = limitstring;

		q += "&timestamp=" + TimeUtil.getTimestamp(2);
		sendRequest(2, baseUrl, q.getBytes(), header_keys, header_vs, "utf-8",
				10000, "POST", true, "");
	}

	public void sendRequest(int reqid, String pos, byte[] a,
			String[] header_Keys, String[] header_Values, String chartest,
			int timeout, String RequestMethod, boolean ifCache, String tag) {
		// The loader registers itself as the callback, so reqid comes back as onResponse's
		// requestCode.
		new HttpRequest(reqid, pos, a, header_Keys, header_Values, chartest,
				timeout, this, RequestMethod, ifCache, tag);
	}

	@Override
	public void onResponse(String response, String requestUrl, int requestCode) {
		if (requestCode == 1) {
			// 刷新
			try {
				JSONObject jso = new JSONObject(response);
				// The list sits one level under data; if either key is missing, the JSONException
				// branch delivers an empty array instead.
				JSONArray jsonArray = jso.getJSONObject("data").getJSONArray("list");
				listener.refreshItems(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.refreshItems(new JSONArray());
			}
		}

		if (requestCode == 2) {
			// 加载
			try {
				JSONObject jso = new JSONObject(response);
				JSONArray jsonArray = jso.getJSONObject("data").getJSONArray("list");
				listener.appendItems(jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.appendItems(new JSONArray());
			}
		}

	}

	@Override
	public void onBytes(byte[] b, String requestUrl, int requestCode) {
	}

	String orderSuffix = "&orderby=create_time&desc=desc";
}
