/*
 * Handles goods detail loader results for either page type, and the constructor sets exactly one
 * owner field. For okxiangqingjd, it inserts shop recommendations after the first row, fills the
 * secondary recommendation list, and binds the goods detail. For okxiangqing, only the
 * recommendation list is used, and the other callbacks return at once.
 */
package com.lormemex.detail;

import com.lormemex.zsq.net.goods.GoodsDetailLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendCallback implements GoodsDetailLoader.GoodsDetailCallback {
    final okxiangqingjd owner;
    final okxiangqing tbOwner;

    RecommendCallback(okxiangqingjd owner) {
        this.owner = owner;
        this.tbOwner = null;
    }

    /** The Taobao detail page's "guess you like" goods (CookieUtil): listed under the details. */
    RecommendCallback(okxiangqing owner) {
        this.owner = null;
        this.tbOwner = owner;
    }

    @Override
    public void onShopRecommendList(JSONArray array) {
        if (tbOwner != null) {
            return;
        }
        // An empty array adds nothing, not even the section header.
        if (array.length() > 0) {
            // section header followed by the shop's goods, right after the first item
            JSONObject headObj = new JSONObject();
            try {
                headObj.put("hunhe", -16);
                headObj.put("biaoti", "店铺推荐");
                // Requires the list to hold at least one row; otherwise add at index 1 throws
                // IndexOutOfBoundsException, which is not caught.
                owner.detailAdapter.items.add(1, headObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < array.length(); i++) {
                try {
                    array.getJSONObject(i).put("type", -97);
                    // Goods are placed from index 2, right after the header; for example, three
                    // goods land at 2, 3 and 4. Type -97 gives each a two-span grid cell.
                    owner.detailAdapter.items.add(i + 2, array.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            owner.detailAdapter.refresh();
        }
    }

    @Override
    public void onRecommendList(JSONArray array) {
        if (tbOwner != null) {
            // Null entries are skipped, and the collected list replaces secondaryItems as a whole.
            List<JSONObject> goods = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    goods.add(item);
                }
            }
            tbOwner.adapter.secondaryItems = goods;
            tbOwner.adapter.refreshAll();
            return;
        }
        // Each call replaces the secondary list instead of extending it, so only the latest
        // recommendations show.
        owner.detailAdapter.secondaryItems = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                array.getJSONObject(i).put("type", -97);
                owner.detailAdapter.secondaryItems.add(array.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        owner.detailAdapter.refresh();
    }

    @Override
    public void onDetail(JSONObject obj) {
        if (tbOwner != null) {
            return;
        }
        owner.bindGoodInfo(obj, false);
        owner.loadingDialog.dismiss();
    }
}
