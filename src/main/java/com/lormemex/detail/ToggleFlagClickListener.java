/*
 * Flips mainSelected on imageListAdapter, then redraws the checkbox image for the new value
 * through updateCheckBoxImage.
 */
package com.lormemex.detail;

class ToggleFlagClickListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    ToggleFlagClickListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        activity.imageListAdapter.mainSelected = !activity.imageListAdapter.mainSelected;
        activity.updateCheckBoxImage();
    }
}
