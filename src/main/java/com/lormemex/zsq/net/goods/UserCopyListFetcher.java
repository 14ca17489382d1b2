/*
 * Pages through the user's copy list and delivers each page's "list" array to a listener.
 * loadFirstPage (offset 0, task 1) and loadPage (the caller's offset, task 2) build
 * "limit=20&offset=N" followed by query and a timestamp, sign the full URL through ImageUrls, and
 * send a GET with the token header. onResult sends flag 1 to onRefresh and flag 2 to onMore, and
 * falls back to an empty array when data.list is missing.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;

import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCopyListFetcher implements HttpCallback {
    String apiUrl = "";
    UserCopyListener listener;
    /**
     * This is appended right after the offset digits, so a non-empty value must begin with '&';
     * nothing in this class changes it from "".
     */
    String query = "";

    /**
     * Both callbacks receive the data.list array; onRefresh answers loadFirstPage and onMore
     * answers loadPage.
     */
    public interface UserCopyListener {
        void onMore(JSONArray jSONArray);

        void onRefresh(JSONArray jSONArray);
    }

    public UserCopyListFetcher(String orderby, UserCopyListener listener) {
        this.listener = listener;
        String strApi = AppContext.getInstance().getString(R.string.app_api);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strApi);
        stringBuilder.append("/v1/copy/good/userCopys");
        this.apiUrl = stringBuilder.toString();
    }

    public void loadFirstPage() {
        String[] head = new String[]{"token"};
        String String3 = "";
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String3);
        // The first page here uses offset 0, unlike the goods and agent fetchers, which start at
        // 1; offsets passed to loadPage must follow this base.
        stringBuilder.append("limit=20&offset=0");
        stringBuilder.append(this.query);
        String3 = stringBuilder.toString();
        String api;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.apiUrl);
        stringBuilder2.append("?");
        stringBuilder2.append(String3);
        stringBuilder2.append("&timestamp=");
        stringBuilder2.append(TimeUtil.getTimeStamp(2));
        api = stringBuilder2.toString();
        stringBuilder2 = new StringBuilder();
        stringBuilder2.append(api);
        // The signature covers the query and timestamp, so the URL must not change after this
        // point.
        stringBuilder2.append(ImageUrls.buildSignQuery(api));
        sendRequest(1, stringBuilder2.toString(), null, head, value, "utf-8", 10000, "GET", true, "");
    }

    public void loadPage(int offset) {
        String[] head = new String[]{"token"};
        String String3 = "";
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String3);
        stringBuilder.append("limit=20&offset=");
        stringBuilder.append(offset);
        stringBuilder.append(this.query);
        String3 = stringBuilder.toString();
        String api;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.apiUrl);
        stringBuilder2.append("?");
        stringBuilder2.append(String3);
        stringBuilder2.append("&timestamp=");
        stringBuilder2.append(TimeUtil.getTimeStamp(2));
        api = stringBuilder2.toString();
        stringBuilder2 = new StringBuilder();
        stringBuilder2.append(api);
        stringBuilder2.append(ImageUrls.buildSignQuery(api));
        // Task id 2 routes the reply to onMore.
        sendRequest(2, stringBuilder2.toString(), null, head, value, "utf-8", 10000, "GET", true, "");
    }

    public void sendRequest(int taskId, String urlStr, byte[] data, String[] headNames, String[] Head, String encode, int timeout, String method, boolean compress, String tag) {
        new HttpRequest(taskId, urlStr, data, headNames, Head, encode, timeout, this, method, compress, tag, new int[0]);
    }

    @Override
    public void onResult(String res, String key, int flag) {
        if (flag == 1) {
            try {
                // The array is read from data.list, not data.data as in the other list fetchers;
                // if it is missing, an empty array is passed.
                this.listener.onRefresh(new JSONObject(res).getJSONObject("data").getJSONArray("list"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onRefresh(new JSONArray());
            }
        }
        if (flag == 2) {
            try {
                this.listener.onMore(new JSONObject(res).getJSONObject("data").getJSONArray("list"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                this.listener.onMore(new JSONArray());
            }
        }
    }

    @Override
    public void onBytes(byte[] bytes, String key, int prenext) {
    }
}
