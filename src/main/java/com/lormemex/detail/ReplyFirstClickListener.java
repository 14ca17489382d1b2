package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

/** The first reply-copy switch (the order link): flips it and rebuilds the copy. */
class ReplyFirstClickListener implements View.OnClickListener {
    final Shengcheng owner;

    ReplyFirstClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.saveXiadanSwitch(!PrefsUtil.getBoolean("", "shezhixiadan", true));
        owner.updateReplyDrawables();
    }
}
