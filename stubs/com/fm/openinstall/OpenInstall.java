// Stand-in for OpenInstall: no install-attribution server here. getWakeUp hands the adapter the
// query parameters of the intent's link as a JSON object (its "channelCode" or "channel" parameter
// as the channel); getInstall hands the install parameters that a setting holds: the system
// property "hzn.openinstall.install", else the key "openinstall_install" in SharedPreferences
// "stubs" (a JSON text such as {"code":"AB12CD"}; empty when unset). Both answer on the main thread.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {
    public static final String INSTALL_PROPERTY = "hzn.openinstall.install";
    public static final String INSTALL_KEY = "openinstall_install";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Returns false (and calls nothing) when the intent carries no link. */
    public static boolean getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        final Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null) {
            return false;
        }
        String channel = "";
        JSONObject data = new JSONObject();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (name.equals("channelCode") || name.equals("channel")) {
                    channel = value;
                    continue;
                }
                try {
                    data.put(name, value);
                } catch (JSONException ignored) {
                }
            }
        }
        final AppData appData = new AppData(channel, data.length() == 0 ? "" : data.toString());
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onWakeUp(appData);
            }
        });
        return true;
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        String setting = System.getProperty(INSTALL_PROPERTY);
        if ((setting == null || setting.length() == 0) && context != null) {
            setting = context.getSharedPreferences("stubs", Context.MODE_PRIVATE).getString(INSTALL_KEY, "");
        }
        String channel = "";
        if (setting != null && setting.length() > 0) {
            try {
                channel = new JSONObject(setting).optString("channelCode", "");
            } catch (JSONException ignored) {
            }
        }
        final AppData appData = new AppData(channel, setting);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(appData);
            }
        });
    }
}
