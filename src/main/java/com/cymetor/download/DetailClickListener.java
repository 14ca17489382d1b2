/*
 * Opens a row's detail page by passing its source string to UrlRouter.
 */
package com.cymetor.download;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

class DetailClickListener implements View.OnClickListener {
    private final int position;
    final DownloadAdapter adapter;

    DetailClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JSONObject extra3json;
        try {
            // extra3 may not be JSON; the empty object makes optString fall back to the raw extra3
            // text.
            extra3json = new JSONObject(adapter.tasks.get(position).progress.extra3.toString());
        } catch (Exception e) {
            e.printStackTrace();
            extra3json = new JSONObject();
        }
        // Routes "laiyuan" when present, otherwise the whole extra3 string.
        UrlRouter.routeUrl(extra3json.optString("laiyuan", adapter.tasks.get(position).progress.extra3.toString()), adapter.context);
    }
}
