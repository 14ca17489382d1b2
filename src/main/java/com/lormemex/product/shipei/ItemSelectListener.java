/*
 * Tells the adapter's onSelectListener which entry was tapped, using the row JSON's xvhao.
 */
package com.lormemex.product.shipei;

import android.view.View;

import org.json.JSONObject;

class ItemSelectListener implements View.OnClickListener {
    final ProductAdapter.ImageHolder holder;
    private final JSONObject json;

    ItemSelectListener(ProductAdapter.ImageHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        if (this.holder.adapter.onSelectListener != null) {
            // optInt yields 0 when xvhao is missing or not a number, and with no listener set the
            // tap is ignored.
            this.holder.adapter.onSelectListener.onSelect(this.json.optInt("xvhao"));
        }
    }
}
