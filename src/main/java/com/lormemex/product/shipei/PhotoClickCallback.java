package com.lormemex.product.shipei;

/**
 * A tap on a one-picture post whose picture size was not known yet: the post's row is bound
 * again, so it is laid out at the size the picture turned out to have.
 */
class PhotoClickCallback implements PhotoGridAdapter.OnItemClickCallback {
    final FeedAdapter adapter;

    PhotoClickCallback(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position) {
        adapter.notifyItemChanged(position);
    }
}
