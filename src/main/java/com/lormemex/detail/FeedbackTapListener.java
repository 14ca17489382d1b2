/*
 * Puts Caotao's extraData on the clipboard before starting Activityyijian, then finishes Caotao so
 * it does not stay in the back stack.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.view.View;

import com.base.util.AppUtils;

class FeedbackTapListener implements View.OnClickListener {
    final Caotao activity;
    FeedbackTapListener(Caotao a) { activity = a; }

    @Override
    public void onClick(View v) {
        AppUtils.setClipboard(activity.extraData);
        Intent ii = new Intent(activity, Activityyijian.class);
        activity.startActivity(ii); activity.finish();
    }
}
