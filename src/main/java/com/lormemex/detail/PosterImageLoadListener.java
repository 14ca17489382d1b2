/*
 * Handles image loader results for the main image. A failure shows a long toast. A finished load
 * runs Shengcheng.ImageRenderTask with the image's uri and bitmap on a new thread, one thread per
 * completed load.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PosterImageLoadListener implements ImageLoadingListener {
    final Shengcheng activity;

    PosterImageLoadListener(Shengcheng shengcheng)
    {
        this.activity = shengcheng;
    }

    public void onLoadingStarted(String s, android.view.View view)
    {
    }

    public void onLoadingFailed(String s, android.view.View view, FailReason failreason)
    {
        Toast.makeText(activity.getApplicationContext(), "\u56FE\u7247\u52A0\u8F7D\u5931\u8D25", Toast.LENGTH_LONG).show();
    }

    public void onLoadingComplete(String s, android.view.View view, Bitmap bitmap)
    {
        (new Thread(activity.new ImageRenderTask(s, bitmap))).start();
    }

    public void onLoadingCancelled(String s, android.view.View view)
    {
    }
}
