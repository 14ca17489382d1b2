/*
 * Converts between fling velocity and travel distance with a spline deceleration model built on
 * ViewConfiguration's scroll friction and the screen density. getSplineVelocity is the inverse of
 * getSplineDistance, so getSplineVelocity(getSplineDistance(v)) returns |v|, up to int truncation.
 */
package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.view.ViewConfiguration;

//fling 手指滑动请求计算
public class FlingCalculator {
    /**
     * This field is static but every constructor sets it, so all instances use the density of the
     * most recent Context.
     */
    private static float physicalCoeff;
    private static float decelerationRatio
            = (float) (Math.log(0.78) / Math.log(0.9));
    private static float scrollFriction = ViewConfiguration.getScrollFriction();

    public FlingCalculator(Context context) {
        // density × 160 gives dots per inch; for example, a density of 3 gives 480.
        final float mPpi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoeff = mPpi
                * 386.0878f
                * 0.84f; // look and feel tuning
    }

    private double splineDeceleration(int velocity) {
        // Math.abs makes the sign of the velocity irrelevant. A velocity of 0 gives log(0), which
        // is negative infinity, and therefore a distance of 0.
        return Math.log(INFLEXION * Math.abs(velocity) / (scrollFriction * physicalCoeff));
    }

    private double splineInverse(final double distance) {
        return ((decelerationRatio - 1.0) * Math.log(distance / (scrollFriction * physicalCoeff)) / decelerationRatio);
    }

    public double getSplineDistance(int velocity) {
        return scrollFriction * physicalCoeff * Math.exp(splineDeceleration(velocity) * (decelerationRatio / (decelerationRatio - 1.0)));
    }

    public int getSplineVelocity(final double distance) {
        return Math.abs((int) (Math.exp(splineInverse(distance)) * scrollFriction * physicalCoeff / INFLEXION));
    }

    private static final float INFLEXION = 0.35f;
}
