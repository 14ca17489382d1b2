package com.lormemex.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.MiddleUrlLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The landing page for a poster's QR code has arrived: the QR code leads to it with this goods'
 * id and password (to the goods link itself when no landing page came). The poster picture
 * (place) is then loaded and the QR code composed onto it where the goods' poster model says.
 */
class MainImageUrlCallback implements MiddleUrlLoader.MiddleUrlListener {
    final Shengcheng owner;
    final String place;

    MainImageUrlCallback(Shengcheng owner, String place) {
        this.owner = owner;
        this.place = place;
    }

    @Override
    public void onUrlLoaded(String url) {
        final String link = qrLink(url);
        ImageLoader.getInstance().loadImage(place, application.defaultImageOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (owner.isFinishing()) {
                    return;
                }
                owner.imageAddress = place;
                owner.runOnUiThread(owner.new QrComposeTask(link, loadedImage, owner.biaotishuju));
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                owner.loadingDialog.dismiss();
                AppUtil.showToast("海报图片获取失败");
            }
        });
    }

    String qrLink(String url) {
        if (url == null || url.length() == 0) {
            return owner.fuzhilianjie;
        }
        try {
            return url + (url.contains("?") ? "&" : "?") + "item_id=" + URLEncoder.encode(owner.rukou2, "utf-8")
                    + "&tkl=" + URLEncoder.encode(owner.taokouling, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }
}
