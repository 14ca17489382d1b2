/*
 * Confirm button handler: dismisses the owning ConfirmDialog, then passes its input text to the
 * callback's onConfirm.
 */
package com.lormemex.banner.keshi;

import android.view.View;

class FilterConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    FilterConfirmClickListener(final ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        owner.callback.onConfirm(owner.inputView.getText().toString());
    }
}
