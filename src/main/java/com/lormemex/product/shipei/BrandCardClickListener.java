/*
 * On a tap on a brand card, asks a BrandLoader for that brand's detail, with a BrandCardCallback
 * that later opens the detail screen.
 */
package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.zsq.net.lei.goodslist.BrandLoader;

import org.json.JSONException;
import org.json.JSONObject;

class BrandCardClickListener implements View.OnClickListener {
    final ProductListAdapter.BrandCardHolder holder;

    private final JSONObject json;

    BrandCardClickListener(ProductListAdapter.BrandCardHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        // Each tap replaces the adapter's shared dataSource with a new loader bound to this
        // listener, so the latest tap's callback gets the result.
        holder.adapter.dataSource = new BrandLoader("", new BrandCardCallback(this));
        try {
            // A missing "brandId" throws before show(), so no dialog is left open with nothing to
            // dismiss it.
            holder.adapter.dataSource.requestBrandDetail(json.getString("brandId"));
            holder.adapter.loadingDialog.show();
        } catch (JSONException e) { e.printStackTrace(); }
    }
}
