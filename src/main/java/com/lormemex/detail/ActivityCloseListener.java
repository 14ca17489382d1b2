/*
 * Closes the owning Shengcheng activity by calling finish on it each time the attached view is
 * clicked.
 */
package com.lormemex.detail;

class ActivityCloseListener implements android.view.View.OnClickListener {
    final Shengcheng activity;


    ActivityCloseListener(Shengcheng shengcheng)
    {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        activity.finish();

    }
}
