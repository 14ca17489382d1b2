// Stand-in for the QQ SDK's Tencent: shares to QQ or Qzone by sending an ACTION_SEND intent (to
// the QQ app when it is installed) and reports completion to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final Context context;

    private Tencent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        // The app id is ignored here, while the QQ SDK needs it to register the app with QQ.
        return new Tencent(context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        append(text, params.getString("summary"));
        append(text, params.getString("targetUrl"));
        Object image = params.get("imageUrl");
        if (image instanceof String) {
            append(text, (String) image);
        } else if (image instanceof ArrayList) {
            for (Object url : (ArrayList<?>) image) {
                append(text, String.valueOf(url));
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (isInstalled(QQ_PACKAGE)) {
            intent.setPackage(QQ_PACKAGE);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-6, "no app can share this", e.getMessage()));
            }
            return;
        }
        if (listener != null) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
            }
            // onComplete gets ret 0 as soon as the intent starts, whether or not anything is
            // shared. The QQ SDK reports the outcome later, through the activity result.
            listener.onComplete(response);
        }
    }

    private boolean isInstalled(String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void append(StringBuilder sb, String part) {
        if (part != null && part.length() > 0) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(part);
        }
    }
}
