/*
 * Logs each progress callback's byte count, total and done flag, plus a whole percent when the
 * total is not -1. For example, 300 of 1200 bytes logs "25% done".
 */
package com.lormemex.zsq.update;

import android.util.Log;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

class ProgressLogger implements ProgressListener {


    final Downloader owner;

    ProgressLogger(Downloader owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        Log.e("TAG", "bytesRead:" + progress);
        Log.e("TAG", "contentLength:" + total);
        Log.e("TAG", "done:" + done);
        if (total != -1) {
            Log.e("TAG", (100 * progress) / total + "% done");
        }
        Log.e("TAG", "================================");
    }

}
