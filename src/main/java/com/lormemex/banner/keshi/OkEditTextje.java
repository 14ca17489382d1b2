package com.lormemex.banner.keshi;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Amount (je) field: takes a decimal number and keeps at most two digits after the point
 * (DecimalInputWatcher). lastText is the text after the latest correction.
 */
public class OkEditTextje extends EditText {
    public String lastText = "";

    public OkEditTextje(Context context) {
        this(context, null);
    }

    public OkEditTextje(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new DecimalInputWatcher(this));
    }
}
