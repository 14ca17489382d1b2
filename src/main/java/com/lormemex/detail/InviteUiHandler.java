package com.lormemex.detail;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * Debounced invite-code query of Dengluyaoqing: message 99 looks up the code in yaoqingma. A known
 * code shows the inviter's avatar and nickname, stores the code under zhucepeizhi/yaoping and
 * keeps it in resultText, which lets the confirm button continue; an unknown one clears it and
 * hides the details again.
 */
class InviteUiHandler extends Handler implements InviteCodeVerifier.InviteCodeCallback {
    final Dengluyaoqing activity;
    InviteUiHandler(Dengluyaoqing a) { activity = a; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 99 || activity.yaoqingma.length() <= 5) return;
        activity.progressDialog.show();
        new InviteCodeVerifier(activity.yaoqingma, this);
    }

    void styleButton(boolean ready) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * activity.getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(activity, ready ? R.color.app_queren : R.color.app_queren_jia));
        activity.yaoqing_quren.setBackgroundDrawable(background);
        activity.yaoqing_quren.setText(ready ? "下一步" : "请输入正确邀请码");
    }

    @Override
    public void onSuccess(String code, JSONObject data) {
        activity.progressDialog.dismiss();
        styleButton(true);
        activity.yaoqing_xiangqing.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(data.optString("avatar"), activity.yaoqing_xiangqing_img, application.defaultImageOptions);
        activity.yaoqing_xiangqing_name.setText(data.optString("nickname"));
        PrefsUtil.putString("zhucepeizhi", "yaoping", code);
        activity.resultText = code;
    }

    @Override
    public void onFailure(String msg) {
        activity.resultText = "";
        activity.progressDialog.dismiss();
        styleButton(false);
        activity.yaoqing_xiangqing.setVisibility(View.GONE);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
