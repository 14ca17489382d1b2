package com.lormemex.banner.keshi;

import android.view.View;

/** 切换到标签 2 */
class EarningsClick3 implements View.OnClickListener {
    final MineView owner; EarningsClick3(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        // Same as the first two cards: the texts follow tab 2, then the order page opens with "2".
        owner.tabIndex = 2; owner.updateIncomeTexts(); owner.openOrderPage("2");
    }
}
