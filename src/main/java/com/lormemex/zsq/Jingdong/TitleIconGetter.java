package com.lormemex.zsq.Jingdong;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

/**
 * The platform mark in front of a JD row's title: the img src is a drawable resource id, drawn
 * as tall as the title's text and keeping its shape. Any other source is left out.
 */
class TitleIconGetter implements Html.ImageGetter {
    final GoodsAdapter.GoodsExtraHolder holder;

    TitleIconGetter(GoodsAdapter.GoodsExtraHolder holder) {
        this.holder = holder;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(holder.titleView.getContext(), Integer.parseInt(source.trim()));
        } catch (RuntimeException e) {
            drawable = null;
        }
        if (drawable == null) {
            drawable = new ColorDrawable(0);
            drawable.setBounds(0, 0, 0, 0);
            return drawable;
        }
        int height = Math.round(holder.titleView.getTextSize());
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, (w > 0 && h > 0) ? height * w / h : height, height);
        return drawable;
    }
}
