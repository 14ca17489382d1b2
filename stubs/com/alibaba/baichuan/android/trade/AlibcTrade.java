// Stand-in for the Alibaba trade SDK's AlibcTrade: hands a page or item over to the shopping app by
// an ACTION_VIEW intent for its URL and reports success; H5 mode with a WebView given, or no app
// for the intent with the H5 fail mode, loads the URL in that WebView instead.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /** Returned when the page was handed over (or loaded in the WebView). */
    public static final int OPEN_OK = 0;
    public static final int OPEN_FAILED = -1;

    /**
     * identity, taokeParams and exParams are ignored here, unlike the Alibaba trade SDK, which
     * sends the affiliate ids of taokeParams with the page it opens.
     */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> exParams, AlibcTradeCallback callback) {
        if (activity == null || url == null || url.length() == 0) {
            if (callback != null) {
                callback.onFailure(OPEN_FAILED, "activity or url is empty");
            }
            return OPEN_FAILED;
        }
        OpenType openType = showParams == null ? OpenType.Auto : showParams.getOpenType();
        if (openType == OpenType.H5 && webView != null) {
            return loadInWebView(webView, webViewClient, webChromeClient, url, callback);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (showParams != null && showParams.getBackUrl() != null) {
                intent.putExtra("backURL", showParams.getBackUrl());
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (webView != null && showParams != null
                    && showParams.getNativeOpenFailedMode() == AlibcFailModeType.AlibcNativeFailModeJumpH5) {
                return loadInWebView(webView, webViewClient, webChromeClient, url, callback);
            }
            if (callback != null) {
                callback.onFailure(OPEN_FAILED, "no app can open " + url);
            }
            return OPEN_FAILED;
        }
        if (callback != null) {
            // Success is reported as soon as the intent starts, unlike the SDK, whose
            // onTradeSuccess reports a finished trade such as a payment or an item added to the
            // cart.
            callback.onTradeSuccess(new AlibcTradeResult(url));
        }
        return OPEN_OK;
    }

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView,
                                    WebViewClient webViewClient, WebChromeClient webChromeClient,
                                    String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> exParams,
                                    AlibcTradeCallback callback) {
        return openByUrl(activity, bizCode, page == null ? null : page.getUrl(), webView, webViewClient,
                webChromeClient, showParams, taokeParams, exParams, callback);
    }

    private static int loadInWebView(WebView webView, WebViewClient client, WebChromeClient chromeClient,
                                     String url, AlibcTradeCallback callback) {
        if (client != null) {
            webView.setWebViewClient(client);
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        webView.loadUrl(url);
        if (callback != null) {
            callback.onTradeSuccess(new AlibcTradeResult(url));
        }
        return OPEN_OK;
    }
}
