/*
 * Clears the clipboard, then starts Sousuo in a new task with search type 1 and Caotao's content
 * as the query, and finishes Caotao. The clipboard is written empty once more just before the new
 * activity starts.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.base.util.AppUtils;

class SearchClickListener implements View.OnClickListener {
    final Caotao activity;
    SearchClickListener(Caotao a) { activity = a; }

    @Override
    public void onClick(View v) {
        AppUtils.setClipboard("　");
        AppUtils.setClipboard("");
        Intent si = new Intent(activity, Sousuo.class);
        si.putExtra("leixing", 1); si.putExtra("sousuo", activity.content);
        si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.setClipboard("");
        activity.startActivity(si); activity.finish();
    }
}
