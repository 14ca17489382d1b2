/*
 * Receives open-app status codes and posts each one to okxiangqingjd's shared mainHandler as a
 * StatusRunnable, so the screen reacts on that handler's thread.
 */
package com.lormemex.detail;

import com.kepler.jd.Listener.OpenAppAction;

class OpenAppActionListener implements OpenAppAction {
    final okxiangqingjd owner;
    OpenAppActionListener(okxiangqingjd activity) {
        this.owner = activity;
    }

    public void onStatus(final int code, String str) {
        okxiangqingjd.mainHandler.post(new StatusRunnable(this, code));
    }
}
