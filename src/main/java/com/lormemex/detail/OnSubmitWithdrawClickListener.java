package com.lormemex.detail;

import android.view.View;
import android.widget.Toast;

import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.net.goods.WithdrawRequest;

/**
 * Withdraw button of Wodetixian. Without a bound Alipay account the bind page opens; otherwise the
 * amount must be above zero, at least the minimum and at most the balance before the request is
 * sent. The balance is reloaded after either answer.
 */
class OnSubmitWithdrawClickListener implements View.OnClickListener, WithdrawRequest.WithdrawCallback {
    final Wodetixian activity;
    OnSubmitWithdrawClickListener(Wodetixian a) { activity = a; }

    @Override
    public void onClick(View v) {
        if (UserSession.getAlipayAccount().length() < 5) {
            activity.initBindView2();
            activity.root.setVisibility(View.GONE);
            activity.root2.setVisibility(View.VISIBLE);
            return;
        }
        if (!activity.isAmountValid()) {
            activity.zuo(activity.金额);
            return;
        }
        double amount = Double.parseDouble(activity.金额.getText().toString());
        double minimum = 0;
        try {
            minimum = Double.parseDouble(UserSession.getMinShow());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amount < minimum) {
            Toast.makeText(activity, "最低提现金额为" + UserSession.getMinShow() + "元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount > activity.cashBalance) {
            Toast.makeText(activity, "可提现金额不足", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.helper.show();
        new WithdrawRequest(this).requestWithdraw(activity.金额.getText().toString());
    }

    @Override
    public void onSuccess(String msg) {
        activity.helper.dismiss();
        Toast.makeText(activity, msg.length() > 0 ? msg : "提现申请已提交", Toast.LENGTH_SHORT).show();
        activity.金额.setText("");
        activity.withdrawApi.load();
    }

    @Override
    public void onError(String msg) {
        activity.helper.dismiss();
        Toast.makeText(activity, msg.length() > 0 ? msg : "提现失败", Toast.LENGTH_SHORT).show();
        activity.withdrawApi.load();
    }
}
