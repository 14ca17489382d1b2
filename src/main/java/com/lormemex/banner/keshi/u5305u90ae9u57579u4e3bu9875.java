package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 包邮9块9主页: the 9.9 free-shipping page of the category hub, MainCategoryPage (9.9 navigation
 * rows over one tab per 9.9 category) under its page name.
 */
public class u5305u90ae9u57579u4e3bu9875 extends MainCategoryPage {

    public u5305u90ae9u57579u4e3bu9875(Context context) {
        super(context);
    }
}
