/*
 * Click listener that closes the given Sousuo activity on any click by calling its finish.
 */
package com.lormemex.detail;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final Sousuo activity;

    SearchCloseListener(Sousuo activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
