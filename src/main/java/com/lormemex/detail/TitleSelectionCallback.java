package com.lormemex.detail;

import android.content.Intent;

import com.base.app.AppContext;
import com.lormemex.zsq.keshi.select.TextSelectionCallback;
import com.lormemex.zsq.net.goods.ClipGoodLoader;
import com.lormemex.zsq.net.goods.UserSession;

/**
 * Text selected on the Taobao detail page's title: it is kept (the copy action copies it) and
 * looked up as goods when signed in (ClipCallback); otherwise the clipboard sheet searches it.
 */
class TitleSelectionCallback implements TextSelectionCallback {
    final okxiangqing owner;

    TitleSelectionCallback(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onSearch(CharSequence text) {
        owner.keyword = text.toString();
        if (UserSession.isLoggedIn()) {
            owner.loadingDialog.show();
            new ClipGoodLoader(text.toString(), new ClipCallback(this));
            return;
        }
        Intent intent = new Intent(AppContext.get(), Caotao.class);
        intent.putExtra("leixing", 2);
        intent.putExtra("neirong", text.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContext.get().startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
