/*
 * Loads an ad in two chained requests and reports it to an AdListener. The response tagged 1
 * supplies a jump URL, the ad name and the image, and the name and image are kept in fields. The
 * jump URL is then fetched with the session token and a signed timestamp, tagged 2. That
 * response's nested data array is delivered along with the kept name and image.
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

public class AdRequest implements HttpCallback {

	String adUrl = "";
	AdListener listener;
	String adImage = "";
	String adName = "";

	public AdRequest(AdListener listener) {
		initAdUrl();
		this.listener = listener;
	}

	public void initAdUrl() {
		adUrl = AppContext.get().getString(R.string.app_api)
				+ "/v1/app/getAdV2?type=4";
	}

	public void prepareAdParams() {
		String[] httpHeaderName = { "token" };
		String[] httpHeaderValue = { UserSession.getToken() };
		String timeUrl = adUrl + "&timestamp=" + TimeUtil.timestamp(2);
	}

	public void sendRequest(int id, String url, byte[] bs,
			String[] httpHeaderName, String[] httpHeaderValue, String charset,
			int timeOut, String method, boolean isShowErrorToast, String tag) {
		new HttpRequest(id, url, bs, httpHeaderName, httpHeaderValue, charset,
				timeOut, this, method, isShowErrorToast, tag, new int[0]);
	}

	@Override
	public void onResult(String result, String tag, int id) {
		if (id == 1) {
			try {
				JSONObject jo = new JSONObject(result);
				JSONArray data = jo.getJSONArray("data");
				JSONArray ja = null;
				for (int i = 0; i < data.length(); i++) {
					// When several entries have type 4, the last one wins.
					if (data.getJSONObject(i).getInt("type") == 4) {
						ja = data.getJSONObject(i).getJSONArray("");
					}
				}
				// With no matching entry the array is empty, so reading element 0 below throws and
				// the catch reports an empty result.
				if (ja == null) {
					ja = new JSONArray();
				}

				String jumpUrl = ja.getJSONObject(0).getString("jump_url");
				// Stored in fields because the later id 2 response passes them to the listener.
				adName = ja.getJSONObject(0).getString("name");
				adImage = ja.getJSONObject(0).getString("img_url");

				String[] httpHeaderName = { "token" };
				String[] httpValuess = { UserSession.getToken() };
				String url = jumpUrl + "&timestamp=" + TimeUtil.timestamp(2);

				sendRequest(2, url + ImageUrls.buildSignQuery(url), null,
						httpHeaderName, httpValuess, "utf-8", 10000, "GET",
						true, "");
			} catch (JSONException e) {
				e.printStackTrace();
				// Failure sends an empty array with an empty name and image, so the listener is
				// called on this path too.
				listener.onAdLoaded(new JSONArray(), "", "");
			}
		}

		if (id == 2) {

			JSONObject jo;
			try {
				jo = new JSONObject(result);
				listener.onAdLoaded(jo.getJSONObject("data").getJSONArray("data"),
						adName, adImage);
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onAdLoaded(new JSONArray(), "", "");
			}
		}
	}

	@Override
	public void onRawResult(byte[] rawData, String tag, int id) {
	}

	public interface AdListener {
		void onAdLoaded(JSONArray adItems, String adName, String adImage);
	}

	public interface PairCallback {
		void onPair(String first, String second);
	}

}
