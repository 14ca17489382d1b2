/*
 * Receives the links loaded by ClientBasicLoader and opens each one in Liulanqi. The first link
 * gets the "biaoti" extra "新手指引" and the second gets "常见问题". Each of the three callbacks first
 * dismisses owner.loadingDialog, so any loader outcome ends the owner's loading dialog.
 */
package com.lormemex.banner.keshi;

import android.content.Intent;

import com.lormemex.detail.Liulanqi;
import com.lormemex.zsq.net.goods.ClientBasicLoader;

/** 新手指引 / 常见问题链接回调 */
class GuideDialogCallback implements ClientBasicLoader.BasicConfigCallback {
    final MineView owner; GuideDialogCallback(MineView o){this.owner=o;}
    @Override public void onFirstLink(String url) {
        owner.loadingDialog.dismiss();
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "新手指引");
        intent.putExtra("url", url);
        owner.getContext().startActivity(intent);
    }
    @Override public void onSecondLink(String url) {
        owner.loadingDialog.dismiss();
        Intent intent = new Intent(owner.getContext(), Liulanqi.class);
        intent.putExtra("biaoti", "常见问题");
        intent.putExtra("url", url);
        owner.getContext().startActivity(intent);
    }
    /**
     * With no link, the loading dialog is dismissed and no page opens.
     */
    @Override public void onEmpty() { owner.loadingDialog.dismiss(); }
}
