package com.lormemex.detail;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;

/**
 * Fades the recommendation page's title bar in as the header scrolls away: fully shown once the
 * header has moved up by itemWidth; the back button's dark round backing fades out meanwhile.
 */
class RecommendScrollListener extends RecyclerView.OnScrollListener {
    final okxiangqingtj owner;

    RecommendScrollListener(okxiangqingtj owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int fade = Math.max(1, owner.itemWidth);
        int distance = fade;
        View first = recyclerView.getChildAt(0);
        if (first != null && recyclerView.getChildAdapterPosition(first) == 0) {
            distance = -first.getTop();
        }
        distance = Math.max(0, Math.min(fade, distance));
        int alpha = distance * 255 / fade;
        int backing = Math.max(0, Math.min(96, 159 - alpha));
        owner.titleBar.getBackground().setAlpha(alpha);
        owner.titleText.setTextColor(Color.argb(alpha, 255, 255, 255));
        owner.backButton.setBackgroundDrawable(DrawableUtil.createShape(AppUtil.dip2px(20),
                Color.argb(backing, 0, 0, 0), Color.argb(backing, 0, 0, 0), -2));
    }
}
