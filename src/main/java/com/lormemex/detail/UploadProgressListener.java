/*
 * ProgressListener for Kefushezhi uploads whose onProgress does nothing, so raw progress reports
 * are dropped.
 */
package com.lormemex.detail;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

class UploadProgressListener implements ProgressListener {
    final Kefushezhi owner;

    UploadProgressListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
    }
}
