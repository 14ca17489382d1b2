/*
 * Click listener that empties Activityyijian's contentEdit and then calls updateState(0),
 * returning the screen to state 0.
 */
package com.lormemex.detail;

import android.view.View;

class YijianClearListener implements View.OnClickListener {
    private final Activityyijian activity;

    YijianClearListener(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.contentEdit.setText("");
        activity.updateState(0);
    }

}
