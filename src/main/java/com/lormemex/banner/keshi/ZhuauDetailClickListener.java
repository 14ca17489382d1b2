package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * Click on an item: forwards to the host's listener, or opens the item's target
 * when no listener is set.
 */
class ZhuauDetailClickListener implements View.OnClickListener {
    private final XOkzhuau host;

    ZhuauDetailClickListener(XOkzhuau host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.buyResultListener != null) {
            host.buyResultListener.onActionClicked(host.itemJson.optString("name"), host.itemJson.optString("leixing"));
        } else {
            UrlRouter.open(host.itemJson, host.getContext());
        }
    }
}
