package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 我的: the mine tab (tab 4) of Zhuye. The body is MineView (profile header, income cards, tool
 * grids), built on first show.
 */
public class ok我的 extends MineView {

    public ok我的(Context context) {
        super(context);
    }

    /**
     * The ad list answer the home header loaded (getAdV2, handed on by Zhuye.applyUserInfo): the
     * mine page's banner and floating banner are taken from it. Before the page is built the
     * banners are kept and shown once it is.
     */
    public void updateUserInfo(String adsJson) {
        if (adsJson != null && adsJson.length() > 0) {
            parseBannerConfig(adsJson);
        }
    }
}
