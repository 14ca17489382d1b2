package com.lormemex.detail;

import android.graphics.drawable.Drawable;
import android.text.Html;

/** Pictures (platform logos) in an activity poster's title, a line high. */
class PosterTitleImageGetter implements Html.ImageGetter {
    final Shengcheng owner;

    PosterTitleImageGetter(Shengcheng owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getDrawable(String source) {
        return WenanImageGetter.lineDrawable(owner, source, owner.biaoti);
    }
}
