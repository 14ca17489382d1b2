package com.lormemex.zsq.pinduoduo;

import android.view.View;

/**
 * The top button of a PDD goods list: scrolls back to the first row and hides itself.
 */
class ScrollTopClickListener implements View.OnClickListener {
    final GoodsListView owner;

    ScrollTopClickListener(GoodsListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        owner.topButton.setVisibility(View.GONE);
    }
}
