/*
 * Clears the phone field when its clear button is tapped and hides that button again, so field and
 * button stay in step.
 */
package com.lormemex.detail;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
    final Denglushouji2 owner;
    ClearInputListener(Denglushouji2 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { owner.phoneInput.setText(""); owner.clearButton.setVisibility(View.INVISIBLE); }
}
