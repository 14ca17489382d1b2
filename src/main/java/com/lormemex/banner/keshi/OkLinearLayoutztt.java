package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lormemex.zsq.net.goods.ThemeHelper;

/**
 * Top bar that shows the top strip of the theme picture (ztt) once it is on screen.
 */
public class OkLinearLayoutztt extends LinearLayout {

    public OkLinearLayoutztt(Context context) {
        super(context);
    }

    public OkLinearLayoutztt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    /** Puts the theme's top strip on the bar when a theme is loaded. */
    public void refresh() {
        ThemeHelper.setTopBackground(this);
    }
}
