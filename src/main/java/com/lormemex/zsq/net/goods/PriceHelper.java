package com.lormemex.zsq.net.goods;

import java.text.DecimalFormat;

/**
 * Price text for goods rows: a price with at most two decimals and no trailing zeros ("19.90"
 * gives "19.9", "5.00" gives "5"), and the saving between two prices. Text that is not a number
 * gives "0".
 */
public class PriceHelper {

    public static double parse(String price) {
        try {
            double value = Double.parseDouble(price == null ? "" : price.trim());
            return Double.isNaN(value) || Double.isInfinite(value) ? 0d : value;
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static String format(double price) {
        return new DecimalFormat("0.##").format(price);
    }

    public static String format(String price) {
        return format(parse(price));
    }

    /** What the coupon saves: price minus price after coupon, never below 0. */
    public static String saving(String price, String priceAfterCoupon) {
        return format(Math.max(0d, parse(price) - parse(priceAfterCoupon)));
    }
}
