package com.lormemex.detail;

import android.view.View;

/** "查看宝贝详情" on the PDD detail page: shows or folds the detail pictures. */
class LookMoreClickListener implements View.OnClickListener {
    final okxiangqingpdd owner;

    LookMoreClickListener(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.imagesExpanded) {
            owner.imagesExpanded = false;
            owner.collapseDetailImages();
        } else {
            owner.imagesExpanded = true;
            owner.collapseDetailImages();
            owner.showDetailImages();
        }
    }
}
