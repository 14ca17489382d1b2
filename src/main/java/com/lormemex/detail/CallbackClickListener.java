/*
 * Click handler that shows the owning okxiangqingjd screen's share dialog, and does nothing while
 * that dialog is still null.
 */
package com.lormemex.detail;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final okxiangqingjd owner;
    CallbackClickListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onClick(View v) {
        if (owner.shareDialog != null) {
            owner.shareDialog.show();
        }
    }
}
