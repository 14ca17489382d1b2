/*
 * Click listener that closes the Banben screen it was built with by calling finish on it.
 */
package com.lormemex.detail;

import android.view.View;

class BanbenFinishListener implements View.OnClickListener {

    private final Banben activity;

    BanbenFinishListener(Banben activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
