package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 大主页2: the category hub that Zhuye shows from the home header (showShopView). The body is
 * HomeSecondaryView, which builds itself on first show; onShown loads its first page.
 */
public class ok大主页2 extends HomeSecondaryView {

    public ok大主页2(Context context) {
        super(context);
    }

    /** Puts the current theme picture on the header; nothing before the first show. */
    public void refresh() {
        if (Okkeshixuanfuok5 != null) {
            Okkeshixuanfuok5.refresh();
        }
    }

    /** Called once new theme pictures are loaded. */
    public void reload() {
        refresh();
    }
}
