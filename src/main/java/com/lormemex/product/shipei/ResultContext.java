package com.lormemex.product.shipei;

import android.content.Context;

import com.lormemex.detail.LoadingDialog;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One share of a feed post, started when it is built: the loading dialog shows and the post's
 * goods (goods[index]) is looked up again (ResultHandler). A goods that can still be bought gets
 * its share link and the share screen opens (ShareLinkListener); one that cannot is marked in
 * the post and the list is redrawn (refreshList). A post without that goods throws
 * JSONException and starts nothing.
 */
public class ResultContext {

    /** A tap on a feed's header post: its position and the post's JSON. */
    public interface HeaderHolder {
        void onHeaderClick(int position, JSONObject json);
    }

    /** The list the shared post sits in: redrawn when the post has changed. */
    public interface RefreshListener {
        void onRefresh();
    }

    final Context context;
    final JSONObject resultJson;
    final RefreshListener listener;
    final int index;
    final LoadingDialog loadingDialog;

    public ResultContext(Context context, JSONObject resultJson, RefreshListener listener, int index)
            throws JSONException {
        this.context = context;
        this.resultJson = resultJson;
        this.listener = listener;
        this.index = index;
        String itemId = resultJson.getJSONArray("goods").getJSONObject(index).getString("good_item_id");
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setPrompt("获取资料中...");
        loadingDialog.show();
        new GoodsFetcher(new ResultHandler(this)).loadGoodInfo(itemId);
    }

    /** Closes the loading dialog and redraws the list. */
    void refreshList() {
        loadingDialog.dismiss();
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
