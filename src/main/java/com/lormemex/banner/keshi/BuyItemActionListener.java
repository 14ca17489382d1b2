package com.lormemex.banner.keshi;

import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.zsq.net.goods.BugGoodLoader;

/**
 * Taps on the one-cent page's header icons (凑单, 抢购单, 漏洞单, 猫超单, 福利; "全部" on the banner):
 * data is the type code ("leixing") of the tapped entry. The list is reloaded with that type, and
 * a listener set through setOn一份购返回 hears the tap as well.
 */
class BuyItemActionListener implements HomeFeedAdapter.ItemActionListener {
    final ok一分购 owner;

    BuyItemActionListener(ok一分购 owner) {
        this.owner = owner;
    }

    @Override
    public void onActionClicked(String action, String data) {
        if (owner.actionListener != null) {
            owner.actionListener.onActionClicked(action, data);
        }
        if (data == null || data.length() == 0) {
            return;
        }
        owner.loader = new BugGoodLoader(data, new BuyGoodsCallback(owner));
        owner.refreshLayout.setRefreshing(true);
        owner.loadMore();
    }
}
