package com.lormemex.detail;

import android.view.View;

/**
 * Click listener that closes the Ziwo activity it was built with by calling finish on it.
 */
class BackClickListener5 implements View.OnClickListener {
    final Ziwo mineActivity;

    BackClickListener5(Ziwo mineActivity) {
        this.mineActivity = mineActivity;
    }

    @Override
    public void onClick(View view) {
        mineActivity.finish();
    }
}
