package com.lormemex.detail;

import android.graphics.drawable.Drawable;

/** The login screens' name for DrawableUtil's rounded backgrounds. */
public class DrawableUtils {

    /** radius, normal colour, pressed colour, size (negative: none); see DrawableUtil. */
    public static Drawable createBackground(float radius, int normalColor, int pressedColor, int size) {
        return DrawableUtil.createBackground(radius, normalColor, pressedColor, size);
    }

    /** Per-corner radii (GradientDrawable.setCornerRadii), normal and pressed colour. */
    public static Drawable createBackground(float[] radii, int normalColor, int pressedColor) {
        return DrawableUtil.createBackground(radii, normalColor, pressedColor);
    }
}
