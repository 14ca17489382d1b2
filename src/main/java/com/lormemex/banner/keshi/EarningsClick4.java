/*
 * Selects income tab index 3, refreshes the mine page's income texts for it, then opens its order
 * page with "3".
 */
package com.lormemex.banner.keshi;

import android.view.View;

/** 切换到标签 3 */
class EarningsClick4 implements View.OnClickListener {
    final MineView owner; EarningsClick4(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        owner.tabIndex = 3; owner.updateIncomeTexts(); owner.openOrderPage("3");
    }
}
