package com.lormemex.detail;

import com.lormemex.zsq.net.goods.TaobaoAuthorizer;

/**
 * The bridge's taobaoshouquan: starts the Taobao authorisation (TaobaoAuthorizer), on the main
 * thread.
 */
class TaobaoshouquanTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;


    TaobaoshouquanTask(Liulanqi.JavaScriptObject jsObject) {
        this.jsObject = jsObject;

    }

    @Override
    public void run() {
        new TaobaoAuthorizer(jsObject.browser);
    }
}
