/*
 * Shows the activity's hintDialog when the attached view is clicked.
 */
package com.lormemex.detail;

class ShowDialogClickListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    ShowDialogClickListener(Shengcheng shengcheng)
    {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        activity.hintDialog.show();
    }
}
