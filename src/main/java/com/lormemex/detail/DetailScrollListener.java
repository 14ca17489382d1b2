package com.lormemex.detail;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.product.shipei.ShapeDrawableFactory;
import com.lormemex.zsqdlb.util.HexColor;

/**
 * Fades the title bar in as the list scrolls, using how far the first child has moved above the
 * top of the list.
 */
class DetailScrollListener extends RecyclerView.OnScrollListener {
    final okxiangqing owner;

    DetailScrollListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Stays 0 if the lookup below throws, for example when the list has no child yet, so the
        // bar is then fully transparent.
        int scrollDistance = 0;
        super.onScrolled(recyclerView, dx, dy);
        try {
            // While the header title is still the first child, its negated top is the scrolled
            // distance. Once it has left the screen, the bar is treated as fully faded in.
            if (owner.detailList.getChildAt(0).findViewById(R.id.view_detail_head_item_titleTv) != null)
                scrollDistance = (owner.detailList.getChildAt(0).getTop() * -1);
            else
                scrollDistance = owner.titleFadeDistance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clamping to 0..titleFadeDistance keeps alpha within 0..255. For example, 50 of a fade
        // distance of 100 gives 127. titleFadeDistance must not be 0.
        if (scrollDistance > owner.titleFadeDistance) {
            scrollDistance = owner.titleFadeDistance;
        }
        if (scrollDistance < 0) {
            scrollDistance = 0;
        }
        // title bar opacity follows how far the header has scrolled away
        int alpha = scrollDistance * 255 / owner.titleFadeDistance;
        // While firstScroll is set, an alpha of 250 or more is forced to 0. The first alpha
        // between 1 and 249 clears the flag.
        if (owner.firstScroll)
            if (alpha >= 250) {
                alpha = 0;
            } else if (alpha > 0) {
                owner.firstScroll = false;
            }
        // This is 159 - alpha clamped to 0..96. Alpha 0 to 63 gives 96, alpha 100 gives 59, and
        // alpha 159 or more gives 0.
        int r2 = 255 - alpha - 96;
        if (r2 < 0)
            r2 = 0;
        if (r2 > 96)
            r2 = 96;
        String str2 = HexColor.toHex(alpha),
                str = HexColor.toHex(r2);
        owner.titleBar.getBackground().setAlpha(alpha);
        // Color.parseColor accepts only 6 or 8 hex digits, so the prefix plus titleColorRgb must
        // form #AARRGGBB.
        owner.titleText.setTextColor(Color.parseColor("#" + str2 + owner.titleColorRgb));
        owner.backIcon.setColorFilter(Color.parseColor("#" + str2 + owner.titleColorRgb));
        owner.backIcon.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dip2px(20), Color.parseColor("#" + str + "000000"), Color.parseColor("#" + str + "000000"), -2));
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            // The first child's tag must be a decimal integer string. Any other non-null tag makes
            // parseInt throw, and nothing here catches it.
            if (linearManager.getChildCount() > 0) {
                View firstChild = linearManager.getChildAt(0);
                if (firstChild.getTag() != null)
                    onTaggedItemVisible(recyclerView, Integer.parseInt(firstChild.getTag().toString()), linearManager.getChildCount(), owner.listAdapter.getItemCount());
            }
        }
    }

    public void onTaggedItemVisible(RecyclerView recyclerView, int position, int visibleCount, int totalCount) {
    }
}
