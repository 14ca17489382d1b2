package com.lormemex.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONException;

class FavoriteClickListener implements View.OnClickListener {
    private final ImageView icon;
    private final TextView label;
    private final int position;
    final Maixc.ItemAdapter adapter;

    FavoriteClickListener(Maixc.ItemAdapter itemAdapter, int itemPosition, ImageView imageView, TextView textView) {
        this.adapter = itemAdapter;
        this.position = itemPosition;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public void onClick(View view) {
        try {
            String itemId = adapter.outer.goodsData.goodsList.items.get(position).getString("good_item_id");
            String couponId = adapter.outer.goodsData.goodsList.items.get(position).getString("coupon_activity_id");
            if (FavoriteStore.getInstance(adapter.outer).contains(itemId)) {
                FavoriteStore.getInstance(adapter.outer).remove(itemId);
                adapter.outer.updateFavoriteState(false, icon, label);
            } else {
                new GoodsFetcher(new FavoriteResultCallback(this, icon, label)).loadDetail(itemId, couponId);
                adapter.outer.loadingDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
