/*
 * Finishes the invite-code page when its close control is tapped; no other state changes here.
 */
package com.lormemex.detail;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {
    final Dengluyaoqing owner;
    CloseOnClickListener(Dengluyaoqing owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { owner.finish(); }
}
