/*
 * Dismiss listener: whenever the dialog it is attached to closes, by any route, it calls
 * cancelConvert on Activityyijian.
 */
package com.lormemex.detail;

import android.content.DialogInterface;

class YijianDismissListener implements DialogInterface.OnDismissListener {
    private final Activityyijian activity;

    YijianDismissListener(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.cancelConvert();
    }

}
