package com.lormemex.detail;

import android.view.View;

import com.lormemex.zsqdlb.util.PrefsUtil;

/** The second reply-copy switch (the password): flips it and rebuilds the copy. */
class ReplySecondClickListener implements View.OnClickListener {
    final Shengcheng owner;

    ReplySecondClickListener(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.saveKoulingSwitch(!PrefsUtil.getBoolean("", "shezhikouling", true));
        owner.updateReplyDrawables();
    }
}
