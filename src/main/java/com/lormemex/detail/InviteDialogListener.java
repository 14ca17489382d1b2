/*
 * Handles the already-registered dialog: confirming sets result 3 on the phone page, reached
 * through the submit listener chain, and closes it; cancelling does nothing.
 */
package com.lormemex.detail;

import com.lormemex.zsq.duihua.DialogButtonListener;

class InviteDialogListener implements DialogButtonListener {
    final InviteSubmitResultHandler owner;
    InviteDialogListener(InviteSubmitResultHandler owner) { this.owner = owner; }
    @Override
    public void onPositiveClick(int button) { owner.owner.owner.setResult(3); owner.owner.owner.finish(); }
    @Override
    public void onNegativeClick(int button) { }
}
