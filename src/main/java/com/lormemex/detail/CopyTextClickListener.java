package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;

/** "复制文案" on the PDD detail page: copies the share copy shown under the title. */
class CopyTextClickListener implements View.OnClickListener {
    final okxiangqingpdd owner;

    CopyTextClickListener(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String text = owner.descTv.getText().toString();
        if (text.length() == 0) {
            return;
        }
        owner.copyText = text;
        AppUtil.copyToClipboard(text);
        AppUtil.showToast("文案已复制");
    }
}
