/*
 * Finishes a withdraw request. Success and error take the same path: close the loading dialog,
 * show the returned message and reload the withdraw data.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.WithdrawRequest;

    class WithdrawCallback implements WithdrawRequest.WithdrawCallback {
        final WithdrawClickListener withdrawClickListener;
//处理提现请求的回调结果
        WithdrawCallback(WithdrawClickListener withdrawClickListener) {
            this.withdrawClickListener = withdrawClickListener;
        }

        @Override
        public void onSuccess(String message) {
            withdrawClickListener.withdrawActivity.helper.dismiss();
            AppUtil.showToast(message);
            // Reloading on both outcomes refreshes withdrawApi's data whether or not the request
            // went through.
            withdrawClickListener.withdrawActivity.withdrawApi.reload();
        }

        @Override
        public void onError(String errorMessage) {
            withdrawClickListener.withdrawActivity.helper.dismiss();
            AppUtil.showToast(errorMessage);
            withdrawClickListener.withdrawActivity.withdrawApi.reload();
        }
    }
