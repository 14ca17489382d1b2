package com.lormemex.banner.keshi;

import android.content.Context;

import org.json.JSONObject;

/**
 * 新包邮9块9类别: one 9.9 category with its sub-tabs, CategoryTabPage under its page name.
 */
public class u65b0u5305u90ae9u57579u7c7bu522b extends CategoryTabPage {

    public u65b0u5305u90ae9u57579u7c7bu522b(Context context, JSONObject cateInfo) {
        super(context, cateInfo);
    }
}
