/*
 * Fades a detail page's title bar in as its header scrolls away. The owner is either an
 * okxiangqing or an okxiangqingpdd page. The constructor sets exactly one owner field, and each
 * callback branches on it. Alpha goes from 0 to 255 across the owner's fade distance, while the
 * back button's dark round backing fades the other way, capped at 96. For okxiangqing owners, a
 * settled scroll also reads the first child's tag and reports it to onTaggedItemVisible.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.product.shipei.ShapeDrawableFactory;
import com.lormemex.zsqdlb.util.HexColor;

class DetailScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set only by the okxiangqing constructor; null when the owner is a PDD page.
     */
    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    DetailScrollListener(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    /** The PDD detail page's list: its title bar fades in over scrollThreshold. */
    DetailScrollListener(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    /**
     * The fade of the PDD page: alpha follows how far the header (the list's first row)
     * has moved up, out of fadeDistance; once the header is gone the bar is fully shown.
     */
    static void fade(RecyclerView list, int fadeDistance, View bar, TextView title, String colorHex, ImageView back) {
        // Clamping to at least 1 keeps the alpha division below from dividing by zero.
        int fade = Math.max(1, fadeDistance);
        int distance = fade;
        View first = list.getChildAt(0);
        // If the first visible child is not adapter position 0, the header is off screen, so
        // distance stays at the full fade.
        if (first != null && list.getChildAdapterPosition(first) == 0) {
            distance = -first.getTop();
        }
        distance = Math.max(0, Math.min(fade, distance));
        // Example: fade 300 and a header top of -150 give distance 150 and alpha 127 (150 * 255 /
        // 300, truncated). Backing is then 159 - 127 = 32.
        int alpha = distance * 255 / fade;
        int backing = Math.max(0, Math.min(96, 159 - alpha));
        bar.getBackground().setAlpha(alpha);
        title.setTextColor(Color.parseColor("#" + HexColor.toHex(alpha) + colorHex));
        back.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dip2px(20), Color.argb(backing, 0, 0, 0),
                Color.argb(backing, 0, 0, 0), -2));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pddOwner != null) {
            super.onScrolled(recyclerView, dx, dy);
            fade(recyclerView, pddOwner.scrollThreshold, pddOwner.titleBar, pddOwner.titleText,
                    pddOwner.bgColorHex, pddOwner.backBtn);
            return;
        }
        int scrollDistance = 0;
        super.onScrolled(recyclerView, dx, dy);
        try {
            // The header row is the one that holds the title view. If the first child lacks it,
            // the header has scrolled off and the full fade distance is used. An empty list throws
            // on getChildAt(0), which leaves distance at 0.
            if (owner.recyclerView.getChildAt(0).findViewById(R.id.view_detail_head_item_titleTv) != null)
                scrollDistance = (owner.recyclerView.getChildAt(0).getTop() * -1);
            else
                scrollDistance = owner.fadeDistance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scrollDistance > owner.fadeDistance) {
            scrollDistance = owner.fadeDistance;
        }
        if (scrollDistance < 0) {
            scrollDistance = 0;
        }
        // title bar opacity follows how far the header has scrolled away
        int alpha = scrollDistance * 255 / owner.fadeDistance;
        // While titleBarTransparent is set, an alpha of 250 or more is forced to 0. The first
        // alpha between 1 and 249 clears the flag, so later scrolls fade normally.
        if (owner.titleBarTransparent)
            if (alpha >= 250) {
                alpha = 0;
            } else if (alpha > 0) {
                owner.titleBarTransparent = false;
            }
        // 255 - alpha - 96 is 159 - alpha, clamped to 0..96. A clear bar keeps the full backing of
        // 96, and alpha 159 or more removes it.
        int r2 = 255 - alpha - 96;
        if (r2 < 0)
            r2 = 0;
        if (r2 > 96)
            r2 = 96;
        // Each hex alpha becomes the prefix of an #AARRGGBB string, so titleColorHex must supply
        // the remaining six hex digits or Color.parseColor throws.
        String str2 = HexColor.toHex(alpha),
                str = HexColor.toHex(r2);
        owner.titleBarLayout.getBackground().setAlpha(alpha);
        owner.titleBarText.setTextColor(Color.parseColor("#" + str2 + owner.titleColorHex));
        owner.backButton.setColorFilter(Color.parseColor("#" + str2 + owner.titleColorHex));
        owner.backButton.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dip2px(20), Color.parseColor("#" + str + "000000"), Color.parseColor("#" + str + "000000"), -2));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only okxiangqing owners report tagged items; for a PDD owner this path stops here.
        if (owner == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            if (linearManager.getChildCount() > 0) {
                View firstChild = linearManager.getChildAt(0);
                // The tag must parse as an integer, or Integer.parseInt throws
                // NumberFormatException, which is not caught here.
                if (firstChild.getTag() != null)
                    onTaggedItemVisible(recyclerView, Integer.parseInt(firstChild.getTag().toString()), linearManager.getChildCount(), owner.adapter.getItemCount());
            }
        }
    }

    /**
     * Empty hook that receives the tagged position, the visible child count and the adapter total;
     * a subclass can override it to react.
     */
    public void onTaggedItemVisible(RecyclerView recyclerView, int position, int visibleCount, int totalCount) {
    }
}
