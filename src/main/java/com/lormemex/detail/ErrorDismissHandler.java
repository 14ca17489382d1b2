/*
 * Any message hides the invite page's progress dialog and shows its dbj view; any exception is
 * caught and printed rather than thrown.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ErrorDismissHandler extends Handler {
    final Dengluyaoqing owner;
    ErrorDismissHandler(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        try { owner.progressDialog.dismiss(); owner.dbj.setVisibility(View.VISIBLE); } catch (Exception e) { e.printStackTrace(); }
    }
}
