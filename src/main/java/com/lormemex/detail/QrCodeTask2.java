/*
 * Builds a QR code bitmap from the invite screen's shangchuan text off the UI thread, passing 500
 * to createQrCode. Back on the UI thread, onPostExecute saves the bitmap to the QR file path
 * through FileSaver, whose callback closes the dialog and shares the file.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lormemex.zsqdlb.util.FileSaver;
import com.lormemex.zsqdlb.util.TextFilter;

    class QrCodeTask2 extends AsyncTask<Void, Void, Bitmap> {
        final Wodeyaoqing inviteActivity;
//异步生成并保存二维码的任务
        QrCodeTask2(Wodeyaoqing inviteActivity) {
            this.inviteActivity = inviteActivity;
        }

        @Override
        protected Bitmap doInBackground(Void... activities) {
            return createQrBitmap(activities);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            saveQrBitmap(bitmap);
        }

        protected Bitmap createQrBitmap(Void... voids) {
            return TextFilter.createQrCode(inviteActivity.shangchuan,500);
        }

        protected void saveQrBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                new FileSaver(inviteActivity.二维码文件路径, bitmap, 0, inviteActivity.邀请当前信息, new QrCodeSaveCallback(this));
            }
            else {
                // A null bitmap means generation failed; the error runnable closes the dialog and
                // shows the failure toast.
                inviteActivity.runOnUiThread(new QrCodeErrorRunnable(this));
            }
        }
    }
