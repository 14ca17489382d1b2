package com.lormemex.zsq.duihua;

import android.content.Context;

/**
 * Opens at once on an item page to ask how to buy on the item's platform ("taobao", "jd", "pdd"):
 * "打开<platform app>" calls callback.onOpen(platform), "复制口令" callback.onCopy(platform); both
 * close it first.
 */
public class PlatformDialog extends MessageDialog {

    public interface Callback {
        void onOpen(String platform);

        void onCopy(String platform);
    }

    private final String platform;
    private final Callback callback;

    public PlatformDialog(Context context, String platform, Callback callback) {
        super(context, null);
        this.platform = platform;
        this.callback = callback;
        String app = appName(platform);
        titleView.setText("去" + app + "购买");
        messageView.setText("打开" + app + "领券下单，或复制口令后在" + app + "中打开");
        confirmButton.setText("打开" + app);
        cancelButton.setText("复制口令");
        show();
    }

    static String appName(String platform) {
        if ("jd".equals(platform)) return "京东";
        if ("pdd".equals(platform)) return "拼多多";
        return "淘宝";
    }

    @Override
    protected void onConfirm() {
        if (callback != null) callback.onOpen(platform);
    }

    @Override
    protected void onCancel() {
        if (callback != null) callback.onCopy(platform);
    }
}
