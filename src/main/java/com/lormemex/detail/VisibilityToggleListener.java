/*
 * Switches a target view between visible and invisible on each tap, and a GONE target becomes
 * visible. INVISIBLE keeps the view's space, so the layout does not shift.
 */
package com.lormemex.detail;

import android.view.View;

class VisibilityToggleListener implements View.OnClickListener {
    final Maixc.ItemAdapter adapter;
    private final View target;

    VisibilityToggleListener(Maixc.ItemAdapter itemAdapter, View view) {
        this.adapter = itemAdapter;
        this.target = view;
    }

    @Override
    public void onClick(View view) {
        // 0 is the value of View.VISIBLE.
        if (target.getVisibility() == 0) {
            target.setVisibility(View.INVISIBLE);
        } else {
            target.setVisibility(View.VISIBLE);
        }
    }
}
