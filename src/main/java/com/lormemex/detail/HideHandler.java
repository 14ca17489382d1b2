package com.lormemex.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler for okxiangqing that, for any message it dispatches, hides abc2View and then removes
 * every pending what-0 message from the activity's mainHandler.
 */
class HideHandler extends Handler {
    final okxiangqing detailActivity;

    HideHandler(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // The try ensures that a failure in setVisibility does not skip removeMessages.
        try {
            detailActivity.abc2View.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        detailActivity.mainHandler.removeMessages(0);
    }
}
