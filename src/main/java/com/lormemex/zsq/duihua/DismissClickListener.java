/*
 * Closes the owning ShareDialog3's dialog on click. It is attached to the cancel view.
 */
package com.lormemex.zsq.duihua;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    private final ShareDialog3 owner;

    DismissClickListener(ShareDialog3 ownerInstance) {
        this.owner = ownerInstance;
    }

    @Override
    public void onClick(View v) {
        owner.shareDialog.dismiss();
    }
}
