/*
 * Row click handler for Maixc's list: it keeps the row position captured at binding time and
 * passes it to the outer activity's openItem when tapped.
 */
package com.lormemex.detail;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final Maixc.ItemAdapter adapter;
    private final int position;

    PositionClickListener(Maixc.ItemAdapter itemAdapter, int itemPosition) {
        this.adapter = itemAdapter;
        this.position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        adapter.outer.openItem(position);
    }
}
