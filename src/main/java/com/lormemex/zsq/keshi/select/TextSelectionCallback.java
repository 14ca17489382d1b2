package com.lormemex.zsq.keshi.select;

/** Told what the user selected in a text that a TextSelectionHelper watches. */
public interface TextSelectionCallback {

    /** Text was selected; screens look goods up by it. */
    void onSearch(CharSequence text);

    /** The selection was copied. */
    default void onCopy(CharSequence text) {
    }
}
