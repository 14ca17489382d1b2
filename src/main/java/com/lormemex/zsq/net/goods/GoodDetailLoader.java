/*
 * Fetches one item's detail from the bugGood detail endpoint, sending the user token as a header
 * and a timestamp and signature in the query. The parsed JSON and its code are passed to a
 * DetailCallback. When a reply reports failure, the server message is also shown to the user.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailLoader implements HttpCallback {
    static String defaultValue = "";
    String apiBase = "";
    DetailCallback callback;

    public GoodDetailLoader(DetailCallback callback) {
        updateApiUrl();
        this.callback = callback;
    }

    public void updateApiUrl() {
        apiBase = AppContext.get().getString(R.string.app_api);
    }

    /**
     * The id is appended as given. The signature is built over the URL after the timestamp is
     * added.
     */
    public void requestDetail(String id) {
        String[] names = new String[]{"token"};
        String[] values = new String[]{UserSession.getToken()};
        String url = apiBase + "/v1/app/bugGood/detail";
        url += "?id=" + id;
        url += "&timestamp=" + TimeUtil.getTimestamp(2);
        // Uses request id 2, GET with cache reading on, and a 10-second timeout.
        request(2, url + ImageUrls.buildSignQuery(url), null, names, values, "utf-8", 10000, "GET",
                true, "4");
    }

    public void request(int taskId, String urlStr, byte[] data, String[] paramNames, String[] paramValues, String encoding, int timeOut, String method, boolean useCache, String clip) {
        new HttpRequest(taskId, urlStr, data, paramNames, paramValues, encoding, timeOut, this, method, useCache, clip);
    }

    @Override
    public void onResponse(String content, String url, int requestId) {
        if (requestId == 2) {
            try {
                JSONObject js = new JSONObject(content);
                try {
                    // A false flag with any code other than 122 shows a message. For example, code
                    // 114 shows just "114", while other codes show info.message.
                    boolean flag = js.getJSONObject("info").getBoolean("");
                    if (!flag && js.optInt("code") != 122) {
                        if (js.optInt("code") == 114) {
                            AppUtil.showMessage("" + js.optInt("code"));
                        } else {
                            AppUtil.showMessage(js.getJSONObject("info").getString("message"));
                        }
                    }
                } catch (Exception e) {
                    // A missing info object or flag only skips the message. The callback below
                    // still runs.
                    e.printStackTrace();
                }
                // The callback fires exactly once per reply. optInt gives 0 when code is absent.
                callback.onResult(js, js.optInt("code"));
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that does not parse yields an empty object with code 0.
                callback.onResult(new JSONObject(), 0);
            }
        }
    }

    public interface DetailCallback {
        void onResult(JSONObject response, int code);
    }

    /** The callback of a JD goods lookup (CouponGoodsQuery), as JdGoodsRequest hands it on. */
    public interface GoodsDetailCallback extends JdGoodsRequest.GoodsDetailCallback {
    }

    @Override
    public void onBytes(byte[] bs, String url, int requestId) {
    }
}
