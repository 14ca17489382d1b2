package com.lormemex.zsq.duihua;

import android.graphics.drawable.Drawable;

/**
 * One tile of a share sheet: the app's package and activity class (or a pseudo target such as
 * "weixinshoudong" or "gengduo"), the name shown under the tile and its icon.
 */
public class ShareTarget {
    public String packageName = "";
    public String className = "";
    public String label = "";
    public Drawable icon;
}
