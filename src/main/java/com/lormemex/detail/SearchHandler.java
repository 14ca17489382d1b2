/*
 * On every dispatched message, whatever its content, builds a search URL from the Sousuo
 * activity's keyword and sends a GET request with two fixed headers.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;

import com.lormemex.zsqdlb.util.TimeUtil;
import com.lormemex.zsqdlb.util.UrlEncoder;

class SearchHandler extends Handler {
    final Sousuo activity;

    SearchHandler(Sousuo activity) { this.activity = activity; }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Bumped before the call so each request gets a new id; e.g. 4 becomes 5 and 5 is sent.
        activity.requestId++;
        String format2 = TimeUtil.timestamp(1);
        String url = new StringBuilder(String.valueOf(activity.searchUrl))
                .append("?code=utf-8&q=")
                .append(UrlEncoder.encode(activity.keyword, "utf-8"))
                .append("&_ksTS=")
                .append(format2)
                .append("_1322&callback=jsonp1323&k=1&area=c2c&bucketid=20")
                .toString();

        // Only slots 0 and 1 are filled, so both header arrays need at least two entries.
        activity.headerNames[0] = "Connection";
        activity.headerValues[0] = "keep-alive";
        activity.headerNames[1] = "Content-Type";
        activity.headerValues[1] = "application/x-www-form-urlencoded";
        activity.sendRequest(activity.requestId, url, null, activity.headerNames, activity.headerValues, "utf-8", 5000, "GET", true);
    }
}
