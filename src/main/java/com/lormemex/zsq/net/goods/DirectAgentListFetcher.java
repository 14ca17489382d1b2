/*
 * Loads a paged list of direct agents from the server and passes each page's array to a listener.
 * loadFirstPage and loadPage build the same kind of signed GET URL: the filter string, an offset,
 * a fixed limit of 20 and a timestamp, followed by the ImageUrls signature over all of it, with
 * the token sent as a header. Task id 1 marks the first page and 2 a later page, and onResult uses
 * that flag to choose onRefresh or onMore. A parse failure still reaches the listener, as an empty
 * array.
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

public class DirectAgentListFetcher implements HttpCallback {
    String apiUrl = "";
    DirectAgentListener listener;
    /**
     * This is placed as is in front of "offset=", so it must be empty or end with '&'; for example
     * "name=x&" gives "name=x&offset=1&limit=20".
     */
    String query;
    String suffix = "";

    /**
     * Both callbacks receive the data.data array of a reply: onRefresh answers loadFirstPage and
     * onMore answers loadPage.
     */
    public interface DirectAgentListener {
        void onMore(JSONArray jSONArray);

        void onRefresh(JSONArray jSONArray);
    }

    public DirectAgentListFetcher(String filterKey, DirectAgentListener listener) {
        this.listener = listener;
        this.query = filterKey;
        String strApi = AppContext.getInstance().getString(R.string.app_api);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strApi);
        stringBuilder.append("/v1/app/im/getDirectAgentList");
        this.apiUrl = stringBuilder.toString();
    }

    public void loadFirstPage() {
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.query);
        // The first page is requested with offset 1, so offsets passed to loadPage have to follow
        // the same base.
        stringBuilder.append("offset=1&limit=20");
        String api;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.apiUrl);
        stringBuilder2.append("?");
        stringBuilder2.append(stringBuilder.toString());
        stringBuilder2.append("&timestamp=");
        stringBuilder2.append(TimeUtil.getTimeStamp(2));
        api = stringBuilder2.toString();
        stringBuilder2 = new StringBuilder();
        stringBuilder2.append(api);
        // The signature covers path, query and timestamp, so appending anything to the URL after
        // this point would leave it unsigned.
        stringBuilder2.append(ImageUrls.buildSignQuery(api));
        // Task id 1 routes the reply to onRefresh; the body is an empty byte array even though the
        // method is GET.
        sendRequest(1, stringBuilder2.toString(), "".getBytes(), head, value, "utf-8", 10000, "GET", true, "");
    }

    /**
     * The offset goes straight into the query; the caller has to track which page comes next.
     */
    public void loadPage(int offset) {
        String[] head = new String[]{"token"};
        String[] value = new String[]{UserSession.getToken()};
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.query);
        stringBuilder.append("offset=");
        stringBuilder.append(offset);
        stringBuilder.append("&limit=20");
        String api;
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.apiUrl);
        stringBuilder2.append("?");
        stringBuilder2.append(stringBuilder.toString());
        stringBuilder2.append("&timestamp=");
        stringBuilder2.append(TimeUtil.getTimeStamp(2));
        api = stringBuilder2.toString();
        stringBuilder2 = new StringBuilder();
        stringBuilder2.append(api);
        stringBuilder2.append(ImageUrls.buildSignQuery(api));
        // Task id 2 routes the reply to onMore.
        sendRequest(2, stringBuilder2.toString(), "".getBytes(), head, value, "utf-8", 10000, "GET", true, "");
    }

    public void sendRequest(int taskId, String urlStr, byte[] data, String[] headNames, String[] Head, String encode, int timeout, String method, boolean compress, String tag) {
        new HttpRequest(taskId, urlStr, data, headNames, Head, encode, timeout, this, method, compress, tag, new int[0]);
    }

    @Override
    public void onResult(String res, String key, int flag) {
        // The reply must have the shape {data:{data:[...]}}; if any level is missing, the listener
        // gets an empty array, so it is called once per reply either way.
        if (flag == 1) {
            try {
                this.listener.onRefresh(new JSONObject(res).getJSONObject("data").getJSONArray("data"));
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onRefresh(new JSONArray());
            }
        }
        if (flag == 2) {
            try {
                this.listener.onMore(new JSONObject(res).getJSONObject("data").getJSONArray("data"));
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
