/*
 * Clears the clipboard and launches Sousuo in a new task with leixing 2 and Caotao's content under
 * sousuo. It then finishes Caotao so that only the search screen remains.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.base.util.AppUtils;

class SearchTypeTwoListener implements View.OnClickListener {
    final Caotao activity;
    SearchTypeTwoListener(Caotao a) { activity = a; }

    @Override
    public void onClick(View v) {
        AppUtils.setClipboard("　");
        AppUtils.setClipboard("");
        Intent si = new Intent(activity, Sousuo.class);
        si.putExtra("leixing", 2); si.putExtra("sousuo", activity.content);
        si.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.setClipboard("");
        activity.startActivity(si); activity.finish();
    }
}
