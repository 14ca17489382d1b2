/*
 * Handles text selected on the okxiangqingjd page. Searching shows the loading dialog. If parsing
 * is enabled, the text goes to ClipGoodLoader, whose ShareParseCallback opens Caotao. Otherwise
 * Caotao opens directly with the raw text as leixing 2.
 */
package com.lormemex.detail;

import android.content.Intent;

import com.base.app.AppContext;
import com.lormemex.zsq.keshi.select.TextSelectionCallback;
import com.lormemex.zsq.net.goods.ClipGoodLoader;
import com.lormemex.zsq.net.goods.UserSession;

class ShareTextCallback implements TextSelectionCallback {
    final okxiangqingjd owner;

    ShareTextCallback(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onSearch(CharSequence text) {
        owner.loadingDialog.show();
        if (UserSession.isParseEnabled()) {
            new ClipGoodLoader(text.toString(), new ShareParseCallback(this));
        } else {
            Intent intent = new Intent(AppContext.get(), Caotao.class);
            intent.putExtra("leixing", 2);
            intent.putExtra("neirong", text.toString());
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; a launch failure
            // is only logged.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                AppContext.get().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copying selected text triggers nothing here.
     */
    @Override
    public void onCopy(CharSequence text) {
    }
}
