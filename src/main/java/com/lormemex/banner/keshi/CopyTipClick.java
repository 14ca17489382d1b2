/*
 * Passes the tap straight to the mine page, whose openMyPage opens the profile page.
 */
package com.lormemex.banner.keshi;

import android.view.View;

/** 自定义邀请码入口：打开我的资料页，在那里修改邀请码 */
class CopyTipClick implements View.OnClickListener {
    final MineView owner; CopyTipClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        owner.openMyPage();
    }
}
