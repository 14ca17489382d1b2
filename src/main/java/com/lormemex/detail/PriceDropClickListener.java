/*
 * Adds the PDD goods to the price-drop watch list in CartStore, or removes it if already there. It
 * then restyles the button from the store's state after the change.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.data.CartStore;

/**
 * "降价通知" on the PDD detail page: watches the goods at its present price (type 2), or stops
 * watching it, and shows which.
 */
class PriceDropClickListener implements View.OnClickListener {
    final okxiangqingpdd owner;

    PriceDropClickListener(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CartStore store = CartStore.getInstance(owner);
        // The price is stored as the text of currentPrice along with the full detail JSON, so a
        // later drop can be compared against it.
        store.toggle(owner.goodId, owner.detailJson.toString(), String.valueOf(owner.currentPrice), 2);
        // The UI follows the store's state after toggling, so it stays correct whichever way the
        // toggle went.
        if (store.contains(owner.goodId)) {
            owner.couponImg.setColorFilter(ContextCompat.getColor(owner, R.color.appzhuse));
            owner.couponTv.setText("已添加");
            owner.couponTv.setTextColor(ContextCompat.getColor(owner, R.color.appzhuse));
            AppUtil.showToast("降价时会通知你");
        } else {
            // A tint of 0 is fully transparent, so the icon shows its own colours again.
            owner.couponImg.setColorFilter(0);
            owner.couponTv.setText("降价通知");
            owner.couponTv.setTextColor(Color.parseColor("#2E2D2D"));
        }
    }
}
