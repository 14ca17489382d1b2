/*
 * Handles the copy action on the okxiangqingjd page. A logged-out user is sent to login. Otherwise
 * a non-empty buyUrl lets the recommendation text be copied; without one, a coupon request starts
 * behind the loading dialog.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.UserSession;

class CopyClickListener2 implements View.OnClickListener {
    final okxiangqingjd owner;

    CopyClickListener2(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            if (owner.buyUrl.length() > 0) {
                AppUtil.copyToClipboard(owner.recommendTv.getText().toString());
                AppUtil.toast("复制成功");
            } else {
                owner.loadingDialog.show();
                owner.requestHelper.requestCoupon(owner.goodId, owner.couponUrl);
            }
        } else {
            owner.goToLogin();
        }
    }
}
