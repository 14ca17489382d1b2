package com.lormemex.banner.keshi;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * Click on an item row: forwards to the host's listener, or opens the item's target
 * when no listener is set.
 */
class ZhuauClickListener implements View.OnClickListener {
    private final Okzhuau zhuauHost;

    ZhuauClickListener(Okzhuau host) { this.zhuauHost = host; }

    @Override
    public void onClick(View v) {
        if (zhuauHost.listener != null) {
            zhuauHost.listener.onActionClicked(zhuauHost.data.optString("name"), zhuauHost.data.optString("leixing"));
            return;
        }
        UrlRouter.open(zhuauHost.data, zhuauHost.getContext());
    }
}
