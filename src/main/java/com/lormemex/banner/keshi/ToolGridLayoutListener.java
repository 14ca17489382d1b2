package com.lormemex.banner.keshi;

import android.view.View;
import android.widget.ListAdapter;

/** 常用工具网格的列数 */
class ToolGridLayoutListener implements View.OnLayoutChangeListener {
    final MineView owner; ToolGridLayoutListener(MineView o){this.owner=o;}
    /**
     * Keeps every entry of the grid on one row: the column count follows the adapter's item count
     * (refreshData can add an entry), at most five. It only changes when the count differs, so the
     * relayout it causes does not loop.
     */
    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ListAdapter adapter = owner.toolGrid.getAdapter();
        if (adapter == null) return;
        int columns = Math.max(1, Math.min(5, adapter.getCount()));
        if (owner.toolGrid.getNumColumns() != columns) {
            // Set after this layout pass: a change inside it empties the grid, and the relayout
            // it asks for is dropped.
            owner.toolGrid.post(() -> owner.toolGrid.setNumColumns(columns));
        }
    }
}
