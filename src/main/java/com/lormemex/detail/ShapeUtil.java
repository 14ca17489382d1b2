package com.lormemex.detail;

import android.graphics.drawable.Drawable;

/** The share panel's name for DrawableUtil's rounded shapes (its page indicator dots). */
public class ShapeUtil {

    /** radius, normal colour, pressed colour, size (negative: none); see DrawableUtil. */
    public static Drawable createShape(float radius, int normalColor, int pressedColor, int size) {
        return DrawableUtil.createShape(radius, normalColor, pressedColor, size);
    }
}
