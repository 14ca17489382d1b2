/*
 * Long-press handler that resets Kefushezhi's image state: it empties imagePath, sets qrcodeUrl to
 * a fixed marker and restores the default avatar.
 */
package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;

class CustomerServiceClearLongClickListener implements View.OnLongClickListener {
    final Kefushezhi owner;

    CustomerServiceClearLongClickListener(Kefushezhi activity) {
        this.owner = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.imagePath = "";
        owner.qrcodeUrl = "清空";
        owner.avatarView.setImageResource(R.mipmap.kefu_bjtu);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
