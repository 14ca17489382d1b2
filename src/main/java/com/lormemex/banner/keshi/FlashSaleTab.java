package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * The five flash-sale (喵喵抢) round tabs over a flash-sale list: the bar Ok喵喵抢tab
 * (the current round follows the time of day, set当前选中 styles a tab, setOn喵喵抢tab hears taps),
 * under the name its lists use.
 */
public class FlashSaleTab extends Ok喵喵抢tab {

    public FlashSaleTab(Context context) {
        super(context);
    }
}
