/*
 * Android Handler subclass that keeps a reference to an Activity in a public field.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.os.Handler;

public class ActivityHandler extends Handler {
    public Activity activity;

    public ActivityHandler(Activity activity) {
        super();
        this.activity = activity;
    }
}
