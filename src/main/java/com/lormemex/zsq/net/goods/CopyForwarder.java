/*
 * Adapts UserCopyListFetcher callbacks to the owning CopyGoodLoader's listener: onRefresh goes to
 * onCopiesLoaded and onMore to onMoreCopies, reading owner.listener at each call.
 */
package com.lormemex.zsq.net.goods;

import org.json.JSONArray;

class CopyForwarder implements UserCopyListFetcher.UserCopyListener {
    final com.lormemex.zsq.net.goods.CopyGoodLoader owner;
    CopyForwarder(com.lormemex.zsq.net.goods.CopyGoodLoader loader0) {
        owner = loader0;
    }

    @Override
    public void onMore(JSONArray copies) {
        this.owner.listener.onMoreCopies(copies);
    }

    @Override
    public void onRefresh(JSONArray copies) {
        this.owner.listener.onCopiesLoaded(copies);
    }
}
