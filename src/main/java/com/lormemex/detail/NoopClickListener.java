/*
 * Accepts taps on its view without doing anything.
 */
package com.lormemex.detail;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    NoopClickListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
