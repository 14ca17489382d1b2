/*
 * Updates the phone page's next-step button after the number changes: exactly 11 characters sets
 * sending true and uses the confirm color, anything else sets it false and uses the greyed color.
 * The button is restyled only while enabled, so a running resend countdown keeps its label.
 * sending is updated either way, so CountdownHandler can pick the right style when the wait ends.
 */
package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import com.common.util.AppUtil;
import com.df.hzn.R;

class PhoneLengthHandler extends Handler {
    final Denglushouji3 owner;
    PhoneLengthHandler(Denglushouji3 owner) { this.owner = owner; }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // E.g. a 10-character entry stays grey, and an 11th character turns the button active.
        if (owner.shouji.length() == 11) {
            if (owner.enabled) {
                owner.yaoqing_quren.setText("下一步");
                owner.yaoqing_quren.setTextColor(-1);
                owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren), ContextCompat.getColor(owner, R.color.app_queren), -2));
            }
            owner.sending = true;
        } else {
            if (owner.enabled) {
                owner.yaoqing_quren.setText("下一步");
                owner.yaoqing_quren.setTextColor(-1);
                owner.yaoqing_quren.setBackgroundDrawable(DrawableUtil.createRounded(AppUtil.dp2px(20), ContextCompat.getColor(owner, R.color.app_queren_jia), ContextCompat.getColor(owner, R.color.app_queren_jia), -2));
            }
            owner.sending = false;
        }
    }
}
