/*
 * Receives the detail loaded after a goods tap, closes the adapter's loading dialog and starts
 * okxiangqingpdd with the detail JSON.
 */
package com.lormemex.zsq.pinduoduo;

import android.content.Intent;

import com.lormemex.detail.okxiangqingpdd;

import org.json.JSONArray;
import org.json.JSONObject;

class GoodsDetailCallback implements GoodsDetailLoader.DetailCallback {
    final GoodsClickListener parent;

    GoodsDetailCallback(final GoodsClickListener obj) {
        parent = obj;
    }

    @Override
    public void onListLoaded(JSONArray jsonArray) {

    }

    @Override
    public void onDetailLoaded(JSONObject detailObj) {
        // The dialog was shown just before loadDetail, so it is closed first; the whole object
        // then travels as a string extra named json2.
        parent.goodsHolder.outer.loadingDialog.dismiss();
        Intent intent = new Intent(parent.goodsHolder.outer.context, okxiangqingpdd.class);
        intent.putExtra("json2", detailObj.toString());
        parent.goodsHolder.outer.context.startActivity(intent);
    }
}
