/*
 * Download listener for the browser that ignores every download request, so links served as files
 * start nothing.
 */
package com.lormemex.detail;

import android.webkit.DownloadListener;

class EmptyDownloadListener implements DownloadListener {
    final MkyyLiulanqi activity;

    EmptyDownloadListener(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
    }
}
