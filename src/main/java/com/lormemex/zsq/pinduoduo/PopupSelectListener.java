/*
 * Handles a pick in the category popup by switching the activity's tab layout to the chosen index
 * and making sure that page has loaded. It reaches the activity through the FilterClickListener
 * that created it.
 */
package com.lormemex.zsq.pinduoduo;

import com.lormemex.zsq.duihua.PopupDialog;

class PopupSelectListener implements PopupDialog.PopupCallback {
    final FilterClickListener clickListener;

    PopupSelectListener(FilterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelect(int index) {
        this.clickListener.activity.tabLayout.setCurrentTab(index);
        // The same index is used for tabs and pages, so both must be in the same order.
        this.clickListener.activity.pages.get(index).ensureLoaded();
    }
}
