/*
 * Calls Wode's update only when firstInput's text differs from the cached lastFirst. It stores the
 * new text before update runs, and callbacks that repeat unchanged text are ignored.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;

/** 主要输入字段的监听器。 */
class PrimaryFieldWatcher implements TextWatcher {
    final Wode activity;

PrimaryFieldWatcher(Wode Wode) {
    this.activity = Wode;
}

@Override
public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    if (!activity.lastFirst.equals(activity.firstInput.getText().toString())) {
        activity.lastFirst = activity.firstInput.getText().toString();
        activity.update();
    }
}

@Override
public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
}

@Override
public void afterTextChanged(Editable paramEditable) {
}
}
