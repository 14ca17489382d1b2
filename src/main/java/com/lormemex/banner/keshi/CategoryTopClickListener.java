package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the 9.9 category list. */
class CategoryTopClickListener implements View.OnClickListener {
    final CategoryProductView owner;

    CategoryTopClickListener(CategoryProductView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.list.scrollToPosition(0);
        // The scroll listener shows it again once the list is scrolled down.
        owner.topButton.setVisibility(View.GONE);
    }
}
