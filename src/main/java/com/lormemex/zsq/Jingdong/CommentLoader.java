package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The buyer comments of one JD goods, page by page (GET app_api /v1/jd/Good/commentList with
 * good_id, page and pageSize; the answer's data.comments). Each load() fetches the next page and
 * adds it to comments; a short page ends the list, after which load() only reports that nothing is
 * loading. One page is asked at a time.
 */
public class CommentLoader implements HttpCallback {
    static final int PAGE_SIZE = 10;
    static final int LIST = 1;

    /** What the comment list screen hears. */
    public interface DataCallback {
        void onDataLoaded(List<tb_order_item_pinglun> comments);

        void onLoadingStateChanged(boolean loading);
    }

    /** What a detail page hears of the comment summary (CommentRequest). */
    public interface CommentListener {
        /** The summary (comment count, hot tags) and the first comments. */
        void onCommentsLoaded(JSONObject summary, JSONArray comments);

        /** The goods' two promotion lines (either may be empty). */
        void onPromotionsLoaded(String promotion, String coupon);

        void onListLoaded(JSONArray comments);
    }

    final DataCallback callback;
    final String goodId;
    public final List<tb_order_item_pinglun> comments = new ArrayList<tb_order_item_pinglun>();
    public int page = 1;
    public boolean loading = false;
    public boolean finished = false;

    public CommentLoader(DataCallback callback, String goodId) {
        this.callback = callback;
        this.goodId = goodId == null ? "" : goodId;
    }

    public void load() {
        if (loading) {
            return;
        }
        if (finished) {
            callback.onLoadingStateChanged(false);
            return;
        }
        loading = true;
        callback.onLoadingStateChanged(true);
        String url = "/v1/jd/Good/commentList?good_id=" + encode(goodId) + "&page=" + page
                + "&pageSize=" + PAGE_SIZE + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        new HttpRequest(LIST, url, null, new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10000, this, "GET", true, "");
    }

    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        if (code != LIST) {
            return;
        }
        loading = false;
        JSONArray list = null;
        try {
            JSONObject data = new JSONObject(result).optJSONObject("data");
            if (data != null) {
                list = data.optJSONArray("comments");
                if (list == null) {
                    list = data.optJSONArray("list");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (list == null) {
            // a failed page is asked again by the next load()
            callback.onLoadingStateChanged(false);
            return;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                comments.add(tb_order_item_pinglun.fromJson(item));
            }
        }
        if (list.length() < PAGE_SIZE) {
            finished = true;
        }
        page++;
        callback.onDataLoaded(comments);
        callback.onLoadingStateChanged(false);
    }
}
