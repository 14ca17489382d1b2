/*
 * Flips the owner's networkOk flag, then adds the detail images or collapses them according to the
 * new value.
 */
package com.lormemex.detail;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final okxiangqingjd owner;

    ExpandClickListener(okxiangqingjd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.networkOk = !owner.networkOk;
        if (owner.networkOk) {
            owner.addDetailImages();
        } else {
            owner.collapseDetailImages();
        }
    }
}
