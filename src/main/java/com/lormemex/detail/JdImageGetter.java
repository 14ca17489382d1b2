package com.lormemex.detail;

import com.lormemex.product.shipei.TitleImageGetter;

/**
 * The JD badge before a goods title on the Caotao sheet (the title's img src is the badge's
 * drawable id), drawn at the height of a title line.
 */
class JdImageGetter extends TitleImageGetter {
    JdImageGetter(Caotao activity) {
        super(activity);
    }
}
