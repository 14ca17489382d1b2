package com.lormemex.detail;

import com.lormemex.zsq.net.goods.NoticeStatusLoader;

/**
 * The notice settings fetched when settings closes only refresh the stored user; the closed
 * screen has nothing to redraw.
 */
class DestroyNoticeCallback implements NoticeStatusLoader.NoticeListener {
    final MainActivity activity;
    DestroyNoticeCallback(MainActivity a) { activity = a; }

    @Override
    public void onNoticeDone() {
    }
}
