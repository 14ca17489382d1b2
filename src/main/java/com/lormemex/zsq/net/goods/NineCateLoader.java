/*
 * Serves the nineCate screen with a cached navigation document and paged goods for one category
 * id. getCachedNavigation returns the stored copy at once while a flag 1 request refreshes it.
 * loadFirstPage and loadNextPage send flag 2 and flag 3 requests, whose results go to
 * onCategoriesLoaded and onGoodsLoaded. All requests are signed GETs with the token header, and
 * the page field is the state the two goods calls share.
 */
package com.lormemex.zsq.net.goods;

import com.df.hzn.R;
import com.base.app.AppContext;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NineCateLoader implements HttpCallback {
    public interface NineCateListener {
        void onCategoriesLoaded(JSONArray recommendCates, JSONArray cates, String curGoodStr);
        void onGoodsLoaded(JSONArray goods, String curGoodStr);
    }
    NineCateListener listener;
    String baseUrl = "";
    String categoryId = "";
    String label = "";
    boolean ready = false;

    /**
     * Page counter starting at 1; loadFirstPage resets it and loadNextPage advances it.
     */
    int page = 1;

    public NineCateLoader(String cateId, NineCateListener listener) {
        this.listener = listener;
        this.categoryId = cateId;
        initBaseUrl();
    }

    public void initBaseUrl() {
        String url = "";
        this.baseUrl = ImageUrls.decrypt(url);
    }

    // Refreshes the cached navigation in the background and returns the cached or bundled copy
    public String getCachedNavigation() {
        String[] h = {"token"}; String[] hv = {UserSession.getToken()};
        String url = baseUrl + "/v1/client/dtk/nineCate?timestamp=" + TimeUtil.getTimestamp(2);
        sendRequest(1, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
        AppContext app = AppContext.getInstance();
        // This is read right after the request is sent, so it is the copy stored before this
        // refresh; the bundled json_jkjby resource is the default when nothing is stored.
        return PrefsUtil.getString("moren_json", "", app.getString(R.string.json_jkjby));
    }

    public void sendRequest(int flag, String url, byte[] data, String[] headers, String[] headValues, String encode, int timeout, String mode, boolean signed, String label) {
        new HttpRequest(flag, url, data, headers, headValues, encode, timeout, this, mode, signed, label, new int[0]);
    }

    @Override
    public void onResult(String respString, String url, int flag) {
        // Flag 1 only updates the cache and calls no listener method, even on failure.
        if (flag == 1) {
            try {
                JSONObject json = new JSONObject(respString);
                JSONArray jNav = json.getJSONObject("data").getJSONArray("navigation");
                JSONArray jCats = json.getJSONObject("data").getJSONArray("category");
                // A response is cached only if it has exactly 6 navigation entries and at least
                // one category; a reply that fails this check leaves the stored copy in place.
                if (jNav.length() == 6 && jCats.length() > 0) {
                    PrefsUtil.putString("moren_json", "", respString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (flag == 2) {
            // Any parse failure here replaces all three values passed to onCategoriesLoaded with
            // empty ones.
            try {
                JSONObject json = new JSONObject(respString);
                JSONArray jRec = json.getJSONObject("data").getJSONArray("recommends");
                JSONArray jGoods = json.getJSONObject("data").getJSONArray("goods");
                String cur = json.getJSONObject("data").getString("");
                this.listener.onCategoriesLoaded(jRec, jGoods, cur);
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onCategoriesLoaded(new JSONArray(), new JSONArray(), "");
            }
        }
        if (flag == 3) {
            try {
                JSONObject json = new JSONObject(respString);
                JSONArray jGoods = json.getJSONObject("data").getJSONArray("goods");
                String cur = json.getJSONObject("data").getString("");
                this.listener.onGoodsLoaded(jGoods, cur);
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onGoodsLoaded(new JSONArray(), "");
            }
        }
    }

    @Override
    public void onBytes(byte[] data, String url, int flag) {
    }

    public void loadFirstPage() {
        String[] h = {"token"};
        String[] hv = {UserSession.getToken()};
        // Resetting here makes loadNextPage count on from this first page.
        this.page = 1;
        String url = baseUrl + "/v1/client/dtk/nineCateGoods" + "?page=" + this.page + "&cate_id=" + this.categoryId + "&timestamp=" + TimeUtil.getTimestamp(2);
        sendRequest(2, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
    }

    public void loadNextPage(String pageLabel) {
        String[] h = {"token"};
        String[] hv = {UserSession.getToken()};
        // The counter advances when the request is sent, not when a reply arrives, so two calls
        // after loadFirstPage ask for pages 2 and 3 even if the first one fails.
        this.page += 1;
        String labelSeg = "";
        // pageLabel follows cate_id's value directly, so a non-empty label must start with '&'.
        String url = baseUrl + "/v1/client/dtk/nineCateGoods" + "?page=" + this.page + "&cate_id=" + this.categoryId + labelSeg + pageLabel + "&timestamp=" + TimeUtil.getTimestamp(2);
        sendRequest(3, url + ImageUrls.buildSignQuery(url), null, h, hv, "utf-8", 10000, "GET", true, "");
    }
}
