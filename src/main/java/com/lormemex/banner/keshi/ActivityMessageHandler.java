/*
 * Activity-bound Handler that holds the discover page; dispatchMessage runs the base
 * ActivityHandler dispatch and then returns, doing nothing further whether or not activity is
 * null.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Message;

class ActivityMessageHandler extends ActivityHandler {
    final ok新发现 discoverPage;

    ActivityMessageHandler(ok新发现 discoverPage, Activity activity) {
        super(activity);
        this.discoverPage = discoverPage;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (activity == null) {
            return;
        }

    }
}
