package com.lormemex.zsq.net.lei.goodslist;

import android.content.Context;

/**
 * ok品牌: the brand tab (tab 1) of the main screen. It is the brand sale page (title, category tab
 * strip and the pages of brand goods) without a back button, since it sits in a tab; its
 * categories start loading when it is built.
 */
public class ok品牌 extends BrandTabLayout {
    public ok品牌(Context context) {
        super(context);
    }
}
