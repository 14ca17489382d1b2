/*
 * Loads a paged list from a signed GET endpoint, rewrites each item's good_brokerage into a
 * display string, and hands the page to a DouquanListener. The load methods build offset, limit,
 * status=0 and extra, add a timestamp and the sign, and send with code 1 to refresh or 2 to
 * append. onResponse formats every item before calling the listener, and the static formatters
 * read login state and the ratio from UserSession at call time.
 */
package com.lormemex.zsq.net.goods;

import java.text.DecimalFormat;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DouquanListLoader implements HttpCallback {
	DouquanListener listener;

	public interface DouquanListener {
		void refreshItems(JSONArray arr);

		void appendItems(JSONArray arr);
	}

	String listUrl = "";
	/**
	 * Only extra is initialised; it is appended verbatim after status=0, so a non-empty value must
	 * begin with '&'.
	 */
	String filterA, filterB, extra = "";

	public DouquanListLoader(
			String filterA, String filterB


			, DouquanListener listener) {

		this.listener = listener;
		this.filterA = filterA;
		this.filterB = filterB;

		listUrl = ImageUrls.decrypt(""); 
		listUrl += "/v1/supervise/douquan/list";

	}

	public void loadFirstPage() {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String data = listUrl;
		// offset就是page
		String limitstring = "";
		limitstring += "offset=" + 1;
		limitstring += "&" + "limit" + "=" + 20;
		limitstring += "&status=0" + extra;

		data = data + "?" + limitstring;

		data += "&timestamp=" + TimeUtil.getTimestamp(2);
		
		String q = data;

		String sign = ImageUrls.buildSignQuery(q);
		q += sign;

		sendRequest(1, q, "".getBytes(), header_keys, header_vs, "utf-8", 10000, "GET", true, "");
	}

	public void loadPage(int currentNum) {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String data = listUrl;
		String limitstring = "";
		limitstring += "offset=" + (currentNum);
		limitstring += "&" + "limit" + "=" + 20;
		limitstring += "&status=0" + extra;



		data = data + "?" + limitstring;

		data += "&timestamp=" + TimeUtil.getTimestamp(2);
		String q = data;

		String sign = ImageUrls.buildSignQuery(q);
		q += sign;

		sendRequest(2, q, "".getBytes(), header_keys, header_vs, "utf-8", 10000, "GET", true, "");
	}

	public void sendRequest(int reqid, String pos, byte[] a, String[] header_Keys, String[] header_Values, String chartest, int timeout, String RequestMethod, boolean ifCache, String tag) {
		new HttpRequest(reqid, pos, a, header_Keys, header_Values, chartest, timeout, this, RequestMethod, ifCache, tag);
	}

	@Override
	public void onResponse(String response, String requestUrl, int requestCode) {
		if (requestCode == 1) {
			// 刷新
			try {
				JSONObject jso = new JSONObject(response);
				JSONArray jsonArray = new JSONArray();
				jsonArray = jso.getJSONObject("data").getJSONArray("data");

				// optDouble yields NaN when the field is missing or not numeric, which
				// formatBrokerage turns into "". The put replaces the number with a String, so
				// listeners see good_brokerage as text on every item.
				for (int i = 0; i < jsonArray.length(); i++) {
					double brok = (jsonArray.getJSONObject(i)).optDouble(
							"good_brokerage");
					jsonArray.getJSONObject(i)
							.put("good_brokerage", formatBrokerage(brok));
				}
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
				JSONArray jsonArray = new JSONArray();
				jsonArray = jso.getJSONObject("data").getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					double brok = (jsonArray.getJSONObject(i)).optDouble(
							"good_brokerage");
					jsonArray.getJSONObject(i)
							.put("good_brokerage", formatBrokerage(brok));
				}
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

	public static String formatBrokerage(double goodBrokerage) {
		return formatBrokerageRate(goodBrokerage, 100);
	}

	/**
	 * Returns "" for NaN input, a logged-out user, or a result that formats as 0.00. Values below
	 * 1 are taken as fractions and scaled by 100 first, then multiplied by mRate/100 and the ratio
	 * from UserSession.getMaidRatio. With mRate 100 and a ratio of 0.8, 0.05 becomes 5 and 0.8 × 5
	 * × 100 / 100 = 4.0 gives "4.00"; 12 stays 12 and gives "9.60".
	 */
	public static String formatBrokerageRate(double goodBrokerage, double mRate) {
		String brokerage = "";
		DecimalFormat df = new DecimalFormat("#0.00");
		if (Double.isNaN(goodBrokerage) || Double.isNaN(mRate)) {
			brokerage = "";

		} else {

			if (UserSession.isAuthenticated()) {

				// 小于1，认为它是个比例
				if (goodBrokerage < 1) goodBrokerage *= 100;

				double maidRatio = UserSession.getMaidRatio();
				brokerage = df.format(maidRatio * (goodBrokerage * mRate / 100)) + "";
				// The check runs on the formatted text, so any product that rounds away, such as
				// 0.003, is blanked as well.
				if (brokerage.equals("0.00"))
					brokerage = "";
			} else {
				brokerage = "";
			}
		}

		return brokerage;
	}

}
