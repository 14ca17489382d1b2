/*
 * Close button of the browser screen: it finishes MkyyLiulanqi directly, whatever the page history
 * holds.
 */
package com.lormemex.detail;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {
    final MkyyLiulanqi activity;

    CloseClickListener3(MkyyLiulanqi browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
