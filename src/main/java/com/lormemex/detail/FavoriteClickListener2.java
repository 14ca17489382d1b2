/*
 * Toggles the current goods in FavoriteStore and keeps the favourite image's selected state in
 * step.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.data.FavoriteStore;

import org.json.JSONException;

class FavoriteClickListener2 implements View.OnClickListener {
    final okxiangqingjd owner;

    FavoriteClickListener2(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (FavoriteStore.getInstance(owner).contains(owner.goodId)) {
            FavoriteStore.getInstance(owner).remove(owner.goodId);
            owner.favImage.setSelected(false);
        } else {
            try {
                // Before saving, the last coupon price is copied into a xianjias key on the
                // owner's own dataJson, so that object keeps the extra key afterwards.
                owner.dataJson.put("xianjias", owner.dataJson.optString("good_price_last_coupon"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FavoriteStore.getInstance(owner).add(owner.goodId, owner.dataJson.toString(), 1);
            owner.favImage.setSelected(true);
        }
    }
}
