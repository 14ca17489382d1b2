/*
 * Leaves edit mode by reversing EditModeClickListener: the settings and more buttons return, the
 * done button hides, and both adapters clear editMode and redraw. okXiazai.onKeyDown repeats these
 * steps for the back key.
 */
package com.cymetor;

import android.view.View;

class ExitEditModeClickListener implements View.OnClickListener
{

    final okXiazai activity;

    ExitEditModeClickListener(okXiazai okxiazai)
    {
        activity = okxiazai;
    }

    public void onClick(View view)
    {
        activity.doneButton.setVisibility(View.GONE);
        activity.settingsButton.setVisibility(View.VISIBLE);
        activity.moreButton.setVisibility(View.VISIBLE);
        activity.downloadingAdapter.editMode = false;
        activity.downloadingAdapter.notifyDataSetChanged();
        activity.finishedAdapter.editMode = false;
        activity.finishedAdapter.notifyDataSetChanged();
    }
}
