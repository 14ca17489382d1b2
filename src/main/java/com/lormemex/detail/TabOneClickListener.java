/*
 * Moves the owner's image gallery to page 1, the second page, when this tab is tapped.
 */
package com.lormemex.detail;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    TabOneClickListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.imageGallery.setCurrentItem(1);
    }
}
