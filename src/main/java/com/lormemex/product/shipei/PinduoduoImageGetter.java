package com.lormemex.product.shipei;

/**
 * Title icons of the Pinduoduo goods rows; the src is the Pinduoduo badge: the drawable whose resource id is the {@code <img src>}, drawn at the
 * title's line height (TitleImageGetter).
 */
class PinduoduoImageGetter extends TitleImageGetter {
    PinduoduoImageGetter(ProductAdapter.PinduoduoGoodsHolder holder) {
        super(holder);
    }
}
