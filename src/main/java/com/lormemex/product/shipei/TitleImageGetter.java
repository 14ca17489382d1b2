package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import com.common.util.AppUtil;

/**
 * Image getter for goods titles written as HTML whose {@code <img src>} is a drawable resource id
 * turned into text (a platform badge or a tag icon before the title). The icon is drawn at the
 * height of a title line, keeping its proportions; a src that is not a resource id gives an empty
 * drawable, so the title shows without an icon.
 */
public class TitleImageGetter implements Html.ImageGetter {
    /** Height of the inline icon, in dp. */
    static final int ICON_HEIGHT_DP = 15;

    final Context context;

    public TitleImageGetter(Context context) {
        this.context = context;
    }

    /** For the rows of a list: the icon comes from the row view's context. */
    public TitleImageGetter(RecyclerView.ViewHolder holder) {
        this(holder.itemView.getContext());
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        try {
            int resId = Integer.parseInt(source == null ? "" : source.trim());
            drawable = ContextCompat.getDrawable(context, resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (drawable == null) {
            Drawable empty = new ColorDrawable(0);
            empty.setBounds(0, 0, 0, 0);
            return empty;
        }
        int height = AppUtil.dp2px(ICON_HEIGHT_DP);
        int width = height;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            width = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
