package com.lormemex.detail;

import android.view.View;

import com.hitomi.aslibrary.ActivitySwitcher;

/** The "more" button of the Taobao detail page: shows the open pages to switch to. */
class MoreClickListener implements View.OnClickListener {
    final okxiangqing owner;

    MoreClickListener(okxiangqing owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivitySwitcher.getInstance().showSwitch();
    }
}
