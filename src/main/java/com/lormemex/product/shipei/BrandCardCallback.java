/*
 * Finishes a brand-card tap: when the BrandLoader started by BrandCardClickListener delivers a
 * brand's detail, it closes the loading dialog and opens okxiangqingpinpai. Only onDetail acts;
 * the other two callbacks do nothing.
 */
package com.lormemex.product.shipei;

import android.content.Intent;

import com.lormemex.detail.okxiangqingpinpai;
import com.lormemex.zsq.net.lei.goodslist.BrandLoader;

import org.json.JSONArray;
import org.json.JSONObject;

class BrandCardCallback implements BrandLoader.Callback2 {
    final BrandCardClickListener listener;

    BrandCardCallback(BrandCardClickListener listener) { this.listener = listener; }

    @Override
    public void onItems(JSONArray newItems) {}

    @Override
    public void onBrandGoods(JSONArray detail) {}

    @Override
    public void onDetail(JSONObject json, String brandId) {
        // Dismissing first pairs with the show() in BrandCardClickListener. The detail then
        // travels as text under "json2" and the id under "brandId".
        listener.holder.adapter.loadingDialog.dismiss();
        Intent intent = new Intent(listener.holder.adapter.context, okxiangqingpinpai.class);
        intent.putExtra("json2", json.toString());
        intent.putExtra("brandId", brandId);
        listener.holder.adapter.context.startActivity(intent);
    }
}
