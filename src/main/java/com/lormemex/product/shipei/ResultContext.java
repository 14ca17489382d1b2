package com.lormemex.product.shipei;

import android.content.Context;

import com.lormemex.detail.LoadingDialog;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One share of a feed post, started when it is built: the loading dialog shows and the post's
 * goods (goods[index]) is looked up again (ResultHandler). A goods that can still be bought gets
 * its share link and the share screen opens (ShareLinkListener, through the HeaderHolder); one
 * that cannot is marked in the post and the list is redrawn (refreshList). A post without that
 * goods throws JSONException and starts nothing.
 */
public class ResultContext {

    /** The feed the shared post sits in: opens the share screen and redraws the list. */
    public interface HeaderHolder {
        /** The share JSON of goods[position] is ready. */
        void onHeaderClick(int position, JSONObject json);

        /** The shared post has changed (marked as shared or as no longer on sale). */
        void onRefresh();
    }

    final Context context;
    final JSONObject resultJson;
    final HeaderHolder listener;
    final int index;
    final LoadingDialog loadingDialog;

    public ResultContext(Context context, JSONObject resultJson, HeaderHolder listener, int index)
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
