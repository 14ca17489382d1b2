/*
 * Click handler that empties Dengluzuihou2's inputField and hides inputClearView. INVISIBLE keeps
 * the view's layout space, so nearby views do not shift.
 */
package com.lormemex.detail;

import android.view.View;

class LoginClearInputListener implements View.OnClickListener {
    final Dengluzuihou2 owner;

    LoginClearInputListener(Dengluzuihou2 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.inputField.setText("");
        owner.inputClearView.setVisibility(View.INVISIBLE);
    }
}
