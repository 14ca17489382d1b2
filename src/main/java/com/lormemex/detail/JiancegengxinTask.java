package com.lormemex.detail;

import com.df.hzn.R;

/**
 * The bridge's jiancegengxin: checks for a newer version of the app under its mark; the answer
 * comes to the browser's BrowserUpdateListener.
 */
class JiancegengxinTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;


    JiancegengxinTask(Liulanqi.JavaScriptObject jsObject) {
        this.jsObject = jsObject;

    }

    @Override
    public void run() {
        jsObject.browser.sdkHelper.checkUpdate(jsObject.browser.getString(R.string.app_biaoshi));
    }
}
