/*
 * LinearLayout subclass whose only constructor is protected and passes a null Context.
 */
package com.lormemex.banner.keshi;

import android.widget.LinearLayout;

public class PlaceholderLayout extends LinearLayout {

    protected PlaceholderLayout() {
        super(null);
    }
}
