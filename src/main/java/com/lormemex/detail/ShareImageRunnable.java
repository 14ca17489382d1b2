/*
 * UI-thread task that writes the decoded image bytes as a PNG in the app cache while the progress
 * dialog shows, leaving the share to ShareSaveCallback.
 */
package com.lormemex.detail;

import com.lormemex.zsqdlb.util.FileSaver;
import com.nostra13.universalimageloader.utils.StorageUtils;

class ShareImageRunnable extends Liulanqi.BytesTask {
    final BrowserMessageHandler owner;

    ShareImageRunnable(BrowserMessageHandler handler, Liulanqi activity, byte[] data, String content) {
        activity.super(data, content);
        this.owner = handler;
    }

    @Override
    public void run() {
        if (payload != null) {
            // The path is <cache>/Fenxiang_<hash>.png, where hash is name.hashCode(). Equal names
            // map to the same file, and a negative hash keeps its sign, as in Fenxiang_-42.png.
            String outfile = new StringBuilder(String.valueOf(StorageUtils.getOwnCacheDirectory(owner.owner, new StringBuilder(String.valueOf(application.cacheRoot)).append("/Cache").toString()).toString())).append("/Fenxiang_").append(name.hashCode()).append(".png").toString();
            owner.owner.progressDialog.show();
            new FileSaver(outfile, payload, 0, new ShareSaveCallback(this));
        }
    }
}
