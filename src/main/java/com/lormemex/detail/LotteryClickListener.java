/*
 * Each constructor sets one owner and leaves the other null, and onClick sends the tap to that
 * owner's buy action.
 */
package com.lormemex.detail;

import android.view.View;

/** The buy button of a detail page (Taobao or PDD goods). */
class LotteryClickListener implements View.OnClickListener {
    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    LotteryClickListener(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    LotteryClickListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null Taobao owner means the PDD constructor was used, so pddOwner is set.
        if (owner != null) {
            owner.copyOrBuy();
        } else {
            pddOwner.onCouponClick();
        }
    }
}
