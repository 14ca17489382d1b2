package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 大主页2: the category hub that Zhuye shows from the home header (showShopView). The body is
 * HomeSecondaryView, which builds itself on first show; onShown loads its first page.
 */
public class oku5927u4e3bu98752 extends HomeSecondaryView {

    public oku5927u4e3bu98752(Context context) {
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
