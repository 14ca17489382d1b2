package com.lormemex.banner.keshi;

import android.view.View;

import com.common.util.AppUtil;

/**
 * Closes the keyboard of the present groups, then dismisses the dialog and passes the input text
 * to onFilter, which reads the panel's fields.
 */
class FilterClearClickListener implements View.OnClickListener
{
    final ConfirmDialog owner;

    FilterClearClickListener(final ConfirmDialog owner) {
        this.owner = owner;
    }
    
    public void onClick(View view) {
        if (owner.priceMinInput != null) {
            AppUtil.clearInput(owner.priceMinInput);
        }
        if (owner.redPackMinInput != null) {
            AppUtil.clearInput(owner.redPackMinInput);
        }
        owner.dialog.dismiss();
        owner.callback.onFilter(owner.inputView.getText().toString());
    }
}
