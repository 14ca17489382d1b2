package com.lormemex.product.shipei;

import android.content.Context;

/**
 * The goods grid of the ask-list page (OverlayProductView): goods cards two to a row with the
 * load-more row at the end, as RankAdapter shows them.
 */
public class GoodsAdapter extends RankAdapter {
    public GoodsAdapter(Context context) {
        super(context);
    }
}
