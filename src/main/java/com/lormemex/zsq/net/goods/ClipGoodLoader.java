/*
 * Sends clipboard text to the app's newClip endpoint and reports one product result string to a
 * ResultCallback. Text in which ProductLinkParser finds a product id is sent as request 3, and any
 * other text as request 2. For request 2 with code 121, the server data is saved in resultData and
 * GoodsFetcher is asked for details, with GoodDetailCallback finishing the report. For request 3,
 * a matching message starts GoodsDetailApi, and ClipShareCallback finishes. Those helpers read
 * callback, clipContent and resultData directly, so these fields must be set before the later
 * lookup reports.
 */
package com.lormemex.zsq.net.goods;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.dftb.link.ProductLinkParser;
import com.lormemex.dftb.sousuo.OkAppCompatActivity;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.UrlEncoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ClipGoodLoader implements HttpCallback {
    OkAppCompatActivity activity;
    String clipContent;
    ResultCallback callback;
    String resultData = "";
    String apiUrl = "";

    /**
     * The constructor starts the request at once, with no activity.
     */
    public ClipGoodLoader(String text, ResultCallback callback) {
        load(null, text, callback);
    }

    /**
     * Sets callback and clipContent before any request is built, because onResponse and both
     * helper callbacks read them.
     */
    private void load(OkAppCompatActivity activity, String text, ResultCallback callback) {
        updateApiUrl();
        this.activity = activity;

        String url = apiUrl;

        String[] names = new String[]{"token"};
        String[] values = new String[]{UserSession.getToken()};
        this.callback = callback;
        this.clipContent = text;
        String postData = "";
        // The body is only the URL-encoded text, with no field name in front of it.
        postData += UrlEncoder.encode(text, "UTF-8");

        // This test chooses the request id, and with it the onResponse branch that handles the
        // reply. Only the id-3 call passes the text as its clip argument.
        if (ProductLinkParser.extractProductId(text).length() > 0) {
            try {
                request(3, url, postData.getBytes("utf-8"), names, values, "utf-8", 10000, "POST",
                        true, text);
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this fallback to the default charset
                // is not expected to run.
                e.printStackTrace();
                request(3, url, postData.getBytes(), names, values, "utf-8", 10000, "POST",
                        true, text);
            }
        } else {
            try {
                request(2, url, postData.getBytes("utf-8"), names, values, "utf-8", 10000, "POST",
                        true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                request(2, url, postData.getBytes(), names, values, "utf-8", 10000, "POST",
                        true);
            }
        }
    }

    @Override
    public void onBytes(byte[] bs, String url, int requestId) {
    }

    public void request(int taskId, String urlStr, byte[] data, String[] paramNames, String[] paramValues, String encoding, int timeOut, String method, boolean useCache, String clip) {
        new HttpRequest(taskId, urlStr, data, paramNames, paramValues, encoding, timeOut, this, method, useCache, clip);
    }

    public void request(int taskId, String urlStr, byte[] data, String[] paramNames, String[] paramValues, String encoding, int timeOut, String method, boolean useCache) {
        new HttpRequest(taskId, urlStr, data, paramNames, paramValues, encoding, timeOut, this, method, useCache);
    }

    @Override
    public void onResponse(String content, String url, int requestId) {
        if (requestId == 2) {
            try {
                JSONObject js = new JSONObject(content);

                // Code 121 with an item_id longer than four characters switches to a quiet
                // GoodsFetcher lookup. For example, "12345" is looked up, while "1234" falls
                // through to the plain result below.
                if (js.optInt("code") == 121) {
                    try {
                        JSONObject infoObj = js.getJSONObject("");
                        String itemId = infoObj.getString("item_id");
                        if (itemId.length() > 4) {
                            GoodsFetcher goodsFetcher = new GoodsFetcher(new GoodDetailCallback(this));
                            goodsFetcher.setQuiet(true);
                            try {
                                // resultData is what GoodDetailCallback reports if the detail
                                // lookup fails. If data is not an object, the whole reply is saved
                                // instead.
                                resultData = js.getJSONObject("data").toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultData = js.toString();
                            }
                            goodsFetcher.loadMtopDetail(itemId);
                            // Returns so the callback fires only once, later, from
                            // GoodDetailCallback.
                            return;
                        }
                    } catch (Exception e) {
                        // Any failure in the code-121 path falls through to the normal reply
                        // handling.
                        e.printStackTrace();
                    }
                }

                try {
                    JSONObject dataObj;
                    try {
                        // When data is a string or is missing, it is wrapped as an object with a
                        // data key. optString gives an empty string when the key is absent.
                        dataObj = js.getJSONObject("data");
                    } catch (Exception e) {
                        e.printStackTrace();
                        dataObj = new JSONObject();
                        dataObj.put("data", js.optString("data"));
                    }

                    try {
                        JSONObject tkObj = js.getJSONObject("");
                        // A nested object is attached when the reply has one. If it is absent, the
                        // error is logged and the result goes out without it.
                        dataObj.put("", tkObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Callers receive an empty string on any parse failure and should treat that
                    // as no result.
                    callback.onResult(clipContent, dataObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onResult(clipContent, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onResult(clipContent, "");
            }
        }

        // url is the request URL that HttpRequest hands back. On a matching message it is used to
        // look the product up directly. A missing info or data key reports an empty string.
        if (requestId == 3) {
            try {
                JSONObject js = new JSONObject(content);
                JSONObject infoObj = js.getJSONObject("info");
                String message = infoObj.optString("message");
                if (message.contains("") || message.contains("")) {
                    fetchDetail(url);
                    return;
                }
                callback.onResult(clipContent, js.getJSONObject("data").toString());
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onResult(clipContent, "");
            }
        }

        if (requestId == 4) {
            try {
                JSONObject js = new JSONObject(content);
                JSONObject infoObj = js.getJSONObject("info");
                String message = infoObj.optString("message");
                if (message.contains("") || message.contains("")) {
                    // Follows the base URL of the link through a page fetch handled by the id-5
                    // branch.
                    resolveRedirect(ProductLinkParser.extractBaseUrl(url));
                    return;
                }
                callback.onResult(clipContent, js.getJSONObject("data").toString());
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onResult(clipContent, "");
            }
        }

        if (requestId == 5) {
            // pull the jump target out of the redirect page
            if (!content.startsWith("http")) {
                String sclick = StringUtils.extractBetween(content, "var sclick = '", "'");
                if (sclick.startsWith("http")) {
                    content = sclick;
                } else {
                    String realJump = StringUtils.extractBetween(content, "real_jump_address = '", "'");
                    if (realJump.startsWith("http")) {
                        content = realJump;
                    } else {
                        content = StringUtils.extractBetween(content, "", "'");
                    }
                }
            }

            if (content.startsWith("http")) {
            }
        }

    }

    /**
     * Sends a plain GET with no headers and no cache. The reply comes back as request id 5.
     */
    public void resolveRedirect(String host) {
        String url = host;
        String[] names = new String[]{};
        String[] values = new String[]{};
        request(5, url, null, names, values, "utf-8", 10000, "GET",
                false, host);
    }

    /**
     * Only the product id extracted from the link is sent. ClipShareCallback turns the reply into
     * the loader's result.
     */
    public void fetchDetail(String link) {
        String postData = "content=" + UrlEncoder.encode(link, "UTF-8");
        String goodId = ProductLinkParser.extractProductId(link);
        GoodsDetailApi detailApi = new GoodsDetailApi(new ClipShareCallback(this));
        detailApi.load(goodId, "");
    }

    public interface ResultCallback {
        void onResult(String clipContent, String resultData);
    }

    /**
     * Called on every load, so a changed app_api resource applies to the next request.
     */
    public void updateApiUrl() {
        apiUrl = AppContext.get().getString(R.string.app_api) + "/v1/app/good/newClip";
    }
}
