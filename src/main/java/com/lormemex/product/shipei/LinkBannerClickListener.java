package com.lormemex.product.shipei;

import android.view.View;

/**
 * A tap on the link banner row: its "url" opens like any other link of the feed (http(s) in the
 * in-app browser, other schemes with the system). A banner without a link does nothing.
 */
class LinkBannerClickListener implements View.OnClickListener {
    final HomeFeedAdapter.LinkBannerHolder holder;

    LinkBannerClickListener(HomeFeedAdapter.LinkBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.url != null && holder.url.length() > 0) {
            holder.adapter.openUrl(holder.url);
        }
    }
}
