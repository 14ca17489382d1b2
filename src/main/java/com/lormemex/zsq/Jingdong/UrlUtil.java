/*
 * Returns cookie strings: lookupUrl syncs cookies, then reads the cookie for the keyword,
 * returning an empty string instead of null; getJdUrl passes a fixed keyword.
 */
package com.lormemex.zsq.Jingdong;

import com.base.app.AppContext;
import com.lormemex.zsq.nav.CookieReader;
import com.lormemex.zsq.nav.CookieSyncHelper;

public class UrlUtil {

    public static String getJdUrl() {
        return UrlUtil.lookupUrl("jd.com");
    }
    
    public static String lookupUrl(String keyword) {
        CookieSyncHelper.create(AppContext.get()).sync();
        String cookie = CookieReader.create().getCookie(keyword);
        if (cookie == null) {
            cookie = "";
        }
        return cookie;
    }

}
