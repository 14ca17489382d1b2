/*
 * On any message, after the base handler runs, this reloads the page's presenter as long as the
 * handler's activity field is still set.
 */
package com.lormemex.zsq.net.lei.goodslist;

import android.app.Activity;
import android.os.Message;

import com.lormemex.banner.keshi.ActivityHandler;

class ScrollHandler extends ActivityHandler {
    final ProductRankPage owner;

    ScrollHandler(ProductRankPage page, Activity activity) {
        super(activity);
        this.owner = page;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if (this.activity != null) {
            this.owner.presenter.reload();
        }
    }
}
