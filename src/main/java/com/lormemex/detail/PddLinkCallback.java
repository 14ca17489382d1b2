package com.lormemex.detail;

import android.net.Uri;

import com.common.util.AppUtil;
import com.lormemex.dftb.link.ProductLinkParser;
import com.lormemex.zsq.nav.UrlRouter;

/**
 * A goods link the browser resolved (ProductLinkParser): the goods id it gave, or else the link's
 * goods_id, opens the PDD goods detail; a link without one is left alone with a notice.
 */
class PddLinkCallback implements ProductLinkParser.UrlCallback {
    final Liulanqi browser;

    PddLinkCallback(Liulanqi browser) {
        this.browser = browser;
    }

    @Override
    public void onUrlResolved(String skuId, String shareUrl) {
        browser.progressDialog.dismiss();
        String goodsId = skuId == null ? "" : skuId;
        if (goodsId.length() == 0 && shareUrl != null && shareUrl.startsWith("http")) {
            String fromLink = Uri.parse(shareUrl).getQueryParameter("goods_id");
            goodsId = fromLink == null ? "" : fromLink;
        }
        if (goodsId.length() == 0) {
            AppUtil.showToast("未识别到商品");
            return;
        }
        UrlRouter.openPddDetail(browser, null, goodsId, "");
    }
}
