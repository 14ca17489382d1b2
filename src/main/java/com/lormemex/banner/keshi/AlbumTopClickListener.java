package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the buyer album. */
class AlbumTopClickListener implements View.OnClickListener {
    final oku4e70u5bb6u76f8u518c owner;

    AlbumTopClickListener(oku4e70u5bb6u76f8u518c owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.recyclerView.scrollToPosition(0);
        // The scroll listener shows it again once the list is scrolled down.
        owner.topButton.setVisibility(View.GONE);
    }
}
