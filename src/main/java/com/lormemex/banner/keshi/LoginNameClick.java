/*
 * Passes every tap to the owning MineView's openMyPage; the listener keeps no state.
 */
package com.lormemex.banner.keshi;

import android.view.View;

/** 昵称：打开我的资料页 */
class LoginNameClick implements View.OnClickListener {
    final MineView owner; LoginNameClick(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        owner.openMyPage();
    }
}
