/*
 * Implements BannerView.CarouselControl for a flex-ad row. Only setPage acts, turning the item at
 * that position into a navigation; the other callbacks are empty.
 */
package com.lormemex.product.shipei;

import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.banner.keshi.ok新爱奇艺轮播;

import org.json.JSONException;
import org.json.JSONObject;

class SelectListener implements com.lormemex.banner.keshi.BannerView.CarouselControl {
    final HomeFeedAdapter.FlexAdHolder holder;

    SelectListener(HomeFeedAdapter.FlexAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void setPage(int pos) {
        JSONObject item_json;
        try {
            // getItemField(pos, 5) is expected to hold a JSON string; if it does not parse, an
            // empty object is routed instead of failing.
            item_json = new JSONObject(this.holder.bannerView.getItemField(pos, 5));
        } catch (JSONException e) {
            e.printStackTrace();
            item_json = new JSONObject();
        }
        UrlRouter.handleJumpJson(item_json, this.holder.adapter.context);
    }

    @Override
    public void highlightIndicator(int position) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onItemChanged(int position) {
    }
}
