/*
 * Saves through saveKoulingSwitch the opposite of isReplySecondOn, then calls updateReplyDrawables
 * to match the new value.
 */
package com.lormemex.detail;

class ToggleSecondOptionListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    ToggleSecondOptionListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        activity.saveKoulingSwitch(!activity.isReplySecondOn());
        activity.updateReplyDrawables();
    }
}
