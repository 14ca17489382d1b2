package com.lormemex.product.shipei;

import android.app.Activity;
import android.content.Intent;

import com.lormemex.detail.application;
import com.lormemex.detail.okxiangqingjd;
import com.lormemex.zsq.net.goods.JdGoodsRequest;

import org.json.JSONObject;

/**
 * The JD goods detail a tapped row asked for: the loading dialog closes and the JD detail screen
 * opens with the answer as "json2".
 */
class JingdongLoadHandler implements JdGoodsRequest.GoodsDetailCallback {
    final ProductAdapter adapter;

    JingdongLoadHandler(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDetail(JSONObject item) {
        adapter.productRequestMonitor.dismiss();
        Intent intent = new Intent(adapter.context, okxiangqingjd.class);
        intent.putExtra("json2", item.toString());
        adapter.context.startActivity(intent);
        if (adapter.context instanceof Activity) {
            ((Activity) adapter.context).overridePendingTransition(application.slideInAnim, android.R.anim.fade_out);
        }
    }
}
