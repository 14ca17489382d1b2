/*
 * Mirrors a switch state into Chaquan's atTop and reverseFlag. Turning the switch on scrolls to
 * the bottom once; turning it off clears both flags.
 */
package com.lormemex.detail;

import com.lormemex.zsqdlb.util.SwitchObserver;

class SwitchChangeListener implements SwitchObserver.SwitchListener {
    final Chaquan activity;
    SwitchChangeListener(Chaquan a) { activity = a; }

    @Override
    public void onSwitchChanged(int id, boolean isChecked) {
        if (isChecked) {
            activity.atTop = true;
            // reverseFlag guards the scroll, so repeated checked events without an unchecked one
            // in between scroll only once.
            if (!activity.reverseFlag) {
                activity.reverseFlag = true;
                activity.scrollToBottom();
            }
        } else {
            activity.atTop = false;
            activity.reverseFlag = false;
        }
    }
}
