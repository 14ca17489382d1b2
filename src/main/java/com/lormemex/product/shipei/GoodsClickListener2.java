/*
 * Click handler bound to one goods image that forwards its captured position and the clicked view
 * to GoodsListAdapter.addToCart.
 */
package com.lormemex.product.shipei;

import android.view.View;

class GoodsClickListener2 implements View.OnClickListener {
        private final int position;
        final GoodsListAdapter owner;
        GoodsClickListener2(GoodsListAdapter owner, int position) {
            this.owner = owner;
            this.position = position;
        }
        public void onClick(View v) {
            owner.addToCart(position, v);
        }
    }
