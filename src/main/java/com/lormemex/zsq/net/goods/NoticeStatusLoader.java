/*
 * Fetches and edits the user's notice settings through two signed endpoints. fetchNoticeStatus
 * stores the returned data object via UserSession.saveUserRaw and then calls onNoticeDone.
 * editNoticeStatus sends the change and, when its response arrives, calls fetchNoticeStatus, so
 * the listener hears back only after the refreshed state is saved.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;

import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

// 消息提醒获取加载 
public class NoticeStatusLoader implements HttpCallback {
	NoticeListener listener;

	public interface NoticeListener {
		/**
		 * Fires after every fetch response, whether parsing succeeded or not, so callers must
		 * reread stored state rather than assume it changed.
		 */
		void onNoticeDone();
	} 
	String noticeStatusUrl = "",editNoticeUrl="";

	public NoticeStatusLoader(NoticeListener listener) {
		this.listener = listener;

		noticeStatusUrl = AppContext.getInstance().getString(R.string.app_api)+"/v1/user/getNoticeStatus";
		
		 
		editNoticeUrl = AppContext.getInstance().getString(R.string.app_api)+"/v1/user/editNoticeStatus";
 
	}

	public void fetchNoticeStatus( ) {
		
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String q = noticeStatusUrl;
		q += "?";
		q += "&timestamp=" + TimeUtil.getTimestamp(2);
		String sign = ImageUrls.buildSignQuery(q);
		q += sign;

		sendRequest(1, q, null, header_keys, header_vs, "utf-8", 10000, "GET",
				true, "");
	}
	
	/**
	 * dat is placed straight after "?" and also sent as the POST body, so it must be non-null and
	 * written as already-encoded key=value pairs without a leading '&'.
	 */
	public void editNoticeStatus( String dat) {
		
		String[] header_keys = new String[] { "token" };
		String[] header_vs = new String[] { UserSession.getToken() };

		String q = editNoticeUrl;
		q += "?";
		q += dat ;
		q += "&timestamp=" + TimeUtil.getTimestamp(2);
		String sign = ImageUrls.buildSignQuery(q);
		q += sign;

		sendRequest(2, q,  dat.getBytes(), header_keys, header_vs, "utf-8", 10000, "POST",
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
				UserSession.saveUserRaw(jso.getJSONObject("data").toString());
				listener.onNoticeDone();
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onNoticeDone();
			}
		}

		// The edit response body is not read; any reply to code 2 triggers a refetch.
		if (requestCode == 2) { 
			// 修改后重新获取状态
			fetchNoticeStatus();
			
		}

	}

		
	@Override
	public void onBytes(byte[] b, String requestUrl, int requestCode) {
	}

}
