package com.lormemex.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

/** Pictures in an activity poster's copy text, a line high. */
class PosterWenanImageGetter implements Html.ImageGetter {
    final Shengcheng owner;

    PosterWenanImageGetter(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        return WenanImageGetter.lineDrawable(owner, source, owner.erweima_jianjie);
    }
}
