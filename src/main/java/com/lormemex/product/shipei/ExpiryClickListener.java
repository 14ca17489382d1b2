package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * A tap on a one-cent (一分购) row: with an action listener set on the adapter it gets the row
 * ("yifen" and the row's JSON); without one the row's own jump is followed.
 */
class ExpiryClickListener implements View.OnClickListener {
    final HomeFeedAdapter.ExpiryHolder holder;

    ExpiryClickListener(HomeFeedAdapter.ExpiryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.itemData == null) {
            return;
        }
        if (holder.adapter.clickListener != null) {
            holder.adapter.clickListener.onActionClicked("yifen", holder.itemData.toString());
        } else {
            UrlRouter.handleJump(holder.itemData, holder.adapter.context);
        }
    }
}
