package com.lormemex.zsq.net.lei.goodslist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final oku4e00u5c0fu65f6u75afu62a2 owner;

    SpacingItemDecoration(oku4e00u5c0fu65f6u75afu62a2 page) {
        this.owner = page;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = 0;

        try {
            if (view.getTag() != null) {
                position = (Integer)view.getTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The last item gets a margin on both sides
        if (position == this.owner.adapter.items.size() - 1) {
            outRect.right = com.base.app.AppUtil.dp(10);
            outRect.left = com.base.app.AppUtil.dp(10);
        } else {
            outRect.right = com.base.app.AppUtil.dp(0);
            outRect.left = com.base.app.AppUtil.dp(10);
        }

    }
}
