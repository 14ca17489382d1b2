/*
 * Filter callback for a Leitab's price range: onFilter parses the dialog's min and max price
 * inputs, orders them, writes the bounds and a query fragment to the owner, recolours the filter
 * button and refreshes. onConfirm and onReset do nothing.
 */
package com.lormemex.banner.keshi;

import android.graphics.Color;

import java.text.DecimalFormat;

class PriceInputFilterCallback implements ServiceCallback
{
    final Leitab owner;

    PriceInputFilterCallback(final Leitab owner) {
        this.owner = owner;
    }
    
    public void onConfirm(String text) {
    }
    
    public void onFilter(String inputText) {
        final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        double priceStart = 0.0;
        double priceEnd = 0.0;
        // Text of 1 to 9 characters is parsed; empty, longer or unparsable text leaves the bound
        // at 0.
        if (owner.filterDialog.priceMinInput.getText().toString().length() > 0 && owner.filterDialog.priceMinInput.getText().toString().length() <= 9) {
            try {
                priceStart = Double.parseDouble(owner.filterDialog.priceMinInput.getText().toString());
            } catch (NumberFormatException e) {
                priceStart = 0.0;
            }
        }
        if (owner.filterDialog.priceMaxInput.getText().toString().length() > 0 && owner.filterDialog.priceMaxInput.getText().toString().length() <= 9) {
            try {
                priceEnd = Double.parseDouble(owner.filterDialog.priceMaxInput.getText().toString());
            } catch (NumberFormatException e) {
                priceEnd = 0.0;
            }
        }
        // Bounds entered backwards are swapped, e.g. min "50" and max "10" give priceLow 10 and
        // priceHigh 50.
        if (priceEnd >= priceStart) {
            owner.priceLow = priceStart;
            owner.priceHigh = priceEnd;
        }
        else {
            owner.priceLow = priceEnd;
            owner.priceHigh = priceStart;
        }
        // A zero sum, as when both fields are empty, clears the query and restores the inactive
        // button colour.
        if (owner.priceLow + owner.priceHigh == 0.0) {
            owner.filterButton.setTextColor(Color.parseColor("#999999"));
            owner.filterQuery = "";
            owner.controller.refresh();
        }
        else {
            owner.filterButton.setTextColor(Color.parseColor("#F42F19"));
            // getPriceMode chooses which parameter pair carries the range; "#0.00" prints 10 as
            // "10.00" and 0.5 as "0.50".
            if (owner.getPriceMode) {
                owner.filterQuery = "&get_price_start=" + decimalFormat.format(owner.priceLow) + "&get_price_end=" + decimalFormat.format(owner.priceHigh);
            }
            else {
                owner.filterQuery = "&price_last_coupon_start=" + decimalFormat.format(owner.priceLow) + "&price_last_coupon_end=" + decimalFormat.format(owner.priceHigh);
            }
            owner.controller.refresh();
        }
    }
    
    public void onReset(String s) {
    }
}
