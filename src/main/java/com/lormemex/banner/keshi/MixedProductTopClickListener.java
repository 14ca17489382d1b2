package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the group-buy list. */
class MixedProductTopClickListener implements View.OnClickListener {
    final MixedProductView owner;

    MixedProductTopClickListener(MixedProductView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.list.scrollToPosition(0);
        // The scroll listener shows it again once the list is scrolled down.
        owner.topButton.setVisibility(View.GONE);
    }
}
