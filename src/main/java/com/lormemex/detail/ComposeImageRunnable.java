/*
 * Runs on the UI thread with the bitmap from BitmapTask, draws the task's background and then that
 * bitmap into a new image, and hands the image to FileSaver with a SaveCallback. With no bitmap it
 * skips all drawing, dismisses the activity's loading dialog and calls shareFromHandler.
 * SaveCallback ends with the same two calls, so the share step follows either path.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lormemex.zsqdlb.util.FileSaver;
import com.lormemex.zsqdlb.util.TimeUtil;

class ComposeImageRunnable implements Runnable {
    final BitmapTask bitmapTask;
    private final Bitmap qrBitmap;

    ComposeImageRunnable(BitmapTask task, Bitmap qrBitmap) {
        this.bitmapTask = task;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void run() {
        if (qrBitmap != null) {
            // Output size is source.bitmapWidth × source.bitmapHeight. A background of any other size is
            // stretched to fit.
            Bitmap composedBitmap = Bitmap.createBitmap(bitmapTask.source.bitmapWidth, bitmapTask.source.bitmapHeight, Bitmap.Config.ARGB_8888);

            Paint paint = new Paint(1);
            paint.setStrokeWidth(1.0F);
            paint.setAntiAlias(true);

            Paint saveFlag = new Paint(1);
            saveFlag.setColor(Color.WHITE);
            saveFlag.setStrokeWidth(1.0F);
            saveFlag.setAntiAlias(true);

            Canvas canvas = new Canvas(composedBitmap);

            Rect bgDest = new Rect();
            bgDest.left = 0;
            bgDest.top = 0;
            bgDest.right = bitmapTask.source.bitmapWidth;
            bgDest.bottom = bitmapTask.source.bitmapHeight;
            // The background goes down first so the code drawn next covers it; the null source
            // rect takes the whole background.
            canvas.drawBitmap(bitmapTask.source.bitmap, null, bgDest, paint);

            // The code is scaled into a codeW × codeH box at (left, top); e.g. left 40, top 100
            // and 200 × 200 give the rect 40,100 to 240,300.
            Rect qrDest = new Rect();
            qrDest.left = bitmapTask.source.left;
            qrDest.top = bitmapTask.source.top;
            qrDest.right = bitmapTask.source.left + bitmapTask.source.codeW;
            qrDest.bottom = bitmapTask.source.top + bitmapTask.source.codeH;
            canvas.drawBitmap(qrBitmap, null, qrDest, paint);

            // The file name under cacheDirPath is Img_tw_, the login token, an underscore and
            // item_id. Then comes activity_id when it is longer than 5 characters, or a timestamp
            // otherwise, then the url's hashCode and .png.
            String savePath = new StringBuilder(String.valueOf(bitmapTask.source.activity.cacheDirPath)).append("/Img_tw_").append(application.getLoginToken()).append("_").append(bitmapTask.source.activity.jsonjie.optString("item_id")).append(bitmapTask.source.activity.jsonjie.optString("activity_id").length() > 5 ? bitmapTask.source.activity.jsonjie.optString("activity_id") : TimeUtil.timestamp(1)).append(bitmapTask.source.url.hashCode()).append(".png").toString();

            // Set before saving because SaveCallback reads currentImagePath for the list item.
            bitmapTask.source.activity.currentImagePath = savePath;
            new FileSaver(
                    savePath,
                    composedBitmap,
                    0,
                    new SaveCallback(this)
            );
        } else {
            bitmapTask.source.activity.loadingDialog.dismiss();
            bitmapTask.source.activity.shareFromHandler();
        }
    }
}
