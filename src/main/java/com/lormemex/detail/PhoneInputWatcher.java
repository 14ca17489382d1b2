/*
 * Recolors Chaquan's query button as the input text changes. At 11 or more characters its
 * background is built from #12B7F5, and below that from #DDDEE2, each through DrawableUtil with a
 * 4dp value.
 */
package com.lormemex.detail;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.base.util.AppUtils;

class PhoneInputWatcher implements TextWatcher {
    final Chaquan activity;
    PhoneInputWatcher(Chaquan a) { activity = a; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the EditText's full current text rather than s. Deleting down to 10
        // characters switches the button back to the grey background.
        if (activity.inputEdit.getText().toString().length() >= 11) {
            activity.queryText.setBackgroundDrawable(DrawableUtil.createDrawable(AppUtils.dp2px(4), Color.parseColor("#12B7F5"), Color.parseColor("#12B7F5"), -2));
        } else {
            activity.queryText.setBackgroundDrawable(DrawableUtil.createDrawable(AppUtils.dp2px(4), Color.parseColor("#DDDEE2"), Color.parseColor("#DDDEE2"), -2));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
