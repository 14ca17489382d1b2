package com.lormemex.detail;

import android.view.View;

/**
 * Back arrow of Wodetixianjilu: closes the screen.
 */
class OnWodetixianjiluOnclick implements View.OnClickListener {
    final Wodetixianjilu activity;
    OnWodetixianjiluOnclick(Wodetixianjilu a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
