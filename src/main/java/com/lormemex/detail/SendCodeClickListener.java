/*
 * Sends a login SMS-code request for the typed number, but only while countDown equals 60; any
 * other value ignores the tap.
 */
package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.SmsCodeRequest;

class SendCodeClickListener implements View.OnClickListener {
    final Denglushouji2 owner;
    SendCodeClickListener(Denglushouji2 owner) { this.owner = owner; }
    @Override
    public void onClick(View v) { if (owner.countDown == 60) { new SmsCodeRequest(1,1,owner.phone, new SendCodeResultHandler(this)); } }
}
