/*
 * Click listener with two modes, chosen by the constructor. Built with Activitypinpai, it finishes
 * that screen. Built with okxiangqing, it toggles the item's price watch in CartStore and restyles
 * the badge. Exactly one field is non-null, and onClick checks detailOwner first.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.df.hzn.R;
import com.lormemex.zsq.data.CartStore;

class PinpaiFinishListener implements View.OnClickListener {
    private final Activitypinpai activity;
    private final okxiangqing detailOwner;

    PinpaiFinishListener(Activitypinpai activitypinpai) {
        this.activity = activitypinpai;
        this.detailOwner = null;
    }

    /**
     * "降价通知" on the Taobao detail page: watches the goods at its present price (type 0), or
     * stops watching it, and shows which.
     */
    PinpaiFinishListener(okxiangqing owner) {
        this.activity = null;
        this.detailOwner = owner;
    }

    @Override
    public void onClick(View view) {
        if (detailOwner != null) {
            CartStore store = CartStore.getInstance(detailOwner);
            // toggle receives the item id, the whole detail JSON as text, the price as a string
            // and type 0. The new state is then read back with contains instead of being assumed.
            store.toggle(detailOwner.itemId, detailOwner.detailJson.toString(), String.valueOf(detailOwner.priceValue), 0);
            boolean watched = store.contains(detailOwner.itemId);
            // When watched, the theme colour is used and the filter is set to it. When not
            // watched, the text turns dark grey and the filter colour is 0.
            int color = watched ? ContextCompat.getColor(detailOwner, R.color.appzhuse)
                    : Color.parseColor("#2E2D2D");
            detailOwner.priceBadgeImage.setColorFilter(watched ? color : 0);
            detailOwner.priceBadgeText.setText(watched ? "已添加" : "降价通知");
            detailOwner.priceBadgeText.setTextColor(color);
            return;
        }
        activity.finish();
    }
}
