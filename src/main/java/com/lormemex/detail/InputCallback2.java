/*
 * Handles a search on selected text for okxiangqingpdd by first showing the loading dialog. A
 * logged-in user's text goes to a new ClipGoodLoader with a ClipCallback. Otherwise Caotao opens
 * with the text under "neirong" and 2 under "leixing".
 */
package com.lormemex.detail;

import android.content.Intent;

import com.base.app.AppContext;
import com.lormemex.zsq.keshi.select.TextSelectionCallback;
import com.lormemex.zsq.net.goods.ClipGoodLoader;
import com.lormemex.zsq.net.goods.UserSession;

class InputCallback2 implements TextSelectionCallback {
    final okxiangqingpdd owner;
    InputCallback2(okxiangqingpdd activity) {
        this.owner = activity;
    }

    public void onTextChanged(CharSequence text) {
    }

    public void onSearch(CharSequence name) {
        owner.loadingDialog.show();
        if (UserSession.isLoggedIn()) {
            new ClipGoodLoader(name.toString(), new ClipCallback(this));
            return;
        }
        Intent tt = new Intent(AppContext.get(), Caotao.class);
        tt.putExtra("leixing", 2);
        tt.putExtra("neirong", name.toString());
        // The new-task flag is needed because the start goes through the application context
        // rather than an activity.
        tt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.get().startActivity(tt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
