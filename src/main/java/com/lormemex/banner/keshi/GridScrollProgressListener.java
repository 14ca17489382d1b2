/*
 * Scroll listener that ties the icon strip's seek bar to horizontal scrolling of a grid. On each
 * scroll it reads the adapter position stored in the first visible child's tag and sets the
 * progress from that position and the child's left edge. Layout managers other than
 * GridLayoutManager are ignored.
 */
package com.lormemex.banner.keshi;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

class GridScrollProgressListener extends RecyclerView.OnScrollListener {
    final IconTabBar iconStrip;

    GridScrollProgressListener(IconTabBar iconStrip) {
        this.iconStrip = iconStrip;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            int visibleItemsCount = manager.getChildCount();

            if (visibleItemsCount > 0) {
                View firstVisibleChild = manager.getChildAt(0);
                // Children without a tag are skipped; a tag that is not an integer string makes
                // parseInt throw.
                if (firstVisibleChild.getTag() != null) {
                    int position = Integer.parseInt(firstVisibleChild.getTag().toString());
                    Log.e("okweixin", position + "");
                    // Integer division happens first: position 5, selectedPosition 100, left -20
                    // gives 5 / 2 = 2, 2 * 100 = 200, 200 - (-20) = 220.
                    iconStrip.seekBar.setProgress(position / 2 * iconStrip.selectedPosition - firstVisibleChild.getLeft());
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    }
}
