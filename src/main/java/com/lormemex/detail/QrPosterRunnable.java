/*
 * Composes and saves the main poster on the UI thread from the QR code made by QrCodeTask and the
 * image held by the render task. It stacks a capture of wenan_biaoti_bj, the image scaled to 324dp
 * width and a capture of wenan_erwei_bj on a white bitmap. It names the PNG after the item and
 * lets PosterSavedCallback finish once FileSaver reports. The whole run is skipped while
 * currentImagePath is non-empty.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.common.util.AppUtil;
import com.lormemex.zsqdlb.util.FileSaver;
import com.lormemex.zsqdlb.util.TimeUtil;

/**
 * 生成最终的海报图片
 */
class QrPosterRunnable implements Runnable {
    final QrCodeTask task;
    private final Bitmap bitmap;

    // 图片
    QrPosterRunnable(QrCodeTask qrCodeTask, Bitmap bitmap) {
        this.task = qrCodeTask;
        this.bitmap = bitmap;
    }

    public void run()
    {
        if (task.owner.shengcheng.currentImagePath.length() == 0) // 没有生成成功之前
        {
            if (bitmap != null) // 扫一扫的二维码
            {
                task.owner.shengcheng.erweima.setImageBitmap(bitmap);

                task.owner.shengcheng.wenan_erwei_bj.invalidate();
                task.owner.shengcheng.wenan_biaoti_bj.invalidate();
                // 获取bitmap
                Bitmap bitmap = Shengcheng.captureView(task.owner.shengcheng.wenan_erwei_bj);
                Bitmap bitmap1 = Shengcheng.captureView(task.owner.shengcheng.wenan_biaoti_bj);
                int width = 0;
                int bottomHeight = 0;
                int imageWidth = 0;
                int imageHeight = 0;
                int topHeight = 0;
                try
                {
                    width = bitmap.getWidth(); // 长宽
                    bottomHeight = bitmap.getHeight();
                    topHeight = bitmap1.getHeight();
                    int srcWidth = task.owner.bitmap.getWidth();
                    int srcHeight = task.owner.bitmap.getHeight();
                    imageWidth = AppUtil.dpToPx(324);
                    // Example: a 600x900 source with imageWidth 972px gives 900/600*972 = 1458px.
                    imageHeight = (int)((double)srcHeight / (double)srcWidth * (double)imageWidth);// 等比例缩放后的高度
                }
                catch (Exception exception)
                {
                    // A failure is only logged, and drawing goes on with whatever sizes were set
                    // before the throw.
                    exception.printStackTrace();
                }
                // Height is title strip plus scaled image plus QR strip; the white rectangle drawn
                // next fills the whole area first.
                Bitmap bitmap2 = Bitmap.createBitmap(width, topHeight + bottomHeight + imageHeight, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(1);
                paint.setStrokeWidth(1.0F);
                paint.setAntiAlias(true);
                Paint paint1 = new Paint(1);
                paint1.setColor(0xffffffff);
                paint1.setStrokeWidth(1.0F);
                paint1.setAntiAlias(true);
                Canvas canvas = new Canvas(bitmap2);// 开始给图片画布
                Rect rect = new Rect();
                rect.left = 0;
                rect.top = 0;
                rect.right = width;
                rect.bottom = topHeight + bottomHeight + imageHeight;
                canvas.drawRect(rect, paint1);
                Rect rect1 = new Rect();
                rect1.left = AppUtil.dpToPx(0);
                rect1.top = topHeight;
                rect1.right = imageWidth + AppUtil.dpToPx(0);
                rect1.bottom = topHeight + imageHeight;
                try
                {
                    canvas.drawBitmap(task.owner.bitmap, null, rect1, paint);
                }
                catch (Exception exception2)
                {
                    exception2.printStackTrace();
                }
                Rect rect2 = new Rect();
                rect2.left = 0;
                rect2.top = topHeight + imageHeight;
                rect2.right = width;
                rect2.bottom = bottomHeight + (topHeight + imageHeight);
                canvas.drawBitmap(bitmap, null, rect2, paint);

                Rect rect3 = new Rect();
                rect3.left = 0;
                rect3.top = 0;
                rect3.right = width;
                rect3.bottom = topHeight;
                canvas.drawBitmap(bitmap1, null, rect3, paint);
                // A zero image height skips saving, so PosterSavedCallback never runs for this
                // attempt.
                if (imageHeight > 0) {
                    // The name adds the url's hashCode after item_id and activity_id (or the time
                    // string), so different source images for one item get different files.
                    String f = new StringBuilder(String.valueOf(task.owner.shengcheng.cacheDirPath))
                            .append("/Img_tw_")
                            .append(application.getLoginToken())
                            .append("_")
                            .append(task.owner.shengcheng.jsonjie
                                            .optString("item_id"))
                            .append(task.owner.shengcheng.jsonjie
                                    .optString("activity_id").length() > 0 ? task.owner.shengcheng.jsonjie
                                    .optString("activity_id") : TimeUtil
                                    .getTimeString(1)).append(task.owner.url.hashCode())
                            .append(".png").toString();
                    task.owner.shengcheng.currentImagePath = f;
                    new FileSaver(f, bitmap2, 0,
                            new PosterSavedCallback(this));
                }
            }
            else
            // 生成失败
            {
                // Without a QR code no poster is made; loading closes and sharing goes ahead.
                task.owner.shengcheng.loadingDialog.dismiss();
                task.owner.shengcheng.shareFromHandler();
            }
        }
    }
}
