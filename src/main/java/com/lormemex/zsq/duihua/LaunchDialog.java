package com.lormemex.zsq.duihua;

import android.app.Activity;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * The user agreement and privacy notice shown when the main screen starts, until the user agrees
 * once (kept in the "peizhi" prefs). Agreeing stores that and closes it; refusing closes the app's
 * main screen. Back and taps outside do not close it.
 */
public class LaunchDialog extends MessageDialog {
    static final String FILE = "peizhi";
    static final String KEY = "xieyi_tongyi";

    final Activity activity;

    public LaunchDialog(Activity activity) {
        super(activity, null);
        this.activity = activity;
        if (PrefsUtil.getBoolean(FILE, KEY, false)) {
            return;
        }
        setStyle(0);
        titleView.setText("用户协议与隐私政策");
        messageView.setText("欢迎使用！我们依据相关法律制定了《用户协议》和《隐私政策》，"
                + "在您使用前请仔细阅读并充分理解。我们会使用网络、存储、剪贴板等权限为您提供商品查询、"
                + "优惠券领取和分享服务，不会将您的个人信息用于其他用途。点击“同意”即表示您已阅读并同意上述协议。");
        confirmButton.setText("同意");
        cancelButton.setText("不同意");
        show(false);
    }

    @Override
    protected void onConfirm() {
        PrefsUtil.putBoolean(FILE, KEY, true);
    }

    @Override
    protected void onCancel() {
        activity.finish();
    }
}
