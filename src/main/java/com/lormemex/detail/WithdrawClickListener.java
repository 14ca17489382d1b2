/*
 * Checks a withdraw request before sending it. Without a usable Alipay account string it switches
 * from the root view to root2; otherwise it checks the amount against the minimum and the cash
 * balance, then sends it.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.net.goods.WithdrawRequest;

    class WithdrawClickListener implements View.OnClickListener {
        final Wodetixian withdrawActivity;
//提交提现申请的点击事件监听器
        WithdrawClickListener(Wodetixian withdrawActivity) {
            this.withdrawActivity = withdrawActivity;
        }

        @Override
        public void onClick(View view) {
            // An account string shorter than 5 characters counts as unset. The view swap and
            // initBindView2 run only while root2 is hidden, so repeated taps do nothing.
            if (UserSession.getAlipayAccount().length() < 5) {
                if (withdrawActivity.root2.getVisibility() == View.GONE) {
                    withdrawActivity.root2.setVisibility(View.VISIBLE);
                    withdrawActivity.root.setVisibility(View.GONE);
                    withdrawActivity.initBindView2();
                }
            } else if (withdrawActivity.isAmountValid()) {
                double amount = 0.0;
                try {
                    // Unparseable text leaves amount at 0.0, which then fails the minimum check
                    // whenever min is above zero.
                    amount = Double.parseDouble(withdrawActivity.金额.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (Double.isNaN(amount)) {
                    amount = 0.0;  // 如果输入无效时按0处理
                }
                double min = Double.parseDouble(ApiUrls.getMinWithdrawAmount());
                if (Double.isNaN(min)) {
                    min = 1.0;  // 最低提现金额无效时按1元处理
                }

                // Example: with a minimum of 10 and an input of 5, a toast names the minimum and
                // no request is sent.
                if (amount < min) {
                    AppUtil.showToast("未达到最低提现金额" + min + "元");
                    return;
                }
                if (amount > withdrawActivity.cashBalance) {
                    AppUtil.showToast("提现金额不可大于可提现金额");
                    return;
                }
                WithdrawRequest requester = new WithdrawRequest(new WithdrawCallback(this));
                // The amount is sent as formatted by df, and the loading dialog opens after the
                // request starts; WithdrawCallback closes it.
                requester.requestWithdraw(withdrawActivity.df.format(amount));
                withdrawActivity.helper.show();
            }
        }
    }
