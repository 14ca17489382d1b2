package com.lormemex.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

/** Pictures in the PDD detail page's title (drawable ids as img src), a line high. */
class HtmlImageGetter implements Html.ImageGetter {
    final okxiangqingpdd owner;

    HtmlImageGetter(okxiangqingpdd owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        return WenanImageGetter.lineDrawable(owner, source, owner.titleTv);
    }
}
