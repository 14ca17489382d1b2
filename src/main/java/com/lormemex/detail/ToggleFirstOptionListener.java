/*
 * Saves through saveXiadanSwitch the opposite of isReplyFirstOn, then calls updateReplyDrawables
 * to match the new value.
 */
package com.lormemex.detail;

class ToggleFirstOptionListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    ToggleFirstOptionListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        activity.saveXiadanSwitch(!activity.isReplyFirstOn());
        activity.updateReplyDrawables();
    }
}
