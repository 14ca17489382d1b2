package com.lormemex.zsq.duihua;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shown after the pictures are saved and the text copied for a WeChat post: "打开微信" starts
 * WeChat, where the user pastes the text and picks the pictures; "取消" only closes it.
 */
public class ShareTipDialog extends MessageDialog {
    static final String WECHAT = "com.tencent.mm";

    public ShareTipDialog(Context context) {
        super(context, null);
        titleView.setText("分享提示");
        messageView.setText("图片已保存到相册，文案已复制。\n打开微信发朋友圈，粘贴文案并选择图片即可。");
        confirmButton.setText("打开微信");
    }

    @Override
    protected void onConfirm() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT);
        if (intent == null) {
            Toast.makeText(context, "还未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
