package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

/** Click on a headline row: opens the host's target. */
class ToutiaoClickListener implements View.OnClickListener {
    private final Oktoutiao toutiaoHost;

    ToutiaoClickListener(Oktoutiao host) { this.toutiaoHost = host; }

    @Override
    public void onClick(View v) {
        UrlRouter.open(toutiaoHost.data, toutiaoHost.getContext());
    }
}
