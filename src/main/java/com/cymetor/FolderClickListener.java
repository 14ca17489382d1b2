/*
 * Sends a tap on a breadcrumb row to the listener of the FolderAdapter that shows the row. The
 * position is fixed when the listener is made, not read from the holder at tap time.
 */
package com.cymetor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

/**
 * A tapped breadcrumb: the adapter's listener goes back to that folder.
 */
class FolderClickListener implements View.OnClickListener {
    final FolderAdapter.FolderViewHolder holder;
    final int position;

    FolderClickListener(FolderAdapter.FolderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A row not currently attached to a RecyclerView has no adapter to ask, so the tap does
        // nothing.
        ViewParent parent = holder.itemView.getParent();
        if (!(parent instanceof RecyclerView)) {
            return;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
        if (adapter instanceof FolderAdapter && ((FolderAdapter) adapter).listener != null) {
            ((FolderAdapter) adapter).listener.onFolderSelected(position);
        }
    }
}
