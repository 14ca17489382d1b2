package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsq.net.goods.UserSession;

/**
 * Back arrow of Wodetixian, the same as the back key: on the bind page it returns to the withdraw
 * page when an account is already bound, otherwise the screen closes.
 */
class OnCancelClickListener implements View.OnClickListener {
    final Wodetixian activity;
    OnCancelClickListener(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (activity.root2.getVisibility() == View.VISIBLE && UserSession.getAlipayAccount().length() > 0) {
            activity.root2.setVisibility(View.GONE);
            activity.root.setVisibility(View.VISIBLE);
        } else {
            activity.finish();
        }
    }
}
