package com.lormemex.banner.keshi;

import android.content.Context;

import com.lormemex.zsq.net.goods.UserSession;

/**
 * 我的: the mine tab (tab 4) of Zhuye. The body is MineView (profile header, income cards, tool
 * grids), built on first show.
 */
public class oku6211u7684 extends MineView {

    public oku6211u7684(Context context) {
        super(context);
    }

    /**
     * The user JSON the home header loaded: kept in the session, and the page redrawn from it when
     * it has been built.
     */
    public void updateUserInfo(String userJson) {
        if (userJson != null && userJson.length() > 0) {
            UserSession.updateUserInfo(userJson);
        }
        if (initialized) {
            refreshData();
        }
    }
}
