/*
 * Closes the owning Activityjkjby2 screen by calling finish on it when the attached view is
 * clicked.
 */
package com.lormemex.detail;

class CloseClickListener4 implements android.view.View.OnClickListener {
    final Activityjkjby2 activity;

    CloseClickListener4(Activityjkjby2 activityjkjby)
    {
        this.activity = activityjkjby;
    }

    public void onClick(android.view.View view)
    {
        activity.finish();
    }
}
