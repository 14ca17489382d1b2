package com.lormemex.banner.keshi;

import android.view.View;

/**
 * Click on an XOkpinpai item: reads the goods id from the item json and
 * passes it to loadProduct when present.
 */
class PinpaiClickListener implements View.OnClickListener {
    private final XOkpinpai host;

    PinpaiClickListener(XOkpinpai host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        String shangpinid = host.itemJson.optString("id");
        if (shangpinid.length() > 0) {
            host.loadProduct(shangpinid);
        }
    }
}
