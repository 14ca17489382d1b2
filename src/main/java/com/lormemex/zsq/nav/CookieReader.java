/*
 * Reads the WebView cookie string for a URL from the shared CookieManager, returning an empty
 * string instead of null when none is stored.
 */
package com.lormemex.zsq.nav;

import android.webkit.CookieManager;

public class CookieReader {
    CookieManager cookieManager;

    public static CookieReader create() {
        return new CookieReader();
    }

    public CookieReader() {
        cookieManager = CookieManager.getInstance();
    }

    public String getCookie(String url) {
        String cookie = cookieManager.getCookie(url);
        return cookie == null ? "" : cookie;
    }
}
