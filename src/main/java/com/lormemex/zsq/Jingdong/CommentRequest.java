package com.lormemex.zsq.Jingdong;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsq.net.HttpRequest;
import com.lormemex.zsq.net.ImageUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comments of a JD goods for its detail page. load() asks the summary (GET app_api
 * /v1/jd/Good/comment?good_id=; data: productCommentSummary, hotCommentTagStatistics, the first
 * comments and the goods' promotion and coupon lines) and hands it to onCommentsLoaded and
 * onPromotionsLoaded; loadMore() asks the next page of the comment list (/v1/jd/Good/commentList,
 * as CommentLoader does) and hands it to onListLoaded. A failed answer hands on nothing.
 */
public class CommentRequest implements HttpCallback {
    static final int SUMMARY = 1;
    static final int LIST = 2;

    final CommentLoader.CommentListener listener;
    final String goodId;
    int page = 1;

    public CommentRequest(CommentLoader.CommentListener listener, String goodId) {
        this.listener = listener;
        this.goodId = goodId == null ? "" : goodId;
    }

    public void load() {
        get(SUMMARY, "/v1/jd/Good/comment?good_id=" + CommentLoader.encode(goodId));
    }

    public void loadMore() {
        get(LIST, "/v1/jd/Good/commentList?good_id=" + CommentLoader.encode(goodId) + "&page=" + page
                + "&pageSize=" + CommentLoader.PAGE_SIZE);
    }

    void get(int code, String path) {
        String url = path + "&timestamp=" + TimeUtil.getTimestamp(2);
        url += ImageUrls.buildSignQuery(url);
        new HttpRequest(code, url, null, new String[]{"token"}, new String[]{UserSession.getToken()},
                "utf-8", 10000, this, "GET", true, "");
    }

    @Override
    public void onResponse(String result, String tag, int code) {
        JSONObject data;
        try {
            data = new JSONObject(result).optJSONObject("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (data == null) {
            return;
        }
        JSONArray comments = data.optJSONArray("comments");
        if (comments == null) {
            comments = new JSONArray();
        }
        if (code == SUMMARY) {
            if (data.has("productCommentSummary")) {
                listener.onCommentsLoaded(data, comments);
            }
            listener.onPromotionsLoaded(data.optString("promotion"), data.optString("coupon"));
        } else if (code == LIST) {
            page++;
            listener.onListLoaded(comments);
        }
    }
}
