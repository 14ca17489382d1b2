// Stand-in for Umeng's UMConfigure: notes the analytics set-up in the log; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + context.getPackageName() + " deviceType=" + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        Log.i("UMConfigure", "processEvent=" + enable);
    }
}
