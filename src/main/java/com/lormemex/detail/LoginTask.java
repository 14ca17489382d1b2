package com.lormemex.detail;

import android.content.Intent;

/**
 * The bridge's login: the page wants a logged-in user, so the login screen opens; coming back
 * (request 601) loads the page again with the new token.
 */
class LoginTask implements Runnable {
    final Liulanqi.JavaScriptObject jsObject;


    LoginTask(Liulanqi.JavaScriptObject jsObject) {
        this.jsObject = jsObject;

    }

    @Override
    public void run() {
        jsObject.browser.startActivityForResult(new Intent(jsObject.browser, Denglu.class), 601);
    }
}
