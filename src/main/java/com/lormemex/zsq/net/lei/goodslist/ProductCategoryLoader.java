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
 * Daily half-price rounds and their goods. request() fetches the rounds (round_show, over, round,
 * round_type, is_current) and hands them to onLoaded(array). A page built for one round passes
 * that round's parameter ("round&round_type=...") as its id: requestGoods() loads its first page
 * and then each next page, reload() starts it again; onLoadedWithCode gets a page's goods with
 * the next cursor and, for the first page, the seconds until the round changes (0 for later
 * pages, which is how a first page is told apart).
 */
public class ProductCategoryLoader implements HttpCallback {

    public interface LoadCallback {
        void onLoaded(JSONArray array);

        void onLoadedWithKey(JSONArray array, String startPage);

        void onLoadedWithCode(JSONArray array, String error, int errorCode);
    }

    static final int ROUNDS = 1;
    static final int FIRST_PAGE = 2;
    static final int NEXT_PAGE = 3;

    final String roundParam;
    final LoadCallback callback;
    String baseUrl = "";
    int page = 1;
    boolean firstPageShown = false;

    public ProductCategoryLoader(String roundParam, LoadCallback callback) {
        this.roundParam = roundParam == null ? "" : roundParam;
        this.callback = callback;
        this.baseUrl = AppContext.getInstance().getString(R.string.app_api);
    }

    /** Loads the rounds of the day. */
    public void request() {
        send(ROUNDS, baseUrl + "/v1/client/dtk/halfPriceRound?timestamp=" + TimeUtil.getTimestamp(2));
    }

    /** First page while none is shown yet, else the next page. */
    public void requestGoods() {
        if (!firstPageShown) {
            reload();
            return;
        }
        page++;
        send(NEXT_PAGE, baseUrl + "/v1/client/dtk/halfPriceGoods?page=" + page + "&round=" + roundParam
                + "&timestamp=" + TimeUtil.getTimestamp(2));
    }

    /** Starts the round's list again at page 1. */
    public void reload() {
        page = 1;
        send(FIRST_PAGE, baseUrl + "/v1/client/dtk/halfPriceGoods?page=1&round=" + roundParam
                + "&timestamp=" + TimeUtil.getTimestamp(2));
    }

    void send(int code, String url) {
        String[] headerKeys = {"token"};
        String[] headerValues = {UserSession.getToken()};
        new HttpRequest(code, url + ImageUrls.buildSignQuery(url), null, headerKeys, headerValues, "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (code == ROUNDS) {
            JSONArray rounds;
            try {
                rounds = new JSONObject(result).getJSONArray("data");
            } catch (JSONException e) {
                e.printStackTrace();
                rounds = new JSONArray();
            }
            callback.onLoaded(rounds);
            return;
        }
        JSONArray list;
        String cursor = "";
        int countdown = 0;
        try {
            JSONObject data = new JSONObject(result).getJSONObject("data");
            list = data.getJSONArray("list");
            cursor = data.optString("page");
            countdown = data.optInt("daojishi");
        } catch (JSONException e) {
            e.printStackTrace();
            list = new JSONArray();
        }
        if (code == FIRST_PAGE) {
            firstPageShown = true;
            callback.onLoadedWithCode(list, cursor, countdown);
        } else {
            callback.onLoadedWithKey(list, cursor);
        }
    }
}
