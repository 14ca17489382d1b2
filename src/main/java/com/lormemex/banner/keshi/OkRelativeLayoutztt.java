package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lormemex.zsq.net.goods.ThemeHelper;

/**
 * Header background that shows the theme picture (ztt): refresh puts the current theme picture
 * on it, reset takes it off again so the plain background shows.
 */
public class OkRelativeLayoutztt extends RelativeLayout {

    public OkRelativeLayoutztt(Context context) {
        super(context);
    }

    public OkRelativeLayoutztt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OkRelativeLayoutztt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    /** Shows the theme picture when a theme is loaded. */
    public void refresh() {
        ThemeHelper.setFullBackground(this);
    }

    /** Drops the theme picture. */
    public void reset() {
        setBackground(null);
    }
}
