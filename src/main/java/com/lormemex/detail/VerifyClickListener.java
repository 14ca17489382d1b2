/*
 * Tapping this control opens the invite page's registration screen through openRegisterPage.
 */
package com.lormemex.detail;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    final Dengluyaoqing owner;
    VerifyClickListener(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { owner.openRegisterPage(); }
}
