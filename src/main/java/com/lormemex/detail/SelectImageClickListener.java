/*
 * Opens the adapter's localPath image, the main poster path that PosterSavedCallback stores, when
 * clicked.
 */
package com.lormemex.detail;

class SelectImageClickListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    SelectImageClickListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        activity.imageListAdapter.showImage(activity.imageListAdapter.localPath);
    }
}
