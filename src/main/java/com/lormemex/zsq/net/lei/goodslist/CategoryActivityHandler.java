package com.lormemex.zsq.net.lei.goodslist;

import android.app.Activity;
import android.os.Message;

import com.lormemex.banner.keshi.ActivityHandler;

/**
 * Reloads the first page of its ProductCategoryPage when a message arrives (sent when a countdown ends), as
 * long as the screen is still there.
 */
class CategoryActivityHandler extends ActivityHandler {
    final ProductCategoryPage owner;

    CategoryActivityHandler(ProductCategoryPage page, Activity activity) {
        super(activity);
        this.owner = page;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if (this.activity != null && !this.activity.isFinishing()) {
            this.owner.presenter.reload();
        }
    }
}
