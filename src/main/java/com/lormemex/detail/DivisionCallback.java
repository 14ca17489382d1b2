/*
 * Option-list callback that writes the first string of a clicked action into the screen's value
 * text. The second string is ignored.
 */
package com.lormemex.detail;

import com.lormemex.product.shipei.OptionAdapter;

    class DivisionCallback implements OptionAdapter.ItemActionListener {
        final Yifen divisionActivity;

        DivisionCallback(Yifen divisionActivity) {
            this.divisionActivity = divisionActivity;
        }

        @Override
        public void onActionClicked(String s1, String s2) {
            divisionActivity.valueText.setText(s1);
        }
    }
