package com.lormemex.detail;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.df.hzn.R;
import com.lormemex.zsq.net.goods.InviteCodeVerifier;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONObject;

/**
 * Result of checking the saved or installed invite code of Dengluyaoqing2: a valid code is kept
 * and Denglushouji3 opens with request 602; otherwise the manual entry panel shows with the code
 * filled in.
 */
class InstallLoginCallback implements InviteCodeVerifier.InviteCodeCallback {
    final Dengluyaoqing2 activity;
    InstallLoginCallback(Dengluyaoqing2 a) { activity = a; }

    @Override
    public void onSuccess(String code, JSONObject data) {
        activity.progressDialog.dismiss();
        PrefsUtil.putString("zhucepeizhi", "yaoping", code);
        Dengluyaoqing.saveInviteCode(code);
        activity.resultText = code;
        activity.dbj.setVisibility(View.INVISIBLE);
        activity.startActivityForResult(new Intent(activity, Denglushouji3.class), 602);
    }

    @Override
    public void onFailure(String msg) {
        activity.progressDialog.dismiss();
        activity.resultText = "";
        // yaoqingma is set first so the text watcher does not query the same code again.
        activity.yaoqingma = activity.daoxia;
        activity.yaoqing_text.setText(activity.daoxia);
        activity.dbj.setVisibility(View.VISIBLE);
        activity.installTimeout.removeMessages(0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20 * activity.getResources().getDisplayMetrics().density);
        background.setColor(ContextCompat.getColor(activity, R.color.app_queren_jia));
        activity.yaoqing_quren.setBackgroundDrawable(background);
        activity.yaoqing_quren.setText("请输入正确邀请码");
        activity.yaoqing_xiangqing.setVisibility(View.GONE);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
