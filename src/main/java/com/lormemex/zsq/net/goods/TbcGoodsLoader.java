/*
 * Pages category goods from a signed GET endpoint with a configurable sort and hands them to a
 * TbcListener. Each load builds an optional category_id, limit 20, the offset and orderSuffix,
 * then appends a timestamp and the sign and sends with code 1 to refresh or 2 to append.
 * orderSuffix is shared state read on every load, so setOrderSuffix affects the next request
 * built.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;

import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TbcGoodsLoader implements HttpCallback {
	TbcListener listener;

	public interface TbcListener {
		void refreshItems(JSONArray arr);

		void appendItems(JSONArray arr);
	}

	String categoryId = "";
	String requestUrl = "";

	/**
	 * CategoryId must be non-null because each load calls length() on it.
	 */
	public TbcGoodsLoader(String CategoryId, TbcListener listener) {
		this.listener = listener;
		this.categoryId = CategoryId;

		requestUrl = AppContext.getInstance().getString(R.string.app_api)
				+ "/v1/app/classify/getTbcGoods";
	}

	public void loadFirstPage() {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String limitstring = "";
		// An empty id drops the parameter entirely; with id "7" the first page query starts
		// "category_id=7&limit=20&offset=1&orderby=create_time&desc=desc".
		if (this.categoryId.length() == 0) {
			limitstring = "";
		} else {
			limitstring = "category_id=" + this.categoryId + "&";
		}
		limitstring += "limit=" + 20 + "&offset=" + 1 + this.orderSuffix;
		String q = requestUrl + "?" + limitstring;
		q += "&timestamp=" + TimeUtil.getTimestamp(2);
		String sign = ImageUrls.buildSignQuery(q);
		q += sign;

		sendRequest(1, q, null, header_keys, header_vs, "utf-8", 10000, "GET",
				true, "");
	}

	public void loadPage(int currentNum) {
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String limitstring = "";
		if (this.categoryId.length() == 0) {
			limitstring = "";
		} else {
			limitstring = "category_id=" + this.categoryId + "&";
		}
		limitstring += "limit=" + 20 + "&offset=" + currentNum + ""

				+ this.orderSuffix;
		String q = requestUrl + "?" + limitstring;
		q += "&timestamp=" + TimeUtil.getTimestamp(2);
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
			try {
				JSONObject jso = new JSONObject(response);
				// data is a top-level array here; a missing key or a non-JSON body yields an empty
				// array through the catch.
				JSONArray jsonArray = jso.getJSONArray("data");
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
				JSONArray jsonArray = jso.getJSONArray("data");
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

	/**
	 * The suffix is appended verbatim after the offset, so it should begin with '&'; change it
	 * before loadFirstPage so later pages keep the same order.
	 */
	public void setOrderSuffix(String orderSuffix) {
		this.orderSuffix = orderSuffix;
	}

	/**
	 * Initialised at construction even though it is declared last, so loads made before any
	 * setOrderSuffix call use this create_time ordering.
	 */
	String orderSuffix = "&orderby=create_time&desc=desc";
}
