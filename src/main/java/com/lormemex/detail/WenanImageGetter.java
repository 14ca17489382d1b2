package com.lormemex.detail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

/**
 * Pictures in the poster's copy text. The app writes them as <img src='drawable id'>; each is
 * drawn a line high, keeping its shape. Anything else (a web address) is left out.
 */
class WenanImageGetter implements Html.ImageGetter {
    final Shengcheng owner;

    WenanImageGetter(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        return lineDrawable(owner, source, owner.erweima_jianjie);
    }

    /** The drawable resource named by source, sized to one line of the text view. */
    static Drawable lineDrawable(Context context, String source, TextView textView) {
        Drawable drawable = null;
        try {
            int id = Integer.parseInt(source == null ? "" : source.trim());
            drawable = ContextCompat.getDrawable(context, id);
        } catch (RuntimeException e) {
            drawable = null;
        }
        if (drawable == null) {
            drawable = new ColorDrawable(0);
            drawable.setBounds(0, 0, 0, 0);
            return drawable;
        }
        int height = textView != null ? Math.round(textView.getTextSize()) : 0;
        if (height <= 0) {
            height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 40;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int width = (w > 0 && h > 0) ? height * w / h : height;
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
