package com.lormemex.product.shipei;

import android.view.View;

import com.lormemex.zsq.nav.UrlRouter;

import org.json.JSONObject;

/**
 * Opens the viewer at the position captured when the row was bound.
 */
class ImageClickListener implements View.OnClickListener {
        private final int position;
        final ImageListAdapter owner;
        /** The picture row's JSON, for the feeds' picture rows; null in the image list. */
        private final JSONObject json;
        ImageClickListener(ImageListAdapter owner, int position) {
            this.owner = owner;
            this.position = position;
            this.json = null;
        }

        /** A picture row of the material feed: a tap follows the row's jump. */
        ImageClickListener(FeedAdapter.ImageHolder holder, JSONObject json) {
            this.owner = null;
            this.position = 0;
            this.json = json;
        }

        /** A picture row of the home feed: a tap follows the row's jump. */
        ImageClickListener(HomeFeedAdapter2.ImageHolder holder, JSONObject json) {
            this.owner = null;
            this.position = 0;
            this.json = json;
        }

        public void onClick(View v) {
            if (json != null) {
                UrlRouter.handleJump(json, v.getContext());
                return;
            }
            owner.openViewer(position);
        }
    }
