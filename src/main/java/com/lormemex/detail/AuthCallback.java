package com.lormemex.detail;

import com.lormemex.zsq.net.goods.AuthDialogController;

/** After the share authorization on the PDD detail page: goes on to the share poster. */
class AuthCallback implements AuthDialogController.AuthCallback {
    final okxiangqingpdd owner;

    AuthCallback(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onAuthFinished() {
        owner.onBuyClick();
    }
}
