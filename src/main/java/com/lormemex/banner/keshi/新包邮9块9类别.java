package com.lormemex.banner.keshi;

import android.content.Context;

import org.json.JSONObject;

/**
 * 新包邮9块9类别: one 9.9 category with its sub-tabs, CategoryTabPage under its page name.
 */
public class 新包邮9块9类别 extends CategoryTabPage {

    public 新包邮9块9类别(Context context, JSONObject cateInfo) {
        super(context, cateInfo);
    }
}
