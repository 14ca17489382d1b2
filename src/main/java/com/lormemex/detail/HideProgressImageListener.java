/*
 * Image-loading listener for a Maixc list row. It hides the row's progress bar once the image
 * finishes, whether it loaded or failed. Cancelled loads keep the library's empty default and
 * leave the bar visible.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

class HideProgressImageListener extends SimpleImageLoadingListener {
    final Maixc.ItemAdapter adapter;
    private final MaterialProgressBarx progressBar;

    HideProgressImageListener(Maixc.ItemAdapter itemAdapter, MaterialProgressBarx progressBar2) {
        this.adapter = itemAdapter;
        this.progressBar = progressBar2;
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }
}
