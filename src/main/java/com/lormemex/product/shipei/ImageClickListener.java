package com.lormemex.product.shipei;

import android.view.View;

/**
 * Opens the viewer at the position captured when the row was bound.
 */
class ImageClickListener implements View.OnClickListener {
        private final int position;
        final ImageListAdapter owner;
        ImageClickListener(ImageListAdapter owner, int position) {
            this.owner = owner;
            this.position = position;
        }
        public void onClick(View v) {
            owner.openViewer(position);
        }
    }
