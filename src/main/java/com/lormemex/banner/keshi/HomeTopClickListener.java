package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the home feed page. */
class HomeTopClickListener implements View.OnClickListener {
    final ok主页 owner;

    HomeTopClickListener(ok主页 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.childRecyclerView.scrollToPosition(0);
        // The scroll listener shows it again once the list is scrolled down.
        owner.topButton.setVisibility(View.GONE);
    }
}
