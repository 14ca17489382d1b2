/*
 * Filter callback for a Leitab's multi-range panel: onFilter reads four min/max pairs through
 * owner.parseRange plus one checkbox, stores them on the owner, builds filterQuery from the
 * non-empty parts, recolours the filter button and refreshes. onConfirm and onReset do nothing.
 */
package com.lormemex.banner.keshi;

import android.graphics.Color;

import java.text.DecimalFormat;

class PriceRangeFilterCallback implements ServiceCallback
{
    final Leitab owner;
    
    PriceRangeFilterCallback(final Leitab owner) {
        this.owner = owner;
    }
    
    public void onConfirm(String s) {
    }
    
    public void onFilter(String s) {
        final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // The array from parseRange is read at index 0 for the min field and index 1 for the max
        // field.
        final double[] parseRange = this.owner.parseRange(this.owner.filterDialog.redPackMinInput, this.owner.filterDialog.redPackMaxInput);
        this.owner.redPackMin = parseRange[0];
        this.owner.redPackMax = parseRange[1];
        final double[] parseRange2 = this.owner.parseRange(this.owner.filterDialog.getPriceMinInput, this.owner.filterDialog.getPriceMaxInput);
        this.owner.getPriceMin = parseRange2[0];
        this.owner.getPriceMax = parseRange2[1];
        final double[] parseRange3 = this.owner.parseRange(this.owner.filterDialog.brokerageMinInput, this.owner.filterDialog.brokerageMaxInput);
        this.owner.brokerageMin = parseRange3[0];
        this.owner.brokerageMax = parseRange3[1];
        final double[] parseRange4 = this.owner.parseRange(this.owner.filterDialog.dsjyjMinInput, this.owner.filterDialog.dsjyjMaxInput);
        this.owner.dsjyjMin = parseRange4[0];
        this.owner.dsjyjMax = parseRange4[1];
        this.owner.yjddsChecked = this.owner.filterDialog.yjddsCheckBox.isChecked();
        // Reset so the query holds only this call's ranges; the red pack pair is assigned rather
        // than appended since it always comes first.
        this.owner.filterQuery = "";
        // A pair is added only when min plus max is positive, in the fixed order red pack, get
        // price, brokerage, dsjyj, then the is_yjdds flag; e.g. only brokerage 1 to 5 gives
        // "&brokerage_start=1.00&brokerage_end=5.00".
        if (this.owner.redPackMin + this.owner.redPackMax > 0.0) {
            this.owner.filterQuery = "&red_pack_start=" + decimalFormat.format(this.owner.redPackMin) + "&red_pack_end=" + decimalFormat.format(this.owner.redPackMax);
        }
        if (this.owner.getPriceMin + this.owner.getPriceMax > 0.0) {
            this.owner.filterQuery = this.owner.filterQuery + "&get_price_start=" + decimalFormat.format(this.owner.getPriceMin) + "&get_price_end=" + decimalFormat.format(this.owner.getPriceMax);
        }
        if (this.owner.brokerageMin + this.owner.brokerageMax > 0.0) {
            this.owner.filterQuery = this.owner.filterQuery + "&brokerage_start=" + decimalFormat.format(this.owner.brokerageMin) + "&brokerage_end=" + decimalFormat.format(this.owner.brokerageMax);
        }
        if (this.owner.dsjyjMin + this.owner.dsjyjMax > 0.0) {
            this.owner.filterQuery = this.owner.filterQuery + "&dsjyj_start=" + decimalFormat.format(this.owner.dsjyjMin) + "&dsjyj_end=" + decimalFormat.format(this.owner.dsjyjMax);
        }
        if (this.owner.yjddsChecked) {
            this.owner.filterQuery += "&is_yjdds=1";
        }
        // The button colour shows whether any part was added; controller.refresh runs in both
        // branches.
        if (this.owner.filterQuery.length() == 0) {
            this.owner.filterButton.setTextColor(Color.parseColor("#999999"));
            this.owner.filterQuery = "";
            this.owner.controller.refresh();
        }
        else {
            this.owner.filterButton.setTextColor(Color.parseColor("#F42F19"));
            this.owner.controller.refresh();
        }
    }
    
    public void onReset(String s) {
    }
}
