/*
 * Passes a row's thumbnail, source string and downloaded file path to the adapter's callback when
 * its secondary button is tapped.
 */
package com.cymetor.download;

import android.view.View;

import org.json.JSONObject;

class OpenClickListener implements View.OnClickListener {
    private final int position;
    final DownloadAdapter adapter;

    OpenClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JSONObject extra3json;
        String junk4 = "";
        try {
            // If extra3 is not JSON, the thumbnail stays empty and the source falls back to the
            // raw extra3 text.
            extra3json = new JSONObject(adapter.tasks.get(position).progress.extra3.toString());
            junk4 = extra3json.optString("img", "");
        } catch (Exception e) {
            e.printStackTrace();
            extra3json = new JSONObject();
        }
        // Arguments are image, source, then file path, matching Callback2.onItemOpen.
        adapter.callback.onItemOpen(junk4, extra3json.optString("laiyuan", adapter.tasks.get(position).progress.extra3.toString()), adapter.tasks.get(position).progress.filePath.toString());
    }
}
