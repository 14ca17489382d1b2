package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * The five flash-sale (喵喵抢) round tabs over a flash-sale list: the bar Oku55b5u55b5u62a2tab
 * (the current round follows the time of day, set当前选中 styles a tab, setOn喵喵抢tab hears taps),
 * under the name its lists use.
 */
public class FlashSaleTab extends Oku55b5u55b5u62a2tab {

    public FlashSaleTab(Context context) {
        super(context);
    }
}
