package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * Click on a custom row: opens the host's target.
 */
class CustomClickListener implements View.OnClickListener {
    private final okZidingan host;

    CustomClickListener(okZidingan host) { this.host = host; }

    @Override
    public void onClick(View v) {
        UrlRouter.route(host.url, host.getContext());
    }
}
