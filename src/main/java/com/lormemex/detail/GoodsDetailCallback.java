package com.lormemex.detail;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.goods.TklConverter;

import java.text.DecimalFormat;

/**
 * A group-buy item's Taobao password (openGroupPurchase): the item's description, its prices and
 * the password are copied for pasting into Taobao; no password, no copy.
 */
class GoodsDetailCallback implements TklConverter.TklListener {
    final Liulanqi browser;
    private final String itemId;
    private final String clickUrl;
    private final double origPrice;
    private final double groupPrice;
    private final String description;

    GoodsDetailCallback(Liulanqi browser, String itemId, String clickUrl, double origPrice,
            double groupPrice, String description) {
        this.browser = browser;
        this.itemId = itemId;
        this.clickUrl = clickUrl;
        this.origPrice = origPrice;
        this.groupPrice = groupPrice;
        this.description = description;
    }

    @Override
    public void onTkl(String tkl) {
        browser.progressDialog.dismiss();
        if (tkl == null || tkl.length() == 0) {
            AppUtil.showToast("获取拼团口令失败");
            return;
        }
        browser.pendingItemId = itemId;
        browser.pendingClickUrl = clickUrl;
        DecimalFormat df = new DecimalFormat("#0.##");
        String text = (description == null || description.length() == 0 ? "" : description + "\n")
                + "原价¥" + df.format(origPrice) + " 拼团价¥" + df.format(groupPrice) + "\n" + tkl;
        AppUtil.saveUrl(text); // the app's own copy: the clipboard check does not offer it back
        AppUtil.copyText(text);
        AppUtil.showToast("拼团口令已复制，打开手机淘宝即可参团");
    }
}
