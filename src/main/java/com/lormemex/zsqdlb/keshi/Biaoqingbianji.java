package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The editable share-copy box of the poster screen (表情编辑): plain text with emoji, which the user
 * may change before it is copied. setTexts2 replaces the whole text and puts the cursor at its
 * end; getTexts gives the text as it stands now.
 */
public class Biaoqingbianji extends EditText {

    public Biaoqingbianji(Context context) {
        super(context);
        init();
    }

    public Biaoqingbianji(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Biaoqingbianji(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        setGravity(Gravity.TOP | Gravity.START);
        setTextColor(Color.parseColor("#333333"));
        setMinLines(3);
    }

    public void setTexts2(String text) {
        setText(text == null ? "" : text);
        setSelection(getText().length());
    }

    public String getTexts() {
        return getText() == null ? "" : getText().toString();
    }
}
