/*
 * Click listener that closes the given Shenjiage activity on any click by calling its finish.
 */
package com.lormemex.detail;

import android.view.View;

class ShenjiageCloseListener implements View.OnClickListener {
    final Shenjiage activity;

    ShenjiageCloseListener(Shenjiage activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
