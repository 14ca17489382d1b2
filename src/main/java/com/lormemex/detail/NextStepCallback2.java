/*
 * Reports the result of Denglushouji's code request back to that screen, sharing its
 * loadingDialog, countDown, countDownHandler and wangjiMode. Success closes the dialog, shows any
 * server message, stores the number, restarts the countdown and moves on to Dengluzuihou. Failure
 * only closes the dialog and shows a message.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * Result of the registration (mode 0) code request of Denglushouji: on success the number is saved under
 * zhucepeizhi/shouji, the resend countdown starts and Dengluzuihou opens with request 603.
 */
class NextStepCallback2 implements SmsCodeRequest.SmsCodeCallback {
    final Denglushouji activity;
    NextStepCallback2(Denglushouji a) { activity = a; }

    @Override
    public void onSmsSent(String phone, String msg, String url) {
        activity.loadingDialog.dismiss();
        if (msg != null && msg.length() > 0) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        PrefsUtil.putString("zhucepeizhi", "shouji", phone);
        // NextClickListener only sends while countDown is 60, so it is reset here before the
        // countdown message is queued.
        activity.countDown = 60;
        // Any message 99 still queued from an earlier send is removed first, so only one is
        // pending.
        activity.countDownHandler.removeMessages(99);
        activity.countDownHandler.sendEmptyMessageDelayed(99, 50);
        Intent intent = new Intent(activity, Dengluzuihou.class);
        // The "wangji" extra is only added for a non-zero mode; with mode 0 Dengluzuihou gets no
        // such extra.
        if (activity.wangjiMode != 0) {
            intent.putExtra("wangji", activity.wangjiMode);
        }
        activity.startActivityForResult(intent, 603);
    }

    @Override
    public void onError(String msg) {
        activity.loadingDialog.dismiss();
        // An empty server message falls back to the default failure text.
        Toast.makeText(activity, msg.length() > 0 ? msg : "验证码发送失败", Toast.LENGTH_SHORT).show();
    }
}
