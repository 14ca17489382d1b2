package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler that keeps a reference to the screen it works for.
 */
public class BaseHandler extends Handler {
    public Activity activity;

    public BaseHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
