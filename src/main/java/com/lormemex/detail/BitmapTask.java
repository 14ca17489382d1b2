/*
 * Renders the code bitmap in the background from the compose task's title and codeW, opaque black
 * on white, using the activity's encoding. It then posts a ComposeImageRunnable to the activity's
 * UI thread to place that bitmap on the background.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.TextFilter;

class BitmapTask extends AsyncTask<Void,Integer,Bitmap> {
    final Shengcheng.QrComposeTask source;

    BitmapTask(Shengcheng.QrComposeTask task) { this.source = task; }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return renderBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    protected Bitmap renderBitmap(Void... params) {
        return TextFilter.encodeBitmap(this.source.title, this.source.codeW, 0xFF000000, 0xFFFFFFFF, this.source.activity.encoding);
    }

    protected void showBitmap(Bitmap result) {
        this.source.activity.runOnUiThread(new ComposeImageRunnable(this, result));
    }
}
