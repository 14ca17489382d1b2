/*
 * Handles the reply to the account-binding request sent by ModifyInfoClickListener.
 */
package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.UserInfoEditRequest;

class ModifyCallback implements UserInfoEditRequest.UserInfoEditCallback {
    final ModifyInfoClickListener callback;

ModifyCallback(ModifyInfoClickListener modifyInfoClickListener) {
    this.callback = modifyInfoClickListener;
}

@Override
public void onSuccess() {
    // On success it starts a BalanceRequest, whose UserInfoCallback later dismisses the progress
    // helper and swaps the views, and it also runs the activity's withdrawApi.
    AppUtil.showMessage("修改成功");
    BalanceRequest request = new BalanceRequest(new UserInfoCallback(this));
    request.send();
    callback.activity.withdrawApi.execute();
}

@Override
public void onError(String err) {
    // On error no further request follows, so the progress shown at submit is dismissed here.
    callback.activity.helper.dismiss();
    AppUtil.showMessage(err);
}
}
