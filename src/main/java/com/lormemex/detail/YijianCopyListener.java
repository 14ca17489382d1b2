/*
 * Click listener that copies the current contentEdit text of Activityyijian to the clipboard and
 * shows a 复制成功 ("copied") tip anchored on that field.
 */
package com.lormemex.detail;

import android.view.View;

import com.common.util.AppUtil;

class YijianCopyListener implements View.OnClickListener {
    private final Activityyijian activity;

    YijianCopyListener(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtil.copyText(activity.contentEdit.getText().toString());
        AppUtil.showTip("复制成功", activity.contentEdit);
    }

}
