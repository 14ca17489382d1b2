package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the buyer album. */
class AlbumTopClickListener implements View.OnClickListener {
    final ok买家相册 owner;

    AlbumTopClickListener(ok买家相册 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        // The scroll listener shows it again once the list is scrolled down.
        owner.topButton.setVisibility(View.GONE);
    }
}
