/*
 * Handles a photo grid item click by redrawing the FeedAdapter row at the same position number.
 */
package com.lormemex.product.shipei;

class FeedPhotoCallback implements PhotoGridAdapter.OnItemClickCallback {
    final FeedAdapter adapter;

    FeedPhotoCallback(FeedAdapter adapter) { this.adapter = adapter; }

    @Override
    public void onItemClick(int position) {
        adapter.notifyItemChanged(position);
    }
}
