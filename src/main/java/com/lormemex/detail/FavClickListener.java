package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.data.FavoriteStore;

import org.json.JSONException;

/**
 * The PDD detail page's favourite mark: adds the goods to the favourites (type 2, with its price
 * after coupon kept as xianjias) or takes it off.
 */
class FavClickListener implements View.OnClickListener {
    final okxiangqingpdd owner;

    FavClickListener(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FavoriteStore store = FavoriteStore.getInstance(owner);
        if (store.contains(owner.goodId)) {
            store.remove(owner.goodId);
            owner.favIcon.setSelected(false);
        } else {
            try {
                owner.detailJson.put("xianjias", owner.detailJson.getJSONObject("data").optString("good_price_last_coupon"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            store.add(owner.goodId, owner.detailJson.toString(), 2);
            owner.favIcon.setSelected(true);
        }
    }
}
