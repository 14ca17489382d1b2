/*
 * Handles a goods fetch for a ResultContext; code 122 starts TaobaoAuthorizer and stops. Otherwise
 * the data object's buy_url, buy_tkl and item_id decide the path. If either link field is empty,
 * the matching entry in the context's goods list is marked and the list refreshed. If both are
 * present, a ShareLinkRequest is sent with a ShareLinkListener that holds this handler and the
 * result.
 */
package com.lormemex.product.shipei;

import android.widget.Toast;

import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.ShareLinkRequest;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResultHandler implements GoodsFetcher.GoodsCallback {
    final ResultContext resultContext;

    ResultHandler(ResultContext resultCtx) {
        this.resultContext = resultCtx;
    }

    @Override
    public void onJsonArray(JSONArray json) {
    }

    @Override
    public void onImageList(List<String> urls) {
    }

    @Override
    public void onResult(JSONObject result, int code) {
        // 122: authorization is required first
        if (code == 122) {
            this.resultContext.loadingDialog.dismiss();
            new TaobaoAuthorizer(this.resultContext.context);
            return;
        }
        try {
            // optString gives an empty string for absent fields, but a result with no data object
            // throws here. That exception reaches the outer catch, which dismisses the dialog and
            // shows a toast.
            String buyurl = result.getJSONObject("data").optString("buy_url");
            String buytkl = result.getJSONObject("data").optString("buy_tkl");
            String itemid = result.getJSONObject("data").optString("item_id");
            // Example: data with an empty buy_url and item_id 42 marks the goods entry whose
            // good_item_id is 42 with good_status 1 and status 1.
            if (buyurl.length() == 0 || buytkl.length() == 0) {
                // no buy link: update the matching goods' status and refresh
                try {
                    for (int i = 0; i < this.resultContext.resultJson.getJSONArray("goods").length(); i++) {
                        try {
                            if (this.resultContext.resultJson.getJSONArray("goods").getJSONObject(i).getString("good_item_id").equals(result.getJSONObject("data").getString("item_id"))) {
                                this.resultContext.resultJson.getJSONArray("goods").getJSONObject(i).put("good_status", 1);
                                this.resultContext.resultJson.getJSONArray("goods").getJSONObject(i).put("status", 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    this.resultContext.refreshList();
                } catch (JSONException e2) {
                    // If resultJson has no goods array, the refresh is skipped and only the dialog
                    // is closed. A single malformed entry is just logged, and the loop carries on.
                    this.resultContext.loadingDialog.dismiss();
                }
                return;
            }
            String title2 = "";
            String mainImg = "";
            try {
                title2 = result.getJSONObject("data").optString("title");
                mainImg = result.getJSONObject("data").optString("main_image");
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            new ShareLinkRequest(buyurl, buytkl, itemid, title2, mainImg, new ShareLinkListener(this, result));
        } catch (JSONException e4) {
            e4.printStackTrace();
            this.resultContext.loadingDialog.dismiss();
            Toast.makeText(this.resultContext.context, "获取资料失败", Toast.LENGTH_SHORT).show();
        }
    }
}
