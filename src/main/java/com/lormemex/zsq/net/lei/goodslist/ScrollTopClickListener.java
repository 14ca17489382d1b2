package com.lormemex.zsq.net.lei.goodslist;

import android.view.View;

class ScrollTopClickListener implements View.OnClickListener {
    final oku75afu62a2u699cu53efu89c6 owner;

    ScrollTopClickListener(oku75afu62a2u699cu53efu89c6 page) {
        this.owner = page;
    }

    @Override
    public void onClick(View view) {
        this.owner.recyclerView.scrollToPosition(0);
        this.owner.presenter.reload();
        this.owner.topButton.setVisibility(View.GONE);
    }
}
