package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the shop goods list. */
class TopButtonClickListener implements View.OnClickListener {
    final CategoryListView owner;

    TopButtonClickListener(CategoryListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.shops.scrollToPosition(0);
        // The scroll listener shows it again once the list is scrolled down.
        owner.zhiding.setVisibility(View.GONE);
    }
}
