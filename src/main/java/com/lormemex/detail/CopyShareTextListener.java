/*
 * Copies the current text of lk_dialog_content to the clipboard, then confirms with a long toast.
 */
package com.lormemex.detail;

import android.widget.Toast;

import com.common.util.AppUtil;

// 复制分享文案
class CopyShareTextListener implements android.view.View.OnClickListener {
    final Shengcheng activity;

    CopyShareTextListener(Shengcheng shengcheng) {
        this.activity = shengcheng;
    }

    public void onClick(android.view.View view)
    {
        AppUtil.copyToClipboard(activity.lk_dialog_content.getTexts());
        Toast.makeText(activity.getApplicationContext(), "分享文案已复制", Toast.LENGTH_LONG).show();
    }
}
