package com.lormemex.product.shipei;

/**
 * Title icons of the JD goods rows; the src is the JD badge: the drawable whose resource id is the {@code <img src>}, drawn at the
 * title's line height (TitleImageGetter).
 */
class JingdongImageGetter extends TitleImageGetter {
    JingdongImageGetter(ProductAdapter.JingdongGoodsHolder holder) {
        super(holder);
    }
}
