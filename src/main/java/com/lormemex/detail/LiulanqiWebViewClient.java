package com.lormemex.detail;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser's (Liulanqi) page client: web addresses load in the page, other schemes (the
 * shopping apps, the app's own) go to the app that takes them; a finished page closes the loading
 * dialog (after a login it also forgets the history), and a main page that fails shows the error
 * view with its reload button.
 */
class LiulanqiWebViewClient extends WebViewClient {
    final Liulanqi browser;

    LiulanqiWebViewClient(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        browser.openExternal(url);
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        return shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        browser.showWebPage();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (browser.tokenRefreshed) {
            browser.tokenRefreshed = false;
            webView.clearHistory();
        }
        browser.loadingDialog.dismiss();
        browser.progressDialog.dismiss();
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        if (request.isForMainFrame()) {
            browser.loadingDialog.dismiss();
            browser.showError();
        }
    }
}
