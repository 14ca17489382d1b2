/*
 * Gives pages a depth look by scaling them toward minScale and turning them around the Y axis by
 * 10 degrees per page of distance. Left pages turn positively and right pages negatively. Its
 * three hooks are empty, so it reports no offsets.
 */
package com.lormemex.banner.keshi;

import android.view.View;

public class ScaleDepthPageTransformer extends PageTransformerBase {
    private static float minScale = 0.85f;

    @Override
    public void transformPage(View view, float position) {

        if (position <= -1f) {//完全移出界外
            // Fully left pages keep minimum scale while rotation keeps growing; position -2 gives
            // 20 degrees.
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setRotationY(10 * Math.abs(position));
        } else if (position < 0) {//向左
            // Position -0.1 gives 0.9; anything past -0.15 clamps to 0.85.
            float factor = Math.max(minScale, 1 - Math.abs(position));
            view.setScaleX(factor);
            view.setScaleY(factor);
            view.setRotationY(10 * Math.abs(position));
        } else if (position >= 0 && position < 1) {//向右
            float factor = Math.max(minScale, 1 - Math.abs(position));

            view.setScaleX(factor);
            view.setScaleY(factor);
            view.setRotationY(-10 * Math.abs(position));
        } else if (position >= 1) {//完全移出界外
            // Here 1 - position is at most 0, so the factor is always minScale.
            float factor = Math.max(minScale, 1 - Math.abs(position));
            view.setScaleX(factor);
            view.setScaleY(factor);
            // Rotation keeps growing with distance: position 1.5 gives -15 degrees.
            view.setRotationY(-10 * Math.abs(position));
        }
    }

    @Override
    public void transformOutOfRange(View view, float position) {
    }

    @Override
    public void transformLeft(View view, float position) {

    }

    @Override
    public void transformRight(View view, float position) {

    }
}
