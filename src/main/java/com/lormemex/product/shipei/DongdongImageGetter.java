package com.lormemex.product.shipei;

/**
 * Title icons of the 咚咚抢 rows; the src is the 聚/抢 tag icon: the drawable whose resource id is the {@code <img src>}, drawn at the
 * title's line height (TitleImageGetter).
 */
class DongdongImageGetter extends TitleImageGetter {
    DongdongImageGetter(ProductListAdapter.DongdongHolder holder) {
        super(holder);
    }
}
