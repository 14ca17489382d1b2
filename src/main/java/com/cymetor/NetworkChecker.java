package com.cymetor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.app.AppContext;

/**
 * Whether downloads can run: isConnected tells whether the device has a working connection,
 * isAllowed whether that connection may be used now (it is available and not roaming).
 */
public class NetworkChecker {

    static NetworkInfo active(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isAllowed() {
        NetworkInfo info = active(AppContext.get());
        return info != null && info.isAvailable() && !info.isRoaming();
    }
}
