/*
 * Notice listener for Denglu whose completion callback is empty, so the end of the notice status
 * load triggers no action.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.NoticeStatusLoader;

class LoginStartCallback implements NoticeStatusLoader.NoticeListener {
    final Denglu activity;
    LoginStartCallback(Denglu a) { activity = a; }

    @Override
    public void onNoticeDone() {
    }
}
