/*
 * Empties the phone page's input field on tap and hides its clear button until typing shows it
 * again.
 */
package com.lormemex.detail;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
    final Denglushouji3 owner;
    ClearPhoneClickListener(Denglushouji3 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { owner.yaoqing_text.setText(""); owner.yaoqing_qingchu.setVisibility(View.INVISIBLE); }
}
