/*
 * tabIndex is set to 0 before updateIncomeTexts and openOrderPage("0") run, so both calls see the
 * new tab.
 */
package com.lormemex.banner.keshi;

import android.view.View;

/** 切换到标签 0 */
class TabZeroClickListener implements View.OnClickListener {
    final MineView owner; TabZeroClickListener(MineView o){this.owner=o;}
    @Override public void onClick(View v) { owner.tabIndex = 0; owner.updateIncomeTexts(); owner.openOrderPage("0"); }
}
