package com.lormemex.banner.keshi;

import android.app.Activity;
import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

/**
 * Click on the "buy" button: opens the item by its good_item_id when the view
 * type is 2, otherwise tries to open it by id and loads the product when that fails.
 */
class PinpaidaBuyListener implements View.OnClickListener {
    private final XOkpinpaida host;

    PinpaidaBuyListener(XOkpinpaida host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.viewType == 2) {
            String shangpinid = host.itemJson.optString("good_item_id");
            UrlRouter.openGoodsItem((Activity) host.context, host.imageView, shangpinid, "");
        } else {
            String shangpinid = host.itemJson.optString("id");
            boolean canopen = UrlRouter.tryOpenGoods((Activity) host.context, host.imageView, shangpinid);
            if (!canopen) {
                host.imageLoaderHelper.show();
                host.loadProduct(shangpinid);
            }
        }
    }
}
