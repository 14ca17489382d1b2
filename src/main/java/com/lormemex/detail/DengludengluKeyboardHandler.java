package com.lormemex.detail;

import android.os.Message;
import android.view.View;

import com.lormemex.banner.keshi.BaseHandler;

/**
 * Message 0 of Dengludenglu comes 500 ms after the layout last changed: it measures how much of
 * the screen the window still shows and tells the screen whether the keyboard is up (more than a
 * quarter of the height covered) and how tall it is.
 */
class DengludengluKeyboardHandler extends BaseHandler {
    final Dengludenglu owner;
    DengludengluKeyboardHandler(Dengludenglu owner) { super(owner); this.owner = owner; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 0 || owner.isFinishing()) return;
        View decor = owner.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(owner.visibleRect);
        int screenHeight = owner.getScreenHeight();
        int covered = screenHeight - owner.visibleRect.bottom;
        owner.onKeyboardToggle(covered > screenHeight / 4, Math.max(covered, 0));
    }
}
