/*
 * Merges cookies from a server reply into the shared session object it was built with, then
 * signals that session according to the request's flag. It starts from the cookies the session's
 * store already holds for the given domain. On code 3000 it parses the cookie list inside
 * returnValue.data, writes each cookie into the web cookie store under the value of its second
 * attribute, and collects name/value pairs in a map. The map is joined into "name=value; " text
 * and merged into session.cookie, along with extraCookies when they are set. Flags 1 to 4 then
 * pick a session callback, even when parsing failed.
 */
package com.lormemex.zsq.net.goods;

import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lormemex.zsq.net.HttpCallback;
import com.lormemex.zsqdlb.util.StringUtils;

class CookieSyncCallback implements HttpCallback {
    /**
     * The caller owns this object; the callback writes its cookie and token fields and reads
     * webCookies, extraCookies and listener.
     */
    final TaobaoSession session;

    CookieSyncCallback(TaobaoSession session) {
        this.session = session;
    }

    @Override
    public void onResult(String res, String url, int flag) {
        // The cookie is reset from the cookie store first, so a reply that fails to parse still
        // leaves session.cookie at the store's current value.
        this.session.cookie = this.session.getCookies(".taobao.com");
        Map<String, String> cookieMap = new HashMap();
        try {
            JSONObject json = new JSONObject(res);
            String sessionId;
            String cookisStr2;
            // Only code 3000 carries cookies; any other code skips straight to merging an empty
            // string.
            if (json.getJSONObject("data").getInt("code") == 3000) {
                // returnValue.data is itself a JSON string, so it is parsed a second time to reach
                // the cookies array.
                sessionId = json.getJSONObject("data").getJSONObject("returnValue").getString("data");
                JSONArray cookiecArray = new JSONObject(sessionId).getJSONArray("cookies");
                for (int i = 0; i < cookiecArray.length(); i++) {
                    // Each entry is split on ';': items[0] is the name=value pair, and the value
                    // part of items[1] becomes the first argument to setCookie.
                    String[] items = StringUtils.split(cookiecArray.getString(i), ";");
                    if (items.length > 0) {
                        cookisStr2 = StringUtils.substringBefore(items[0], "=");
                        if (items.length > 1) {
                            String[] subs = CookieUtil.parseCookiePair(items[1]);
                            String joinStr = subs[1];
                            String[] cookisStr = CookieUtil.parseCookiePair(items[0]);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(cookisStr[0]);
                            stringBuilder.append("=");
                            stringBuilder.append(cookisStr[1]);
                            stringBuilder.append("; ");
                            this.session.webCookies.setCookie(joinStr, stringBuilder.toString());
                        }
                        // A map entry is stored only when the pair has text after "name="; a bare
                        // "name=" is skipped.
                        if (items[0].length() > cookisStr2.length() + 1) {
                            cookieMap.put(cookisStr2, StringUtils.substringFrom(items[0], items[0].length() - (cookisStr2.length() + 1)));
                        }
                    }
                }
            }
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("");
            sessionId = stringBuilder3.toString();
            cookisStr2 = sessionId;
            // A HashMap has no fixed key order, so the joined cookie text can list names in any
            // order; each pair ends with "; ".
            for (String key : cookieMap.keySet()) {
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append(cookisStr2);
                stringBuilder4.append(key);
                stringBuilder4.append("=");
                stringBuilder4.append((String) cookieMap.get(key));
                stringBuilder4.append("; ");
                cookisStr2 = stringBuilder4.toString();
            }
            // Flushes the web cookie store so the setCookie calls above are persisted before
            // session.cookie is rebuilt.
            CookieSyncManager.getInstance().sync();
            if (this.session.extraCookies.length() == 0) {
                this.session.cookie = CookieUtil.mergeCookies(this.session.cookie, cookisStr2);
            } else {
                this.session.cookie = CookieUtil.mergeCookies(this.session.cookie, cookisStr2);
                this.session.cookie = CookieUtil.mergeCookies(this.session.cookie, this.session.extraCookies);
                sessionId = "";
                for (String st : StringUtils.split(this.session.extraCookies, "; ")) {
                    StringBuilder stringBuilder6 = new StringBuilder();
                    stringBuilder6.append(sessionId);
                    stringBuilder6.append(st);
                    stringBuilder6.append("; ");
                    sessionId = stringBuilder6.toString();
                }
                // Token is the part of the _m_h5_tk cookie before its first underscore
                this.session.token = StringUtils.extractBetween(this.session.cookie, "_m_h5_tk=", "_");
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The flag is the request's task id; these dispatches run even after a JSON error, so each
        // follow-up sees whatever cookie value was reached.
        if (flag == 1) {
            this.session.listener.onCookies(this.session.cookie);
        }
        if (flag == 2) {
            this.session.onTokenReady();
        }
        if (flag == 3) {
            this.session.onSessionExpired();
        }
        if (flag == 4) {
            this.session.onRefresh();
        }
    }

    @Override
    public void onBytes(byte[] bytes, String url, int flag) {
    }
}
