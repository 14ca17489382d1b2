/*
 * Click handler for a feed picture row that passes the row JSON's xvhao integer to the adapter's
 * callback, if one is set.
 */
package com.lormemex.product.shipei;

import android.view.View;

import org.json.JSONObject;

class ItemClickListener implements View.OnClickListener {
        private final JSONObject itemJson;
        final FeedAdapter.ImageHolder owner;
        ItemClickListener(FeedAdapter.ImageHolder owner, JSONObject itemJson) {
            this.owner = owner;
            this.itemJson = itemJson;
        }
        @Override
        public void onClick(View v) {
            if (owner.adapter.callback != null) {
                // optInt yields 0 when xvhao is missing or not numeric, so such rows report
                // position 0.
                owner.adapter.callback.onItemClick(itemJson.optInt("xvhao"));
            }
        }
    }
