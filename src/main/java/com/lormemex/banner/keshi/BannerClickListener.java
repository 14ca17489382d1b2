/*
 * Turns a tap on a mine-tab banner picture into a jump by reading that item's stored JSON and
 * handing it to UrlRouter.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONException;
import org.json.JSONObject;

/** 我的轮播点击：按广告的 JSON 跳转 */
class BannerClickListener implements BannerPager.IndexCallback {
    final MineView owner; BannerClickListener(MineView o){this.owner=o;}
    @Override public void onIndexClick(int index) {
        JSONObject json;
        try {
            // showTopBanner stores each ad's JSON in field 5.
            json = new JSONObject(owner.bannerPager.getItemField(index, 5));
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON falls back to an empty object, so the router is still called and
            // decides what happens.
            json = new JSONObject();
        }
        UrlRouter.handleJump(json, owner.getContext());
    }
}
