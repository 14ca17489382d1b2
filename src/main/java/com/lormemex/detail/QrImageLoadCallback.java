/*
 * Sits between the link lookup and the main image load. It clears linkUnavailable and starts
 * loading the stored image url, passing the link on for the later QR step.
 */
package com.lormemex.detail;

/**
 * 拿到链接后加载商品图片，链接为空时结束加载
 */
class QrImageLoadCallback implements com.lormemex.zsq.net.goods.MiddleUrlLoader.MiddleUrlListener {
    final Shengcheng activity;
    private final String url;

    QrImageLoadCallback(Shengcheng shengcheng, String url) {
        this.activity = shengcheng;
        this.url = url;
    }

    @Override
    public void onUrlLoaded(String url)
    {
    	// The parameter shadows the field: url here is the loaded link, while this.url is the
    	// image to show.
    	if (url.length() > 0) {
    		activity.linkUnavailable=false;
            com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                    .displayImage(this.url, activity.imageView, application.defaultImageOptions,
                            new QrImageLoadingListener(this, url));
        } else {
            activity.loadingDialog.dismiss();
            activity.shareFromHandler();
        }
    }
}
