/*
 * Moves the owner's image gallery to page 0, the first page, when this tab is tapped.
 */
package com.lormemex.detail;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    TabZeroClickListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.imageGallery.setCurrentItem(0);
    }
}
