package com.lormemex.zsq.net.lei.goodslist;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ranking lists (real-time hot sales, discount picks). request()/load() fetch the category tabs
 * (title, cid); requestGoods() fetches the first page of one category and then, while a page is
 * already shown, the next page after min_id; reload() starts again at the first page.
 * largeLayout selects the discount-picks list (type 2) instead of the hot-sales ranking (type 1).
 */
public class ProductRankLoader implements HttpCallback {

    /** Category tabs for Activityjrzsz. */
    public interface ProductRankCallback {
        void onLoaded(JSONArray data);

        void onLoaded(JSONArray goodsArray, String nextCp);

        void onLoaded(JSONArray goodsArray, String nextCp, int fanxian);
    }

    /** Category tabs for Activityssfqb. */
    public interface ResultCallback {
        void onLoaded(JSONArray data);

        void onLoadedWithTag(JSONArray data, String tag);

        void onLoadedWithTagIndex(JSONArray data, String tag, int index);
    }

    /** Goods pages for the ranking page: the first page with its countdown, then further pages. */
    public interface Callback2 {
        void onFirstPageLoaded(JSONArray data, String minId, int daojishi);

        void onPageLoaded(JSONArray data, String minId);

        void onNoData(JSONArray data);
    }

    static final int CATES = 1;
    static final int FIRST_PAGE = 2;
    static final int NEXT_PAGE = 3;

    final boolean largeLayout;
    final String cid;
    ProductRankCallback rankCallback;
    ResultCallback resultCallback;
    Callback2 pageCallback;
    String baseUrl = "";
    public String minId = "";
    boolean firstPageShown = false;

    public ProductRankLoader(boolean largeLayout, String cid, ProductRankCallback callback) {
        this(largeLayout, cid);
        this.rankCallback = callback;
    }

    public ProductRankLoader(boolean largeLayout, String cid, ResultCallback callback) {
        this(largeLayout, cid);
        this.resultCallback = callback;
    }

    public ProductRankLoader(boolean largeLayout, String cid, Callback2 callback) {
        this(largeLayout, cid);
        this.pageCallback = callback;
    }

    private ProductRankLoader(boolean largeLayout, String cid) {
        this.largeLayout = largeLayout;
        this.cid = cid == null ? "" : cid;
        this.baseUrl = AppContext.getInstance().getString(R.string.app_api);
    }

    String type() {
        return largeLayout ? "2" : "1";
    }

    /** Loads the category tabs. */
    public void load() {
        String url = baseUrl + "/v1/api/good/hdk/rankCate?type=" + type() + "&timestamp=" + TimeUtil.getTimestamp(2);
        send(CATES, url);
    }

    /** Same as load(). */
    public void request() {
        load();
    }

    /** First page while none is shown yet, else the page after the last min_id. */
    public void requestGoods() {
        if (!firstPageShown) {
            reload();
            return;
        }
        String url = baseUrl + "/v1/api/good/hdk/rankList?type=" + type() + "&cid=" + cid
                + "&min_id=" + minId + "&timestamp=" + TimeUtil.getTimestamp(2);
        send(NEXT_PAGE, url);
    }

    /** Starts the list again at its first page. */
    public void reload() {
        minId = "";
        String url = baseUrl + "/v1/api/good/hdk/rankList?type=" + type() + "&cid=" + cid
                + "&min_id=&timestamp=" + TimeUtil.getTimestamp(2);
        send(FIRST_PAGE, url);
    }

    void send(int code, String url) {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        new HttpRequest(code, url + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (code == CATES) {
            JSONArray cates;
            try {
                cates = new JSONObject(result).getJSONArray("data");
            } catch (JSONException e) {
                e.printStackTrace();
                cates = new JSONArray();
            }
            if (rankCallback != null) {
                rankCallback.onLoaded(cates);
            }
            if (resultCallback != null) {
                resultCallback.onLoaded(cates);
            }
            return;
        }
        if (pageCallback == null) {
            return;
        }
        JSONArray list;
        int daojishi = 0;
        try {
            JSONObject data = new JSONObject(result).getJSONObject("data");
            list = data.getJSONArray("list");
            minId = data.optString("min_id");
            daojishi = data.optInt("daojishi");
        } catch (JSONException e) {
            e.printStackTrace();
            list = new JSONArray();
        }
        if (code == FIRST_PAGE) {
            firstPageShown = true;
            if (list.length() == 0) {
                pageCallback.onNoData(list);
            }
            pageCallback.onFirstPageLoaded(list, minId, daojishi);
        } else if (code == NEXT_PAGE) {
            pageCallback.onPageLoaded(list, minId);
        }
    }
}
