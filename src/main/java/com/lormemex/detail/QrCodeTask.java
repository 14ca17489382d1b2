/*
 * Encodes the activity's fuzhilianjie text in the background as a 500px black-on-white QR code
 * carrying bitmapLogoA, then hands it to QrPosterRunnable to compose the main poster.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.TextFilter;

class QrCodeTask extends AsyncTask {
    final Shengcheng.ImageRenderTask owner;

    QrCodeTask(Shengcheng.ImageRenderTask renderTask) {
        this.owner = renderTask;
    }

    protected Object doInBackground(Object... objects)
    {
        return createQrBitmap((Void[]) objects);
    }

    protected void onPostExecute(Object obj)
    {
        showQrBitmap((Bitmap) obj);
    }

    protected Bitmap createQrBitmap(Void avoid[])
    {
        return TextFilter.createQrCode(owner.shengcheng.fuzhilianjie, 500, 0xff000000, 0xffffffff, owner.shengcheng.bitmapLogoA);
    }

    protected void showQrBitmap(Bitmap bitmap)
    {
        // A null result is still passed on; QrPosterRunnable then closes loading and goes on to
        // share without a poster.
        owner.shengcheng.runOnUiThread(new QrPosterRunnable(this, bitmap));
    }
}
