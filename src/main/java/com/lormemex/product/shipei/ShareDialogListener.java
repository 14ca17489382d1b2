package com.lormemex.product.shipei;

/** Redraws the feed when a shared post has changed (marked as shared or as no longer on sale). */
class ShareDialogListener implements ResultContext.RefreshListener {
    final FeedAdapter adapter;

    ShareDialogListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }
}
