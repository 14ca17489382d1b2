package com.lormemex.detail;

import android.view.View;
import android.widget.ImageView;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.ShopGoodsLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop's goods on the detail screen: the first two goods of the shop's first page show their
 * pictures in the shop strip (a missing one hides its slot), and a tap on a picture opens that
 * goods' detail. Only the first page is asked for here.
 */
class ShopGoodsCallback implements ShopGoodsLoader.ShopListener, View.OnClickListener {
    final okxiangqing activity;

    ShopGoodsCallback(okxiangqing activity) {
        this.activity = activity;
    }

    @Override
    public void refreshItems(JSONArray arr) {
        show(activity.shopImage1, arr.optJSONObject(0));
        show(activity.shopImage2, arr.optJSONObject(1));
    }

    @Override
    public void appendItems(JSONArray arr) {
    }

    void show(ImageView view, JSONObject goods) {
        if (view == null) {
            return;
        }
        String image = goods == null ? "" : goods.optString("good_main_image",
                goods.optString("main_image", goods.optString("img")));
        if (image.length() == 0) {
            view.setVisibility(View.GONE);
            view.setTag(null);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setTag(goods);
        ImageLoader.getInstance().displayImage(image, view);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof JSONObject)) {
            return;
        }
        JSONObject goods = (JSONObject) v.getTag();
        String itemId = goods.optString("item_id", goods.optString("good_id"));
        if (itemId.length() > 0) {
            UrlRouter.openTaobaoDetail(activity, v, itemId, goods.optString("coupon_activity_id"));
        }
    }
}
