/*
 * A TextView that, outside edit mode, registers a ChenjinLayoutListener built with this view on
 * its ViewTreeObserver from every constructor, so the listener is notified of global layout
 * changes in the view tree.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class Okchenjin extends TextView {

    public Okchenjin(Context context) {
        super(context);
        setupLayoutListener();
    }

    public Okchenjin(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayoutListener();
    }

    public Okchenjin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayoutListener();
    }

    private void setupLayoutListener() {
        if (!this.isInEditMode()) {
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ChenjinLayoutListener(this));
        }
    }
}
