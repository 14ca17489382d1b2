/*
 * tabIndex is set to 1 before updateIncomeTexts and openOrderPage("1") run, so both calls see the
 * new tab.
 */
package com.lormemex.banner.keshi;

import android.view.View;

/** 切换到标签 1 */
class TabOneClickListener implements View.OnClickListener {
    final MineView owner; TabOneClickListener(MineView o){this.owner=o;}
    @Override public void onClick(View v) { owner.tabIndex = 1; owner.updateIncomeTexts(); owner.openOrderPage("1"); }
}
