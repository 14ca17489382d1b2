/*
 * Reset button handler for ConfirmDialog: with a filter panel it empties the panel's fields and
 * leaves the dialog open; without one it dismisses the dialog and reports the input text to
 * onReset.
 */
package com.lormemex.banner.keshi;

import android.view.View;

class FilterResetClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    FilterResetClickListener(final ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.filterPanel != null) {
            // 清空筛选面板的输入
            if (owner.priceMinInput != null) {
                // A non-null priceMinInput is taken to mean priceMaxInput is bound too.
                owner.priceMinInput.setText("");
                owner.priceMaxInput.setText("");
            }
            if (owner.redPackMinInput != null) {
                // A non-null redPackMinInput is taken to mean all eight range inputs and the
                // checkbox are bound.
                owner.redPackMinInput.setText("");
                owner.redPackMaxInput.setText("");
                owner.getPriceMinInput.setText("");
                owner.getPriceMaxInput.setText("");
                owner.brokerageMinInput.setText("");
                owner.brokerageMaxInput.setText("");
                owner.dsjyjMinInput.setText("");
                owner.dsjyjMaxInput.setText("");
                owner.yjddsCheckBox.setChecked(false);
            }
        } else {
            // 关闭对话框并回调
            owner.dialog.dismiss();
            owner.callback.onReset(owner.inputView.getText().toString());
        }
    }
}
