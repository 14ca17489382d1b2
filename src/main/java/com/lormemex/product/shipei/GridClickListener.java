/*
 * Click handler for a PhotoGridAdapter cell that opens the full-screen viewer at the captured
 * position through the holder's adapter.
 */
package com.lormemex.product.shipei;

import android.view.View;

class GridClickListener implements View.OnClickListener {
        private final int position;
        final PhotoGridAdapter.GridHolder owner;
        GridClickListener(PhotoGridAdapter.GridHolder owner, int position) {
            this.owner = owner;
            this.position = position;
        }
        public void onClick(View v) {
            owner.adapter.openViewer(position);
        }
    }
