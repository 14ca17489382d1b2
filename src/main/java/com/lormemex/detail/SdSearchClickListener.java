/*
 * Opens SdSousuo from Aativitysdyh on click. Unlike the Caotao search listeners, it leaves both
 * the clipboard and the current activity as they are.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

class SdSearchClickListener implements View.OnClickListener {
    final Aativitysdyh activity;
    SdSearchClickListener(Aativitysdyh a) { activity = a; }

    @Override
    public void onClick(View v) {
        Intent si = new Intent(activity, SdSousuo.class);
        activity.startActivity(si);
    }
}
