/*
 * Eases out with f(t) = (t-1)^5 + 1, so f(0) = 0 and f(1) = 1.
 */
package com.lormemex.banner.keshi;

import android.view.animation.Interpolator;

/** Quint-out easing curve for smooth scrolling. */
class OutQuintInterpolator implements Interpolator {
    OutQuintInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        float x = input - 1.0f;
        // Example: input 0.5 gives x = -0.5, x^5 = -0.03125, result 0.96875.
        return x * (x * x * x * x) + 1.0f;
    }
}
