/*
 * Switches okXiazai into edit mode: the done button replaces the settings and more buttons, and
 * both download adapters get editMode set and are notified so their visible rows are redrawn.
 */
package com.cymetor;

import android.view.View;

class EditModeClickListener implements View.OnClickListener
{

    final okXiazai activity;

    EditModeClickListener(okXiazai okxiazai)
    {
        activity = okxiazai;
    }

    public void onClick(View view)
    {
        activity.doneButton.setVisibility(View.VISIBLE);
        activity.settingsButton.setVisibility(View.GONE);
        activity.moreButton.setVisibility(View.GONE);
        activity.downloadingAdapter.editMode = true;
        activity.downloadingAdapter.notifyDataSetChanged();
        activity.finishedAdapter.editMode = true;
        activity.finishedAdapter.notifyDataSetChanged();
    }
}
