package com.lormemex.detail;

import com.lormemex.zsq.net.lei.goodslist.BrandLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The brand's goods for the brand page: the first page and each further page go under the header;
 * a page shorter than 20 ends the list (no more loading row, no more asking).
 */
class BrandGoodsCallback implements BrandLoader.Callback2 {
    final okxiangqingpinpai owner;

    BrandGoodsCallback(okxiangqingpinpai owner) {
        this.owner = owner;
    }

    @Override
    public void onBrandGoods(JSONArray items) {
        owner.loadingDialog.dismiss();
        owner.isFirstLoad = false;
        add(items);
    }

    @Override
    public void onItems(JSONArray items) {
        add(items);
    }

    @Override
    public void onDetail(JSONObject detail, String brandId) {
    }

    void add(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            try {
                owner.adapter.items.add(items.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean more = items.length() >= 20;
        owner.adapter.setLoadMoreVisible(more);
        // with no more pages the list stays "loading", so the scroll asks nothing further
        owner.isLoading = !more;
        owner.adapter.refreshAll();
    }
}
