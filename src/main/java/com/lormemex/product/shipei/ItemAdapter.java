package com.lormemex.product.shipei;

import android.content.Context;

/**
 * The goods grid of the group-buy page (MixedProductView): goods cards two to a row with the
 * load-more row at the end, as RankAdapter shows them.
 */
public class ItemAdapter extends RankAdapter {
    public ItemAdapter(Context context) {
        super(context);
    }
}
