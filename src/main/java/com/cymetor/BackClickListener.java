package com.cymetor;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of the download manager and of the folder picker: closes the screen.
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
