package com.lormemex.detail;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The in-app browser's (Liulanqi) chrome client: a page title fills a blank bar title, a video
 * goes full screen and back, and a page's file field asks for a picture source (album or camera).
 */
class LiulanqiChromeClient extends WebChromeClient {
    final Liulanqi browser;

    LiulanqiChromeClient(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        if (browser.title == null || browser.title.length() == 0) {
            browser.titleView.setText(str);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (progress >= 100) {
            browser.loadingDialog.dismiss();
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        browser.enterFullscreen(view, callback);
    }

    @Override
    public void onHideCustomView() {
        browser.exitFullscreen();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        browser.filePathCallbacks = valueCallback;
        browser.showPhotoSourceDialog();
        return true;
    }
}
