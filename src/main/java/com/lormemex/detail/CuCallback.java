package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.duihua.PlatformDialog;
import com.lormemex.zsq.nav.UrlRouter;

/**
 * How to buy, from the JD detail page's platform question: "打开京东" opens the goods' buy link in
 * the JD app (or the browser); "复制口令" copies the link.
 */
class CuCallback implements PlatformDialog.Callback {
    final okxiangqingjd owner;

    CuCallback(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen(String platform) {
        UrlRouter.openJd(owner, owner.buyUrl);
    }

    @Override
    public void onCopy(String platform) {
        if (owner.buyUrl == null || owner.buyUrl.length() == 0) {
            return;
        }
        AppUtil.copyToClipboard(owner.buyUrl);
        AppUtil.showToast("已复制，打开京东即可领券购买");
    }
}
