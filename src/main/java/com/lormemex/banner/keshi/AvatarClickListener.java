/*
 * A tap on the avatar hands over to the owning MineView's openMyPage.
 */
package com.lormemex.banner.keshi;

import android.view.View;

/** 头像：打开我的资料页 */
class AvatarClickListener implements View.OnClickListener {
    final MineView owner; AvatarClickListener(MineView o){this.owner=o;}
    @Override public void onClick(View v) {
        owner.openMyPage();
    }
}
