package com.lormemex.detail;

import android.content.Intent;

/**
 * Search handler for okxiangqing. The typed text is stored as keyword and then either looked up
 * through ClipGoodLoader, whose ClipResultCallback opens Caotao, or, when no user is logged in,
 * sent straight to Caotao with leixing 2.
 */
class InputCallback implements com.lormemex.zsq.keshi.select.TextSelectionCallback {
    final okxiangqing detailActivity;

    InputCallback(okxiangqing detailActivity) {
        this.detailActivity = detailActivity;
    }

    /**
     * Text changes are ignored; only onSearch acts.
     */
    public void onTextChanged(CharSequence text) {
    }

    @Override
    public void onSearch(CharSequence text) {
        detailActivity.keyword = text.toString();
        // The dialog shows on both paths; the logged-in path dismisses it in
        // ClipResultCallback, the logged-out path dismisses it directly.
        detailActivity.loadingDialog.show();
        // This checks isLoggedIn, whereas the copy buttons check isAuthenticated.
        if (com.lormemex.zsq.net.goods.UserSession.isLoggedIn()) {
            new com.lormemex.zsq.net.goods.ClipGoodLoader(text.toString(), new com.lormemex.detail.ClipResultCallback(this));
        } else {
            detailActivity.loadingDialog.dismiss();
            Intent intent = new Intent(com.base.app.AppContext.get(), Caotao.class);
            intent.putExtra("leixing", 2);
            intent.putExtra("neirong", text.toString());
            // The new-task flag is required because the application context starts the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                com.base.app.AppContext.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
