package com.lormemex.detail;

import android.view.View;

/** "查看宝贝详情" on the Taobao detail page: shows or folds the detail pictures. */
class LookDetailClickListener implements View.OnClickListener {
    final okxiangqing owner;

    LookDetailClickListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.useImageAnim) {
            owner.useImageAnim = false;
            owner.hideDetailImages();
        } else {
            owner.useImageAnim = true;
            owner.hideDetailImages();
            owner.showDetailImages();
        }
    }
}
