package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the one-cent purchase list. */
class BuyTopClickListener implements View.OnClickListener {
    final ok一分购 owner;

    BuyTopClickListener(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        // The scroll listener shows it again once the list is scrolled down.
        owner.topButton.setVisibility(View.GONE);
    }
}
