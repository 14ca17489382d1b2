package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;

/**
 * Eye button of the confirm-password field of Dengluzuihou: shows or masks it.
 */
class ToggleConfirmClickListener implements View.OnClickListener {
    final Dengluzuihou activity;
    ToggleConfirmClickListener(Dengluzuihou a) { activity = a; }

    @Override
    public void onClick(View v) {
        // 129 masks the text (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD), 144 shows it.
        if (activity.mima2Text.getInputType() == 144) {
            activity.yaoqing2.setImageResource(R.drawable.login_eyes_close);
            activity.mima2Text.setInputType(129);
        } else {
            activity.yaoqing2.setImageResource(R.drawable.login_eyes);
            activity.mima2Text.setInputType(144);
        }
        activity.mima2Text.setSelection(activity.mima2Text.length());
    }
}
