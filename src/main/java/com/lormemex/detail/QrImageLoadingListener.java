/*
 * Decides what follows once the main image loads. With jsonjie's hecheng flag set, it builds the
 * QR link and starts Shengcheng.QrComposeTask on a new thread. Otherwise it closes the loading
 * dialog and goes straight to sharing.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * 图片加载后的回调，接着进行图片的合成操作
 */
class QrImageLoadingListener implements ImageLoadingListener {
    final QrImageLoadCallback parent;

    /**
     * The link received from QrImageLoadCallback, used as the base of the QR key.
     */
    private final String url;

    QrImageLoadingListener(QrImageLoadCallback callback, String url) {
        this.parent = callback;
        this.url = url;
    }

    public void onLoadingStarted(String imageUri, android.view.View view) {

    }

    // 显示失败的信息提示
    public void onLoadingFailed(String imageUri,
                                android.view.View view, FailReason failReason) {
        Toast.makeText(parent.activity.getApplicationContext(), "图片加载失败",
                Toast.LENGTH_LONG).show();
        // A failed load closes the loading dialog without calling shareFromHandler.
        parent.activity.loadingDialog.dismiss();
    }

    public void onLoadingComplete(String imageUri, android.view.View view,
                                  Bitmap loadedImage) {

        if (parent.activity.jsonjie.optBoolean("hecheng", false)) {

            // 这里是链接地址
            String key = this.url;

            // Both steps use the invite code. With link "p#code" and code "AB", the key becomes
            // "pAB?code=AB"; a link without #code only gets the suffix.
            key = StringUtils.replace(key, "#code", UserSession.getInviteCode());
            key = key + "?code=" + UserSession.getInviteCode();


            new Thread(parent.activity.new QrComposeTask(imageUri, loadedImage,
                    key)).start();

        } else {
            parent.activity.loadingDialog.dismiss();
            parent.activity.shareFromHandler();
        }
    }

    public void onLoadingCancelled(String imageUri, android.view.View view) {

    }
}
