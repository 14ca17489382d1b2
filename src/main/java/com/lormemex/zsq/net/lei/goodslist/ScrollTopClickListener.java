/*
 * Scrolls the list back to the top, reloads through the presenter and hides the zhiding view.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final ProductRankPage owner;

    ScrollTopClickListener(ProductRankPage page) {
        this.owner = page;
    }

    @Override
    public void onClick(View view) {
        this.owner.recyclerView.scrollToPosition(0);
        this.owner.presenter.reload();
        this.owner.zhiding.setVisibility(View.GONE);
    }
}
