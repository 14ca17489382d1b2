/*
 * Receives the detail ZszClickListener asked for and dismisses that listener's loading dialog on
 * both paths. Code 122 starts a TaobaoAuthorizer on the adapter's context, and any other code
 * opens okxiangqing with the response. The list and array callbacks are empty.
 */
package com.lormemex.product.shipei;

import android.content.Intent;

import com.lormemex.detail.okxiangqing;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ZszResultCallback implements GoodsFetcher.GoodsCallback {
    final ZszClickListener clickListener;

    ZszResultCallback(ZszClickListener clickListener) { this.clickListener = clickListener; }

    @Override
    public void onResult(JSONObject json, int code) {
        // Only 122 is treated apart. Every other code calls json.toString(), so json must not be
        // null on that path.
        if (code == 122) {
            clickListener.holder.adapter.loadingDialog.dismiss();
            new TaobaoAuthorizer(clickListener.holder.adapter.context);
        } else {
            clickListener.holder.adapter.loadingDialog.dismiss();
            Intent intent = new Intent(clickListener.holder.adapter.context, okxiangqing.class);
            // The whole response travels as a string under "json2".
            intent.putExtra("json2", json.toString());
            clickListener.holder.adapter.context.startActivity(intent);
        }
    }

    @Override public void onImageList(List<String> imageUrls) {}
    @Override public void onJsonArray(JSONArray result) {}
}
