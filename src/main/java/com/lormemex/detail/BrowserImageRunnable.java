/*
 * Runs on the UI thread for an http image: shows the Liulanqi progress dialog and has ImageLoader
 * load the inherited name as a URI, reporting to ImageLoadingCallback.
 */
package com.lormemex.detail;

import com.nostra13.universalimageloader.core.ImageLoader;

class BrowserImageRunnable extends Liulanqi.BytesTask {
    final BrowserMessageHandler owner;

    BrowserImageRunnable(BrowserMessageHandler handler, Liulanqi activity, byte[] data, String content) {
        // BytesTask is an inner class of Liulanqi, so the activity must be given as its enclosing
        // instance.
        activity.super(data, content);
        this.owner = handler;
    }

    @Override
    public void run() {
        owner.owner.progressDialog.show();
        ImageLoader.getInstance().displayImage(name, owner.owner.placeholderImage, application.buildPlainImageOptions(), new ImageLoadingCallback(this));
    }
}
