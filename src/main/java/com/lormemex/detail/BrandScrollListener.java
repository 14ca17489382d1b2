/*
 * Drives the brand page's scroll effects and paging. On each scroll it measures how far the header
 * (adapter position 0) has moved up, capped at the fade distance. It maps that to the title bar's
 * alpha, the title colour and the back button's dark backing. On a downward scroll it then asks
 * for the next page near the list's end. isLoading, shared with the loader callback, blocks repeat
 * requests until the page arrives.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

/**
 * The brand page's list: fades the title bar in as the brand header scrolls away (fully shown
 * after itemWidth) and asks the next page of the brand's goods when the end comes near.
 */
class BrandScrollListener extends RecyclerView.OnScrollListener {
    final okxiangqingpinpai owner;

    BrandScrollListener(okxiangqingpinpai owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The floor of 1 keeps the alpha division below from dividing by zero.
        int fade = Math.max(1, owner.itemWidth);
        int distance = fade;
        View first = recyclerView.getChildAt(0);
        // When the header has scrolled out of view, distance stays at fade, giving full opacity.
        if (first != null && recyclerView.getChildAdapterPosition(first) == 0) {
            distance = -first.getTop();
        }
        distance = Math.max(0, Math.min(fade, distance));
        // Example: fade 400 with the header top at -100 gives distance 100, alpha 63 and backing
        // 96; fully scrolled gives alpha 255 and backing 0.
        int alpha = distance * 255 / fade;
        int backing = Math.max(0, Math.min(96, 159 - alpha));
        owner.titleBar.getBackground().setAlpha(alpha);
        int color;
        try {
            color = Color.parseColor("#" + owner.brandColor);
        } catch (IllegalArgumentException e) {
            // An unparseable brandColor falls back to white.
            color = Color.WHITE;
        }
        owner.titleView.setTextColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        owner.backButton.setBackgroundDrawable(DrawableUtil.createShape(AppUtil.dip2px(20),
                Color.argb(backing, 0, 0, 0), Color.argb(backing, 0, 0, 0), -2));

        if (dy <= 0 || owner.isLoading || owner.isFirstLoad || owner.brandRequest == null) {
            return;
        }
        int last = owner.gridLayoutManager.findLastVisibleItemPosition();
        // Example: with 30 items, the request fires once the last visible index reaches 26.
        if (last >= owner.adapter.getItemCount() - 4) {
            owner.isLoading = true;
            owner.adapter.setLoadMoreVisible(true);
            owner.brandRequest.loadMoreBrandGoods("");
        }
    }
}
