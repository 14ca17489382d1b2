package com.lormemex.detail;

import android.view.View;

/**
 * Closes the Chaquan screen and does nothing else.
 */
class ChaquanExitListener implements View.OnClickListener {
    final Chaquan activity;
    final okxiangqingjd jdOwner;
    ChaquanExitListener(Chaquan a) { activity = a; jdOwner = null; }

    /** The brokerage badge of the JD detail page: goes to share the goods (the share poster). */
    ChaquanExitListener(okxiangqingjd owner) { activity = null; jdOwner = owner; }

    @Override
    public void onClick(View v) {
        if (jdOwner != null) {
            jdOwner.onBuyClicked();
            return;
        }
        activity.finish();
    }
}
