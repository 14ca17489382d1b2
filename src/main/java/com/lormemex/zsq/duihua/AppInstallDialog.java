package com.lormemex.zsq.duihua;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens at once to say that an app the link needs (appName, packageName) is missing; "去安装"
 * opens its page in the app market, "取消" closes it.
 */
public class AppInstallDialog extends MessageDialog {
    private final String packageName;

    public AppInstallDialog(Context context, String packageName, String appName) {
        super(context, null);
        this.packageName = packageName;
        titleView.setText("提示");
        messageView.setText("您还没有安装" + appName + "，请先安装");
        confirmButton.setText("去安装");
        show();
    }

    @Override
    protected void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
