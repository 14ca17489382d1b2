package com.lormemex.detail;

import com.lormemex.product.shipei.TitleImageGetter;

/**
 * The PDD badge before a goods title on the Caotao sheet (the title's img src is the badge's
 * drawable id), drawn at the height of a title line.
 */
class PddImageGetter extends TitleImageGetter {
    PddImageGetter(Caotao activity) {
        super(activity);
    }
}
