package com.lormemex.product.shipei;

/**
 * Title icons of the 每日爆款 (daily deal) rows; the src is the 聚/抢 tag icon: the drawable whose resource id is the {@code <img src>}, drawn at the
 * title's line height (TitleImageGetter).
 */
class DailyDealImageGetter extends TitleImageGetter {
    DailyDealImageGetter(ProductListAdapter.DailyDealHolder holder) {
        super(holder);
    }
}
