package com.lormemex.product.shipei;

/**
 * The home feed adapter keeps a field of this type (dataLoader) but neither sets nor reads it:
 * its pages come through PageLoader. Nothing more is asked of it.
 */
class DataLoader {
}
