/*
 * Page-loading policy for the MkyyLiulanqi WebView. Loads with a non-http scheme are kept out of
 * the WebView and, depending on the scheme and launchMode, passed to the activity's
 * openExternalScheme; http and https loads proceed normally. Each resource request is checked:
 * blocked URLs get an empty body, one cut-price user-info request gets a fixed JSONP reply, and
 * requests matching the checked substrings are debounced through the activity's urlHandler. Page
 * start shows the WebView, and page end dismisses the progress dialog and records lastUrl.
 * Main-frame errors either fall back to bundled privacy or agreement pages or show the error view.
 */
package com.lormemex.detail;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.df.hzn.R;
import com.lormemex.dftb.jd.JdLinkParser;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsqdlb.util.StringUtils;

import java.io.ByteArrayInputStream;

class BrowserWebViewClient extends WebViewClient {
    final MkyyLiulanqi activity;

    BrowserWebViewClient(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    /**
     * This is the legacy string overload, where returning true stops WebView from loading the url
     * itself. A non-empty url with a null hit-test result is swallowed with no action.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        WebView.HitTestResult hitTestResult = activity.webView.getHitTestResult();
        boolean handled;
        if (!TextUtils.isEmpty(str) && hitTestResult == null) {
            handled = true;
        } else if (!str.startsWith("http://") && !str.startsWith("https://")) {
            if (!str.startsWith("") && !str.startsWith("") && !str.startsWith("")
                    && !str.startsWith(activity.getString(R.string.app_biaoshi) + "://")) {
                // tbopen links are opened externally whatever the launch mode is.
                if (str.startsWith("tbopen://")) {
                    activity.openExternalScheme(str);
                } else if (activity.launchMode == 1) {
                    if (!str.startsWith("openapp.jdmobile://") && !str.startsWith("openapp.jdmobile://virtual")) {
                        activity.openExternalScheme(str);
                    } else if (str.contains("ThirdPartyLogin")) {
                        activity.openExternalScheme(str);
                    } else {
                        // Take the {...} part of the link, or its "params" query parameter
                        int start = StringUtils.indexOf(str, "{", 0);
                        int end = StringUtils.lastIndexOf(str, "}", str.length());
                        String params;
                        // For example, with '{' at index 30 and the last '}' at index 40, the
                        // length passed is 11, which covers both braces.
                        if (start >= 0 && end > start) {
                            params = StringUtils.mid(str, start, end - start + 1);
                        } else {
                            // With no brace pair, the params query parameter is used instead. It
                            // may be null, which the next line maps to "".
                            params = Uri.parse(str).getQueryParameter("params");
                        }
                        // Only an empty first element from JdLinkParser sends the link out;
                        // otherwise the link is consumed here with no further action.
                        if (JdLinkParser.parse(params == null ? "" : params)[0].length() == 0) {
                            activity.openExternalScheme(str);
                        }
                    }
                }
            } else {
                activity.openExternalScheme(str);
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The first page to finish after a token refresh clears the history, so Back cannot return
        // to pages from before the refresh. The flag is reset, so this happens once per refresh.
        if (activity.tokenRefreshed) {
            activity.tokenRefreshed = false;
            activity.webView.clearHistory();
        }
        activity.lastUrl = str;
        activity.progressDialog.dismiss();
    }

    /**
     * Returning null lets WebView fetch the resource normally, while a non-null response replaces
     * the network fetch.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        WebResourceResponse response;
        // A blocked resource receives an empty text/html body instead of its real content.
        if (activity.isBlockedUrl(str)) {
            response = new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("".getBytes()));
        } else if (str.startsWith("https://wq.jd.com/cutprice/GetUserInfo?ddwSkuId")) {
            response = new WebResourceResponse("text/html", "utf-8",
                    new ByteArrayInputStream("jsonpCBKC({\"data\":{\"result\":0},\"iRet\":0,\"sErrMsg\":\"success\"})"
                    .getBytes()));
        } else {
            // Requests that lack "url=" and match a checked substring are debounced. For example,
            // matches at 0 s and 2 s leave only one message, sent at 5 s and carrying the second
            // URL, because removeMessages(0) drops the pending one. UrlMessageHandler receives it.
            if (!str.contains("url=")
                    && (str.contains("") || str.contains("") || str.contains("") || str.contains(""))) {
                // Only the last matching request within 3 seconds is passed on
                Message message = new Message();
                message.what = 0;
                message.obj = str;
                activity.urlHandler.removeMessages(0);
                activity.urlHandler.sendMessageDelayed(message, 3000L);
            }
            response = null;
        }
        return response;
    }

    /**
     * Cancelling abandons any load with a certificate error, so it never proceeds.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // showWebView is called on every page start.
        activity.showWebView();
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // From API 23 the request-based overload below runs instead, and its super call forwards
        // main-frame errors to this overload. The version check keeps those errors from being
        // handled twice.
        if (Build.VERSION.SDK_INT < 23) {
            // The fallback is chosen by the activity's starting url, not by the failing url.
            // Clearing the history keeps Back from revisiting the failed page.
            if (activity.url.startsWith(ApiUrls.getPrivacyUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yszc.html");
            } else if (activity.url.startsWith(ApiUrls.getUserAgreementUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yhyx.html");
            } else {
                activity.showErrorView();
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Only main-frame failures change the screen; a failed image or script leaves the page as
        // it is.
        if (webResourceRequest.isForMainFrame()) {
            if (activity.url.startsWith(ApiUrls.getPrivacyUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yszc.html");
            } else if (activity.url.startsWith(ApiUrls.getUserAgreementUrl())) {
                webView.clearHistory();
                webView.loadUrl("file:///android_asset/yhyx.html");
            } else {
                activity.showErrorView();
            }
        }
    }
}
