/*
 * UI-side upload progress for Kefushezhi: each update becomes a whole percent passed to
 * onPickerAction, while start and finish only run the base class.
 */
package com.lormemex.detail;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

class UploadUIProgressListener extends UIProgressListener {
    final Kefushezhi owner;

    UploadUIProgressListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public void onUIProgress(long bytesRead, long contentLength, boolean done) {
        // Multiplies before dividing in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
        // 25, while dividing first would give 0.
        owner.onPickerAction((int) ((bytesRead * 100) / contentLength));
    }

    @Override
    public void onUIStart(long bytesRead, long contentLength, boolean done) {
        super.onUIStart(bytesRead, contentLength, done);
    }

    @Override
    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
        super.onUIFinish(bytesRead, contentLength, done);
    }
}
