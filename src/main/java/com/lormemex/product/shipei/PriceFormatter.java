package com.lormemex.product.shipei;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Formats a price for the goods rows: the yuan part large and the fraction after it small, e.g.
 * "19.9" shows as a large "19" and a smaller ".9", "25" as "25" and ".0". Text that is not a
 * number is shown as it came.
 */
public class PriceFormatter {

    public static CharSequence format(String price) {
        if (price == null) return "";
        String p = price.trim();
        if (!p.matches("\\d+(\\.\\d+)?")) return p;
        int dot = p.indexOf('.');
        String whole = dot < 0 ? p : p.substring(0, dot);
        String fraction = dot < 0 ? ".0" : p.substring(dot);
        SpannableStringBuilder sb = new SpannableStringBuilder(whole);
        sb.setSpan(new RelativeSizeSpan(1.44f), 0, whole.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(fraction);
        return sb;
    }
}
