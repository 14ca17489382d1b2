/*
 * Receives the outcome of a goods detail request started by GoodsListAdapter.addToCart and routes
 * it. The adapter's loading dialog is closed first, then either an authorizer is created or the
 * detail screen opens; the array and image-list callbacks do nothing.
 */
package com.lormemex.product.shipei;

import android.content.Intent;

import com.lormemex.detail.okxiangqing;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GoodsAddCallback implements com.lormemex.zsq.net.goods.GoodsFetcher.GoodsCallback {
        final GoodsListAdapter owner;
        GoodsAddCallback(GoodsListAdapter owner) {
            this.owner = owner;
        }
        @Override
        public void onResult(JSONObject result, int code) {
            owner.loadingDialog.dismiss();
            // Code 122 takes the authorizer path; any other code opens the detail activity,
            // passing the whole result as a string extra under json2.
            if (code == 122) {
                new com.lormemex.zsq.net.goods.TaobaoAuthorizer(owner.context);
            } else {
                Intent goodsIntent = new Intent(owner.context, okxiangqing.class);
                goodsIntent.putExtra("json2", result.toString());
                owner.context.startActivity(goodsIntent);
            }
        }
        @Override
        public void onJsonArray(JSONArray array) {
        }
        @Override
        public void onImageList(List<String> images) {
        }
    }
