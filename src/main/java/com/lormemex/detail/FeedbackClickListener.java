/*
 * Copies the activity's extraData to the clipboard, then opens Activityyijian and finishes Caotao,
 * leaving that text on the clipboard for the next screen.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.base.util.AppUtils;

class FeedbackClickListener implements View.OnClickListener {
    final Caotao activity;
    FeedbackClickListener(Caotao a) { activity = a; }

    @Override
    public void onClick(View v) {
        AppUtils.setClipboard(activity.extraData);
        Intent ii = new Intent(activity, Activityyijian.class);
        activity.startActivity(ii); activity.finish();
    }
}
