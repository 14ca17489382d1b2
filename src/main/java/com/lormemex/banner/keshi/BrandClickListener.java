package com.lormemex.banner.keshi;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * A tap on a brand goods cell opens the goods detail for its good_item_id, with the tapped cell as
 * the opening picture. A cell without an item (or outside an Activity) does nothing.
 */
class BrandClickListener implements View.OnClickListener {
    final okpinpaimx host;

    BrandClickListener(okpinpaimx host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.data == null || !(host.getContext() instanceof Activity)) {
            return;
        }
        String itemId = host.data.optString("good_item_id");
        if (itemId.length() > 0) {
            UrlRouter.openTaobaoDetail((Activity) host.getContext(), v, itemId, "");
        }
    }
}
