/*
 * Handles a tap on the mine page's floating banner. It reads the tapped ad's JSON from the pager,
 * parses it and hands it to UrlRouter.handleJump with the page's context.
 */
package com.lormemex.banner.keshi;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONException;
import org.json.JSONObject;

/** 悬浮轮播点击：按广告的 JSON 跳转 */
class FloatBannerClickListener implements BannerPager.IndexCallback {
    final MineView owner; FloatBannerClickListener(MineView o){this.owner=o;}
    @Override public void onIndexClick(int index) {
        JSONObject json;
        try {
            // showFloatBanner stores each ad's JSON in field 5.
            json = new JSONObject(owner.floatBannerPager.getItemField(index, 5));
        } catch (JSONException e) {
            // A field that does not parse is logged, and an empty object takes its place, so
            // handleJump is still called.
            e.printStackTrace();
            json = new JSONObject();
        }
        UrlRouter.handleJump(json, owner.getContext());
    }
}
