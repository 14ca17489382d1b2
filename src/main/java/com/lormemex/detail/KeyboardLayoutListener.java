/*
 * On every layout pass, sets the category header's pager height to the root layout height minus 38
 * dp; e.g. a 1,000 px root at 3x density leaves 886 px.
 */
package com.lormemex.detail;

import android.view.ViewTreeObserver;

import com.common.util.AppUtil;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Aativitysdyh owner;
    KeyboardLayoutListener(Aativitysdyh owner) { this.owner = owner; }
    @Override
    public void onGlobalLayout() {
        int keyboardHeight = owner.rootLayout.getHeight() - AppUtil.dp2px(38);
        owner.adapter.categoryHeader.setPagerHeight(keyboardHeight);
    }
}
