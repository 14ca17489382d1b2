/*
 * Toggles a goods item in FavoriteStore from one of two places, chosen by the constructor used: a
 * Maixc list row or the okxiangqing detail page. On the detail page the toggle is immediate and
 * stores the page's detail JSON. From a list row, removing is immediate, but adding first fetches
 * the item detail through GoodsFetcher while a loading dialog shows. FavoriteResultCallback then
 * saves the item and updates the row's icon and label.
 */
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
    final okxiangqing detailOwner;

    /**
     * List-row form: position indexes the outer activity's goodsData.goodsList.items, and the null
     * detailOwner selects that path in onClick.
     */
    FavoriteClickListener(Maixc.ItemAdapter itemAdapter, int itemPosition, ImageView imageView, TextView textView) {
        this.adapter = itemAdapter;
        this.position = itemPosition;
        this.icon = imageView;
        this.label = textView;
        this.detailOwner = null;
    }

    /** The Taobao detail page's favourite mark: adds the goods to the favourites or takes it off. */
    FavoriteClickListener(okxiangqing owner) {
        this.adapter = null;
        this.position = 0;
        this.icon = null;
        this.label = null;
        this.detailOwner = owner;
    }

    @Override
    public void onClick(View view) {
        // A non-null detailOwner means the detail page; the early return keeps execution off the
        // list path, where adapter is null.
        if (detailOwner != null) {
            FavoriteStore store = FavoriteStore.getInstance(detailOwner);
            if (store.contains(detailOwner.itemId)) {
                store.remove(detailOwner.itemId);
                detailOwner.favImage.setSelected(false);
            } else {
                store.add(detailOwner.itemId, detailOwner.detailJson.toString(), 0);
                detailOwner.favImage.setSelected(true);
            }
            return;
        }
        try {
            // A missing good_item_id or coupon_activity_id throws JSONException, which is caught
            // below, so the tap then changes nothing.
            String itemId = adapter.outer.goodsData.goodsList.items.get(position).getString("good_item_id");
            String couponId = adapter.outer.goodsData.goodsList.items.get(position).getString("coupon_activity_id");
            if (FavoriteStore.getInstance(adapter.outer).contains(itemId)) {
                FavoriteStore.getInstance(adapter.outer).remove(itemId);
                adapter.outer.updateFavoriteState(false, icon, label);
            } else {
                new GoodsFetcher(new FavoriteResultCallback(this, icon, label)).loadDetail(itemId, couponId);
                // The dialog stays up until FavoriteResultCallback.onResult dismisses it.
                adapter.outer.loadingDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
