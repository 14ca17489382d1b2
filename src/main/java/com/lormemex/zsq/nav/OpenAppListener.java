/*
 * Posts each app-open status and message to UrlRouter.handler as a StatusRunnable, which handles
 * it there.
 */
package com.lormemex.zsq.nav;

import com.kepler.jd.Listener.OpenAppAction;

/**
 * 唤起打开应用的回调监听
 */
class OpenAppListener implements OpenAppAction {

    @Override
    public void onStatus(final int i, final String s) {
        UrlRouter.handler.post(new StatusRunnable(this, i, s));
    }
}
