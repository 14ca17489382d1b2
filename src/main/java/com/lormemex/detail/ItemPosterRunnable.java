/*
 * Composes and saves the poster for one extra item, then moves the batch on to the next item. On
 * the UI thread it puts the QR code into erweima and captures the wenan_biaoti_bj and
 * wenan_erwei_bj views. It stacks the title capture, the item image and the QR capture on a white
 * bitmap and saves the result as a PNG. It then adds the file to the image list as a selected
 * entry. Finally it either renders the item at the next index or, after the last item, closes the
 * loading dialog and starts sharing through shareFromHandler.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.common.util.AppUtil;
import com.lormemex.zsqdlb.util.FileSaver;
import com.lormemex.zsqdlb.util.TimeUtil;

class ItemPosterRunnable implements Runnable {
    final ItemImageTask owner;
    /**
     * The QR code produced by ItemImageTask. When it is null, run does nothing, so the batch goes
     * no further than this item.
     */
    private final Bitmap bitmap;

    // 图片
    ItemPosterRunnable(ItemImageTask itemTask, Bitmap bitmap) {
        this.owner = itemTask;
        this.bitmap = bitmap;
    }

    public void run()
    {

        if (bitmap != null) {
            owner.task.shengcheng.erweima.setImageBitmap(bitmap);
            owner.task.shengcheng.wenan_erwei_bj.invalidate();
            owner.task.shengcheng.wenan_biaoti_bj.invalidate();
            // From here the local bitmap shadows the field: it is the capture of wenan_erwei_bj,
            // drawn at the bottom, while bitmap1 is the title capture drawn on top.
            Bitmap bitmap = Shengcheng.captureView(owner.task.shengcheng.wenan_erwei_bj);
            Bitmap bitmap1 = Shengcheng.captureView(owner.task.shengcheng.wenan_biaoti_bj);

            int width = 0;
            int bottomHeight = 0;
            int imageWidth = 0;
            int imageHeight = 0;
            int topHeight = 0;
            try
            {
                width = bitmap.getWidth();
                bottomHeight = bitmap.getHeight();
                topHeight = bitmap1.getHeight();
                int srcWidth = owner.task.bitmap.getWidth();
                int srcHeight = owner.task.bitmap.getHeight();
                // Uses the same 324dp scaling as the main poster. If sizing throws, loading
                // closes, nothing is saved and no next item loads.
                imageWidth = AppUtil.dpToPx(324);
                // Keeps the source aspect ratio at a fixed width: an 800x1200 image with
                // imageWidth 972px gives 1200/800*972 = 1458px.
                imageHeight = (int)((double)srcHeight / (double)srcWidth * (double)imageWidth);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                owner.task.shengcheng.loadingDialog.dismiss();
                return;
            }
            // Canvas width comes from the QR capture, and its height is title plus image plus QR.
            // The white fill below covers any strip the scaled image does not reach.
            Bitmap bitmap2 = Bitmap.createBitmap(width, topHeight + bottomHeight + imageHeight, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(1);
            paint.setStrokeWidth(1.0F);
            Paint paint1 = new Paint(1);
            paint1.setColor(0xffffffff);
            paint1.setStrokeWidth(1.0F);
            paint1.setAntiAlias(true);
            Canvas canvas = new Canvas(bitmap2);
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
            canvas.drawBitmap(owner.task.bitmap, null, rect1, paint);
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
            if (imageHeight > 0) {
                // The name joins the cache directory, the login token, item_id, and either
                // activity_id or a time string when activity_id is empty.
                String f = (new StringBuilder(String.valueOf(owner.task.shengcheng.cacheDirPath))).append("/Img_tw_").append(application.getLoginToken()).append("_").append(owner.task.shengcheng.imageAddresses2.get(owner.task.index).optString("item_id")).append(owner.task.shengcheng.imageAddresses2.get(owner.task.index).optString("activity_id").length() > 0 ? owner.task.shengcheng.imageAddresses2.get(owner.task.index).optString("activity_id") : TimeUtil.getTimeString(1)).append(".png").toString();
                owner.task.shengcheng.currentImagePath = f;
                new FileSaver(f, bitmap2, 0, new ItemPosterSavedCallback(this));
                owner.task.shengcheng.imageListAdapter.items.add(owner.task.shengcheng.imageListAdapter.createItem("file://" + owner.task.shengcheng.currentImagePath, owner.task.shengcheng.imageAddresses2.get(owner.task.index).optString("fxje")));
                owner.task.shengcheng.imageListAdapter.items.get(owner.task.shengcheng.imageListAdapter.items.size() - 1).put("xuanzhong", "1");
                owner.task.shengcheng.imageListAdapter.notifyDataSetChanged();
                owner.task.shengcheng.onReset();
                // The index lives on the shared BitmapSaveTask, so the end check and the next
                // renderPosterAt call both use the advanced value.
                owner.task.index++;
                if (owner.task.index >= owner.task.shengcheng.imageAddresses2.size())
                {
                    owner.task.shengcheng.loadingDialog.dismiss();
                    owner.task.shengcheng.shareFromHandler();
                } else
                {
                    owner.task.shengcheng.imageView.setImageBitmap(null);
                    owner.task.shengcheng.imageView.invalidate();
                    owner.task.shengcheng.renderPosterAt(owner.task.index);
                }
            }
        }
    }
}
