/*
 * Scrolls productList to the first item and hides the button at once; ProductScrollListener shows
 * it again when the first visible position exceeds 2.
 */
package com.lormemex.banner.keshi;

import android.view.View;

/** Back-to-top button of the category goods grid. */
class ScrollTopClickListener implements View.OnClickListener {
    final CategoryProductView2 owner;

    ScrollTopClickListener(CategoryProductView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.productList.scrollToPosition(0);
        owner.topButton.setVisibility(View.GONE);
    }
}
