package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Message;

/**
 * Message 1, sent 10 s after the home tab is built, starts a walk over the cart items looking for
 * price drops (HomeFragmentView.GoodsLoader starts it from its constructor). Nothing is done once
 * the activity is gone.
 */
class PullTimeHandler extends ActivityHandler {
    final HomeFragmentView host;

    PullTimeHandler(HomeFragmentView host, Activity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        if (activity != null && message.what == 1) {
            host.new GoodsLoader();
        }
    }
}
