package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 新包邮9块9主页: the 9.9 free-shipping tab (tab 2) of Zhuye, placed in the list panel. The body
 * is OrderTabPage: one tab per 9.9 category, each a CategoryTabPage; fixTabs gives the tab strip
 * the theme colours.
 */
public class 新包邮9块9主页 extends OrderTabPage {

    public 新包邮9块9主页(Context context) {
        super(context);
    }
}
