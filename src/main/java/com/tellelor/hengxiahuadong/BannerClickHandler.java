package com.tellelor.hengxiahuadong;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.GoodsFetcher;

import org.json.JSONObject;

/**
 * A tap on an item of the cover-flow banner: an item naming a goods ("good_id", with its coupon
 * "quan_id") opens that goods' detail screen, looked up first if the router cannot open it at
 * once (JsonResultListener then opens it); any other item follows its own jump.
 */
class BannerClickHandler implements AdapterView.OnItemClickListener {
    final BaiGundong banner;

    BannerClickHandler(BaiGundong banner) {
        this.banner = banner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= banner.items.size()) {
            return;
        }
        JSONObject item = banner.items.get(position);
        String goodId = item.optString("good_id");
        if (goodId.length() == 0) {
            UrlRouter.handleJump(item, banner.context);
            return;
        }
        String couponId = item.optString("quan_id");
        if (!UrlRouter.openTaobaoDetail((Activity) banner.context, view, goodId, couponId)) {
            banner.loader.show();
            new GoodsFetcher(new JsonResultListener(this)).loadDetail(goodId, couponId);
        }
    }
}
