package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.duihua.PlatformDialog;
import com.lormemex.zsq.nav.UrlRouter;

/**
 * How to buy, from a detail page's platform question (Taobao or PDD goods): "打开" opens the goods
 * in the platform's app (Taobao: its password link, else the plain link; PDD: its app link, else
 * the in-app browser); "复制口令" copies the Taobao password (the link when there is none) or the PDD
 * link.
 */
class PlatformCallback implements PlatformDialog.Callback {
    final okxiangqing owner;
    final okxiangqingpdd pddOwner;

    PlatformCallback(okxiangqing owner) {
        this.owner = owner;
        this.pddOwner = null;
    }

    PlatformCallback(okxiangqingpdd owner) {
        this.owner = null;
        this.pddOwner = owner;
    }

    @Override
    public void onOpen(String platform) {
        if (owner != null) {
            owner.openTaobao();
        } else {
            UrlRouter.openPdd(pddOwner, pddOwner.buyUrl, pddOwner.pageUrl == null ? "" : pddOwner.pageUrl);
        }
    }

    @Override
    public void onCopy(String platform) {
        String text;
        if (owner != null) {
            text = owner.buyTkl == null || owner.buyTkl.length() == 0 || owner.buyTkl.equals("无淘口令")
                    ? owner.buyUrl : owner.buyTkl;
        } else {
            text = pddOwner.buyUrl;
        }
        if (text == null || text.length() == 0) {
            return;
        }
        AppUtil.copyToClipboard(text);
        AppUtil.showToast("已复制，打开" + (owner != null ? "淘宝" : "拼多多") + "即可领券购买");
    }
}
