/*
 * Builds the QR code for one extra item in the background, then hands it to ItemPosterRunnable,
 * which composes that item's poster.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.TextFilter;

class ItemImageTask extends AsyncTask {
    final Shengcheng.BitmapSaveTask task;

    ItemImageTask(Shengcheng.BitmapSaveTask bitmapSaveTask) {
        this.task = bitmapSaveTask;
    }

    protected Object doInBackground(Object... objects)
    {
        return createItemBitmap((Void[]) objects);
    }

    protected void onPostExecute(Object obj)
    {
        showItemBitmap((Bitmap) obj);
    }

    protected Bitmap createItemBitmap(Void avoid[])
    {
        // Encodes the item's url field as a 500px black-on-white code carrying bitmapLogoA;
        // optString gives an empty string when the field is missing.
        return TextFilter.createQrCode(task.shengcheng.imageAddresses2.get(task.index).optString("url"), 500, 0xff000000, 0xffffffff, task.shengcheng.bitmapLogoA);
    }

    protected void showItemBitmap(Bitmap bitmap)
    {
        task.shengcheng.runOnUiThread(new ItemPosterRunnable(this, bitmap));
    }
}
