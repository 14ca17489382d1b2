/*
 * Toggles the current goods in the shared CartStore on an okxiangqingjd page, then repaints the
 * brokerage icon and label to match whatever the store now holds.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.data.CartStore;

class AddCouponClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    AddCouponClickListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // toggle receives the goods id, the full goods JSON as text, and the last coupon price
        // turned into a string by joining it with an empty string.
        CartStore.getInstance(AppContext.get()).toggle(owner.goodId, owner.dataJson.toString(), owner.lastCouponPrice + "", 1);
        // The store is asked again after toggling, so the icon and label always match its real
        // contents.
        if (CartStore.getInstance(AppContext.get()).contains(owner.goodId)) {
            owner.brokerageIcon.setColorFilter(ContextCompat.getColor(owner, R.color.appzhuse));
            owner.brokerageText.setText("已添加");
            owner.brokerageText.setTextColor(ContextCompat.getColor(owner, R.color.appzhuse));
        } else {
            // A color filter of 0 clears the tint set in the added branch.
            owner.brokerageIcon.setColorFilter(0);
            owner.brokerageText.setText("降价通知");
            owner.brokerageText.setTextColor(Color.parseColor("#2E2D2D"));
        }
    }
}
