/*
 * Finishes the phone-number page when its close control is tapped; nothing else changes here.
 */
package com.lormemex.detail;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final Denglushouji3 owner;
    CloseClickListener(Denglushouji3 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { owner.finish(); }
}
