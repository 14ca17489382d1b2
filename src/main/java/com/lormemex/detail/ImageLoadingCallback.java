/*
 * Completes the http image share started by BrowserImageRunnable. The progress dialog closes on
 * failure or success. On success, the disk-cached file is given a .png name and passed to
 * Liulanqi.shareUrl. The owner.owner.owner chain runs runnable, handler, activity.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.lormemex.zsqdlb.util.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadingCallback implements ImageLoadingListener {
    final BrowserImageRunnable owner;

    ImageLoadingCallback(BrowserImageRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.owner.owner.progressDialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.owner.owner.progressDialog.dismiss();
        // Share the cached file with a .png extension
        String outfile = ImageLoader.getInstance().getDiskCache().get(imageUri).toString();
        // If the cache holds no file at that path, nothing is shared.
        if (FileUtil.exists(outfile)) {
            // The check is contains, not endsWith, so any .png in the path keeps it as is.
            // Otherwise a file such as .../abc is shared as .../abc.png, reusing an earlier copy
            // or copying now. If the copy fails, the bare path is shared.
            if (!outfile.contains(".png")) {
                if (FileUtil.exists(outfile + ".png")) {
                    outfile = outfile + ".png";
                } else if (FileUtil.copyFile(outfile, outfile + ".png")) {
                    outfile = outfile + ".png";
                }
            }
            owner.owner.owner.shareUrl(outfile);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
