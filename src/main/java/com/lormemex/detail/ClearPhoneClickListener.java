package com.lormemex.detail;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
    final Denglushouji3 owner;
    ClearPhoneClickListener(Denglushouji3 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { owner.inviteEdit.setText(""); owner.clearButton.setVisibility(View.INVISIBLE); }
}
