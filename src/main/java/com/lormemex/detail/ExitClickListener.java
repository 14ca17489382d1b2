/*
 * Finishes the Caotao activity when its view is clicked, with no other side effects.
 */
package com.lormemex.detail;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final Caotao activity;
    ExitClickListener(Caotao a) { activity = a; }

    @Override
    public void onClick(View v) { activity.finish(); }
}
