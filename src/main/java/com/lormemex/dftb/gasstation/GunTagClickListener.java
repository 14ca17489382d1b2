/*
 * Passes the clicked view's String tag to activity.renderOilOptions; a non-String tag, or any
 * failure inside that call, is printed and otherwise ignored.
 */
package com.lormemex.dftb.gasstation;

import android.view.View;

class GunTagClickListener implements View.OnClickListener {
    final Activityjiayouqiang activity;


    GunTagClickListener(Activityjiayouqiang activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.renderOilOptions((String) v.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
