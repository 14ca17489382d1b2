package com.lormemex.detail;

import android.view.View;

import com.df.hzn.R;

/**
 * Eye button of the first password field of Dengluzuihou: shows or masks it.
 */
class TogglePasswordClickListener implements View.OnClickListener {
    final Dengluzuihou activity;
    TogglePasswordClickListener(Dengluzuihou a) { activity = a; }

    @Override
    public void onClick(View v) {
        // 129 masks the text (TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD), 144 shows it.
        if (activity.mimaText.getInputType() == 144) {
            activity.yaoqing.setImageResource(R.drawable.login_eyes_close);
            activity.mimaText.setInputType(129);
        } else {
            activity.yaoqing.setImageResource(R.drawable.login_eyes);
            activity.mimaText.setInputType(144);
        }
        activity.mimaText.setSelection(activity.mimaText.length());
    }
}
