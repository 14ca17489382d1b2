/*
 * Handles image loader results for one extra item, identified by index. A failure shows a long
 * toast, and a finished load runs Shengcheng.BitmapSaveTask for that index on a new thread.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ItemImageLoadListener implements ImageLoadingListener {
    final Shengcheng activity;
    /**
     * Position in the activity's item list; it is passed unchanged to BitmapSaveTask.
     */
    private final int index;

    ItemImageLoadListener(Shengcheng shengcheng, int index)
    {
	this.activity = shengcheng;
        this.index = index;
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
        (new Thread(activity.new BitmapSaveTask(index, bitmap))).start();
    }

    public void onLoadingCancelled(String s, android.view.View view)
    {
    }
}
