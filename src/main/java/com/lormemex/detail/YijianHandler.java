/*
 * Polls the clipboard for Activityyijian while the activity's handlerActive flag is set. Each
 * message tries readClipboardText. A null result means nothing yet, so message 0 is re-posted
 * after one second. A non-null result ends polling by clearing the flag. Text longer than seven
 * characters that differs from contentEdit replaces it and sets state 0.
 */
package com.lormemex.detail;

import android.app.Activity;
import android.os.Message;

import com.common.util.AppUtil;
import com.lormemex.banner.keshi.ActivityHandler;
import com.lormemex.zsqdlb.util.StringUtils;

class YijianHandler extends ActivityHandler {

    private final Activityyijian activity2;

    YijianHandler(Activityyijian activity2, Activity activity) {
        super(activity);
        this.activity2 = activity2;
    }

    @Override
    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        // activity is the field inherited from ActivityHandler and is checked for null before any
        // work.
        if (activity != null) {
            if (activity2.handlerActive) {
                String readClipboardText = activity2.readClipboardText();
                if (readClipboardText != null) {
                    activity2.handlerActive = false;
                    // An empty read falls back to the clipboard text from AppUtil.
                    if (StringUtils.length(readClipboardText) == 0) {
                        readClipboardText = AppUtil.getClipboardText();
                    }
                    // For example, "abcdefgh" (8 characters) is taken, while "abcdefg" (7) or text
                    // equal to the field is ignored.
                    if (readClipboardText.length() > 7 && !readClipboardText.equals(activity2.contentEdit.getText().toString())) {
                        activity2.contentEdit.setText(readClipboardText);
                        activity2.updateState(0);
                        return;
                    }
                    return;
                }
                // Reached only when the read returned null, so polling continues every 1000 ms.
                activity2.messageHandler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }
}
