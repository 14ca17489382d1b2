/*
 * Forwards a click to the activity's fenxiang method, passing along the clicked view.
 */
package com.lormemex.detail;

class ShareClickListener2 implements android.view.View.OnClickListener {
    final Shengcheng activity;

    ShareClickListener2(Shengcheng shengcheng)
    {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        activity.fenxiang(view);
    }
}
