package com.lormemex.detail;

/**
 * A NoticeListener for Zhuye whose onNoticeDone does nothing, so a finished notice load has no
 * effect here.
 */
class EmptyCallback implements com.lormemex.zsq.net.goods.NoticeStatusLoader.NoticeListener {
    final Zhuye homeActivity;

    EmptyCallback(Zhuye homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onNoticeDone() {
    }
}
