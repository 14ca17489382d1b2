/*
 * Every public builder passes its values to build and differs only in its name and in how the
 * radii are given. A single radius is spread to all corners by radii, and the overloads without a
 * size pass -2. build returns one GradientDrawable from shape when the colours match, and
 * otherwise a StateListDrawable holding a pressed shape and a default shape.
 */
package com.lormemex.detail;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded solid backgrounds built in code. Every builder takes the corner radius (or the eight
 * radii of GradientDrawable.setCornerRadii: top-left, top-right, bottom-right, bottom-left, each as
 * an x/y pair), the normal colour, the colour while pressed, and a size: a positive size gives the
 * drawable that intrinsic width and height, a negative one (the callers pass -2, WRAP_CONTENT)
 * leaves it to the view. When both colours are equal the result is a plain GradientDrawable.
 */
public class DrawableUtil {

    public static Drawable createRoundedDrawable(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createRoundedDrawable(float[] radii, int normalColor, int pressedColor, int size) {
        return build(radii, normalColor, pressedColor, size);
    }

    public static Drawable createRoundedBackground(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createRounded(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createRoundDrawable(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createRoundRect(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable roundRect(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable roundedBackground(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createDrawable(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createShape(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createBackground(float radius, int normalColor, int pressedColor, int size) {
        return build(radii(radius), normalColor, pressedColor, size);
    }

    public static Drawable createBackground(float[] radii, int normalColor, int pressedColor) {
        return build(radii, normalColor, pressedColor, -2);
    }

    /** Per-corner radii, as GradientDrawable.setCornerRadii takes them. */
    public static Drawable createCornerDrawable(float[] radii, int normalColor, int pressedColor, int size) {
        return build(radii, normalColor, pressedColor, size);
    }

    public static Drawable createCornerDrawable(float[] radii, int normalColor, int pressedColor) {
        return build(radii, normalColor, pressedColor, -2);
    }

    /**
     * Example: radius 8 gives eight 8s, so every corner is rounded equally on both axes.
     */
    static float[] radii(float radius) {
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    static GradientDrawable shape(float[] radii, int color, int size) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(color);
        // A null array or one of any other length skips setCornerRadii, leaving the rectangle's
        // corners square.
        if (radii != null && radii.length == 8) {
            // The clone gives the drawable its own array, so later edits to the caller's array
            // cannot reach it.
            d.setCornerRadii(radii.clone());
        }
        // Size 0 or -2 sets no intrinsic size; e.g. 40 gives a 40×40 drawable.
        if (size > 0) {
            d.setSize(size, size);
        }
        return d;
    }

    static Drawable build(float[] radii, int normalColor, int pressedColor, int size) {
        // Equal colours would make the pressed state invisible anyway, so no state list is built.
        if (normalColor == pressedColor) {
            return shape(radii, normalColor, size);
        }
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, and the empty set below
        // matches everything. The pressed entry must come first, or the pressed colour would never
        // show.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(radii, pressedColor, size));
        // The empty state set is the fallback for every state that is not pressed.
        states.addState(new int[]{}, shape(radii, normalColor, size));
        return states;
    }
}
