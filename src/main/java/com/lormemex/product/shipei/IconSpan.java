package com.lormemex.product.shipei;

import android.content.Context;


/**
 * An inline icon in a feed text (the tick before "已分享"): the drawable resource, aligned as
 * CenterImageSpan aligns it (0 bottom, 1 baseline, 2 centre of the line).
 */
class IconSpan extends CenterImageSpan {
    IconSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
