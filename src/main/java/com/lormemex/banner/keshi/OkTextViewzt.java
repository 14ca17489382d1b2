/*
 * A TextView whose three constructors all call applyFont, which passes the view and the font file
 * name "BigYoungBoldGB.TTF" to AppUtils.reserveText, except in the layout editor's edit mode.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lormemex.zsq.update.AppUtils;

public class OkTextViewzt extends TextView {

    public OkTextViewzt(Context context) {
        super(context);
        applyFont();
    }

    public OkTextViewzt(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public OkTextViewzt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        if (!this.isInEditMode()) {
            AppUtils.reserveText(this, "BigYoungBoldGB.TTF");
        }
    }
}
