/*
 * Click handler in Maixc's adapter that passes any tap to the outer activity's onToolbarClick,
 * whichever view was tapped.
 */
package com.lormemex.detail;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final Maixc.ItemAdapter adapter;

    ToolbarClickListener(Maixc.ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public void onClick(View view) {
        adapter.outer.onToolbarClick();
    }
}
