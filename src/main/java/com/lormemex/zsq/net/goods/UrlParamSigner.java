/*
 * Rewrites a URL's query so it carries the app's dfappid, dfios and token values while keeping its
 * other parameters. It reads each parameter through Uri, overrides dfappid, dfios, platform and
 * token, adds any of dfappid, dfios and token that were missing, and then re-encodes every value
 * in list order. Only the part before the first '?' of the original URL is kept as the base.
 */
package com.lormemex.zsq.net.goods;

import android.content.Context;
import android.net.Uri;

import com.df.hzn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.UrlEncoder;

public class UrlParamSigner {
    // Rebuilds the query string, forcing the app id, platform, dfios and token parameters
    public static String buildSignedUrl(Context context, String url) {
        Map<String, String> urlParamMap = new HashMap();
        // urlArr[0] is the base reused at the end; everything after the '?' is rebuilt from the
        // parsed parameters.
        String[] urlArr = StringUtils.splitOnce(url, "?");
        Uri uri = Uri.parse(url);
        Set<String> paramNames = uri.getQueryParameterNames();
        // The list keeps the order in which Uri returns the names, so the parameters added later
        // go at the end.
        List<String> paramList = new ArrayList();
        paramList.addAll(paramNames);
        boolean hasAppId = false;
        boolean hasDfios = false;
        boolean hasToken = false;
        for (int i = 0; i < paramList.size(); i++) {
            String paramName = (String) paramList.get(i);
            String paramValue = "";
            try {
                // getQueryParameter returns the decoded first value for the name; a null or a
                // thrown exception leaves the value as "".
                paramValue = uri.getQueryParameter(paramName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (paramValue == null) {
                paramValue = "";
            }
            if (paramName.equals("dfappid")) {
                paramValue = context.getString(R.string.app_appid);
                hasAppId = true;
            }
            if (paramName.equals("dfios")) {
                paramValue = "0";
                hasDfios = true;
            }
            if (paramName.equals("token")) {
                hasToken = true;
            }
            urlParamMap.put(paramName, paramValue);
        }
        // platform is overwritten with the app id only if it is already present; it is never
        // added.
        if (urlParamMap.get("platform") != null) {
            urlParamMap.put("platform", context.getString(R.string.app_appid));
        }
        // An existing token is replaced by the current session token, or emptied when the user is
        // not authenticated, so the token originally in the URL is not sent on.
        if (urlParamMap.get("token") != null) {
            if (UserSession.isAuthenticated()) {
                urlParamMap.put("token", UserSession.getToken());
            } else {
                urlParamMap.put("token", "");
            }
        }
        if (!hasAppId) {
            paramList.add("dfappid");
            urlParamMap.put("dfappid", context.getString(R.string.app_appid));
        }
        if (!hasDfios) {
            paramList.add("dfios");
            urlParamMap.put("dfios", "0");
        }
        if (!hasToken) {
            paramList.add("token");
            if (UserSession.isAuthenticated()) {
                urlParamMap.put("token", UserSession.getToken());
            } else {
                urlParamMap.put("token", "");
            }
        }
        String newParamStr = "";
        for (int i2 = 0; i2 < paramList.size(); i2++) {
            String paramName2 = (String) paramList.get(i2);
            if (newParamStr.length() > 0) {
                newParamStr = new StringBuilder(String.valueOf(newParamStr)).append("&").toString();
            }
            // Every value is re-encoded as UTF-8; a name that appeared more than once becomes a
            // single entry with its first value, because the map is keyed by name.
            newParamStr = new StringBuilder(String.valueOf(newParamStr)).append(paramName2).append("=").append(UrlEncoder.encode((String) urlParamMap.get(paramName2), "utf-8")).toString();
        }
        return new StringBuilder(String.valueOf(urlArr[0])).append("?").append(newParamStr).toString();
    }
}
