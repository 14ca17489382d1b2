package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * 包邮9块9主页: the 9.9 free-shipping page of the category hub, MainCategoryPage (9.9 navigation
 * rows over one tab per 9.9 category) under its page name.
 */
public class 包邮9块9主页 extends MainCategoryPage {

    public 包邮9块9主页(Context context) {
        super(context);
    }
}
