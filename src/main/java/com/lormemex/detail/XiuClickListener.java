package com.lormemex.detail;

import android.app.Dialog;
import android.view.View;

import com.lormemex.banner.keshi.ok买家相册;

/** The buyer-show block of the Taobao detail page: opens the goods' buyer album full screen. */
class XiuClickListener implements View.OnClickListener {
    final okxiangqing owner;

    XiuClickListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(owner, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(new ok买家相册(owner, owner.itemId, ""));
        dialog.setCancelable(true);
        dialog.show();
    }
}
