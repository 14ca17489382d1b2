package com.lormemex.product.shipei;

/**
 * The action picked in a 速稻 row's sheet (favourite, details, buy) for the row the user tapped:
 * handled as CollectDialogListener does.
 */
class SdDialogListener extends CollectDialogListener {
    SdDialogListener(ProductAdapter adapter) {
        super(adapter);
    }
}
