// Stand-in for JD Kepler's KeplerApiManager: start-up succeeds when an app key and secret are given;
// opening a page sends an ACTION_VIEW intent for its URL and reports the status to the OpenAppAction
// (no app for it: OpenAppAction_result_NoJDAPP, so the caller shows it as H5).
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    public static void asyncInitSdk(Application application, String appKey, String keySecret,
                                    AsyncInitListener listener) {
        if (listener == null) {
            return;
        }
        if (application == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(keySecret)) {
            listener.onFailure();
        } else {
            listener.onSuccess();
        }
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public KelperTask openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter,
                                         OpenAppAction action) {
        KelperTask task = new KelperTask();
        if (action != null) {
            action.onStatus(OpenAppAction.OpenAppAction_start_loading, url);
        }
        int status;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            status = OpenAppAction.OpenAppAction_result_APP;
        } catch (ActivityNotFoundException e) {
            status = OpenAppAction.OpenAppAction_result_NoJDAPP;
        }
        if (action != null && !task.isCancel()) {
            action.onStatus(status, url);
        }
        return task;
    }
}
