/*
 * Click listener for Denglu whose handler does nothing, so clicks on its view are absorbed without
 * effect.
 */
package com.lormemex.detail;

import android.view.View;

class LoginNoopClickListener implements View.OnClickListener {
    final Denglu activity;
    LoginNoopClickListener(Denglu a) { activity = a; }

    @Override
    public void onClick(View v) {
    }
}
