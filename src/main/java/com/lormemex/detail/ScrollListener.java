/*
 * Fades okxiangqingjd's title bar in as the detail list scrolls. The first child's offset, capped
 * at scrollThreshold, becomes an alpha from 0 to 255 for the bar background, title text and back
 * icon. The back button's dark circle fades the opposite way. Scroll-state changes read the first
 * visible child's tag as a position and pass it to onVisibleItem, which does nothing here.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.product.shipei.ShapeDrawableFactory;
import com.lormemex.zsqdlb.util.ColorUtils;

class ScrollListener extends RecyclerView.OnScrollListener {
    final okxiangqingjd owner;
    ScrollListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int ys;
        try {
            // Offset is measured only while the header item with the title view is the first
            // child; once another item is first, the list counts as fully scrolled. A failed
            // lookup counts as offset 0.
            View v = owner.detailRecycler.getChildAt(0).findViewById(R.id.view_detail_head_item_titleTv);
            if (v != null)
                ys = owner.detailRecycler.getChildAt(0).getTop() * -1;
            else ys = owner.scrollThreshold;
        } catch (Exception e) {
            e.printStackTrace();
            ys = 0;
        }
        if (ys > owner.scrollThreshold)
            ys = owner.scrollThreshold;
        if (ys < 0)
            ys = 0;
        // Linear mapping: with scrollThreshold 300 and offset 150, alpha is 150 * 255 / 300 = 127.
        int alpha = ys * 255 / owner.scrollThreshold;
        // While titleFadeActive is set, an alpha of 250 or more is forced to 0. The first partial
        // alpha clears the flag, so later scrolls fade normally.
        if (owner.titleFadeActive) {
            if (alpha >= 250) alpha = 0;
            else if (alpha > 0) {
                owner.titleFadeActive = false;
            }
        }
        // Circle alpha shrinks as the bar appears and is clamped to 0..96. Alpha 0 gives 159,
        // capped to 96, alpha 127 gives 32, and 159 or more gives 0.
        int shadowAlpha = 255 - alpha - 96;
        if (shadowAlpha < 0) shadowAlpha = 0;
        if (shadowAlpha > 96) shadowAlpha = 96;
        String hexAlpha = ColorUtils.toHex(alpha);
        String hexShadowAlpha = ColorUtils.toHex(shadowAlpha);
        owner.titleBarLayout.getBackground().setAlpha(alpha);
        owner.titleBarText.setTextColor(Color.parseColor("#"
                + hexAlpha
                + owner.titleColorHex));
        owner.backButton.setColorFilter(Color.parseColor("#"
                + hexAlpha
                + owner.titleColorHex));
        owner.backButton.setBackgroundDrawable(ShapeDrawableFactory.create(
                AppUtil.dpToPx(20), Color.parseColor("#"
                        + hexShadowAlpha
                        + "000000"),
                Color.parseColor("#"
                        + hexShadowAlpha
                        + "000000"),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            if (linearManager.getChildCount() > 0) {
                View firstVisibleView = linearManager.getChildAt(0);
                if (firstVisibleView.getTag() != null) {
                    int posid = Integer.parseInt(firstVisibleView.getTag().toString());
                    onVisibleItem(recyclerView, posid, linearManager.getChildCount(), owner.detailAdapter.getItemCount());
                }
            }
        }
    }

    public void onVisibleItem(RecyclerView recyclerView, int position, int visibleItemCount, int totalItemCount) {
    }
}
