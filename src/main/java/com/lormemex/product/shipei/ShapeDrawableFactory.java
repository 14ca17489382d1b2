package com.lormemex.product.shipei;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lormemex.detail.DrawableUtil;

/** Rounded backgrounds for the feed and detail pages. */
public class ShapeDrawableFactory {

    /** radius, normal colour, pressed colour, size (negative: none); see DrawableUtil. */
    public static Drawable create(float radius, int normalColor, int pressedColor, int size) {
        return DrawableUtil.createRoundedDrawable(radius, normalColor, pressedColor, size);
    }

    /** A solid shape whose corners are radiusX wide and radiusY tall. */
    public static Drawable create(int radiusX, int radiusY, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(color);
        d.setCornerRadii(new float[]{radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY});
        return d;
    }

    public static Drawable createRounded(int radiusX, int radiusY, int color) {
        return create(radiusX, radiusY, color);
    }

    /** A solid block whose two top corners are topRadius round and two bottom ones bottomRadius. */
    public static Drawable createBackground(int topRadius, int bottomRadius, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(color);
        d.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius});
        return d;
    }
}
