/*
 * Click handler bound to one banner position, fixed at construction, which it passes to
 * bannerView.callback.setPage on each click.
 */
package com.lormemex.banner.keshi;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final BannerView bannerView;
    private final int position;

    PositionClickListener(BannerView bannerView, int position) {
        this.bannerView = bannerView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        bannerView.callback.setPage(position);
    }
}
