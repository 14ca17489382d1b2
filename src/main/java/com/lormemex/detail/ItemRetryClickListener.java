/*
 * Row click handler that passes its stored position, together with the adapter's outer activity,
 * to Maixc.handleItemRetry. It behaves exactly like ItemReloadClickListener.
 */
package com.lormemex.detail;

import android.view.View;

class ItemRetryClickListener implements View.OnClickListener {
    final Maixc.ItemAdapter adapter;
    private final int position;

    ItemRetryClickListener(Maixc.ItemAdapter itemAdapter, int itemPosition) {
        this.adapter = itemAdapter;
        this.position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        Maixc.handleItemRetry(adapter.outer, position);
    }
}
