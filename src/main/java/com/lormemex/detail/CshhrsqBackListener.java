package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of the city-partner application: closes the screen.
 */
class CshhrsqBackListener implements View.OnClickListener {
    final Activitycshhrsq activity;
    CshhrsqBackListener(Activitycshhrsq a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
