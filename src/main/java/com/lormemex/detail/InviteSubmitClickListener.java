/*
 * Requests an SMS code for the typed phone number only while sending is enabled, keeping the
 * request on the page so the result handler can issue a follow-up request.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.SmsCodeRequest;

class InviteSubmitClickListener implements View.OnClickListener {
    final Denglushouji3 owner;
    InviteSubmitClickListener(Denglushouji3 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { if (owner.enabled) { owner.apiClient = new SmsCodeRequest(0,0,owner.shouji, new InviteSubmitResultHandler(this)); } }
}
