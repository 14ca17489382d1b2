package com.lormemex.detail;

import android.view.View;

/**
 * Click handler that closes the Activitypinpai it was built with.
 */
class PinpaiFinishListener implements View.OnClickListener {
    private final Activitypinpai activity;

    PinpaiFinishListener(Activitypinpai activitypinpai) {
        this.activity = activitypinpai;
    }

    @Override
    public void onClick(View view) {
        // Nothing else runs here, so any state saving belongs in the activity's lifecycle.
        activity.finish();
    }
}
