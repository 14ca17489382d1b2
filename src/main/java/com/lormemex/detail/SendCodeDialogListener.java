/*
 * Handles the not-registered dialog: confirming sets result 3 on the login page and finishes it;
 * cancelling leaves the page open.
 */
package com.lormemex.detail;

import com.lormemex.zsq.duihua.DialogButtonListener;

class SendCodeDialogListener implements DialogButtonListener {
    final SendCodeResultHandler owner;
    SendCodeDialogListener(SendCodeResultHandler owner) { this.owner = owner; }
    @Override
    public void onPositiveClick(int button) { owner.owner.owner.setResult(3); owner.owner.owner.finish(); }
    @Override
    public void onNegativeClick(int button) { }
}
