/*
 * Opens the category popup just below the anchor view, listing the activity's titles and ids with
 * the current tab preselected. Any popup already shown is dismissed first, so only one stays open.
 */
package com.lormemex.zsq.pinduoduo;

import android.view.View;

import com.lormemex.zsq.duihua.PopupDialog;

class FilterClickListener implements View.OnClickListener {
    final Pinduoduoyh activity;

    FilterClickListener(Pinduoduoyh activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final int[] location = new int[2];
        if (this.activity.popup != null) {
            this.activity.popup.dismiss();
        }
        // location[1] is the anchor's y position in the window, and it becomes the popup's
        // vertical position.
        this.activity.anchorView.getLocationInWindow(location);
        this.activity.popup = new PopupDialog(this.activity, this.activity.titles, this.activity.categoryIds, this.activity.tabLayout.getCurrentTab(), location[1], new PopupSelectListener(this));
    }
}
