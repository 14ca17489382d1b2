/*
 * Shows tipsLayout and disables changeText while contentEdit is empty, and hides the tips and
 * enables changeText once it has text.
 */
package com.lormemex.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class YijianTextWatcher implements TextWatcher {
    private final Activityyijian activity;

    YijianTextWatcher(Activityyijian activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The watcher reads contentEdit directly instead of the callback arguments. It acts only
        // when visibility actually changes, so further typing does not reapply the same state.
        if (activity.contentEdit.getText().toString().length() > 0) {
            if (activity.tipsLayout.getVisibility() == View.VISIBLE) {
                activity.tipsLayout.setVisibility(View.GONE);
                activity.changeText.setEnabled(true);
            }
        } else if (activity.tipsLayout.getVisibility() == View.GONE) {
            activity.tipsLayout.setVisibility(View.VISIBLE);
            activity.changeText.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
