/*
 * Scrolls the list back to the top, reloads the first page through dataLoader, then hides
 * topButton.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final OilPriceView activity;


    RefreshClickListener(OilPriceView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
        activity.dataLoader.loadFirstPage();
        activity.topButton.setVisibility(View.GONE);
    }
}
