/*
 * Gives each pager page a card look from its scroll position: pages within one page of center
 * shrink toward minScale and shift inward, and pages farther out become invisible. transformPage
 * then passes the same position to one of the three hooks. The left and right hooks report a
 * 0-to-1 offset, the side, and the page index from the R.id.sht child's tag to the optional
 * offsetCallback.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.df.hzn.R;
import com.nineoldandroids.view.ViewHelper;

/**
 * Card-style page transformer: scales and shifts neighbouring pages and reports
 * the page offset to the callback.
 */

public class CardPageTransformer extends PageTransformerBase{
    /**
     * Static and mutable, so every instance shares it; scale never drops below this.
     */
    private static float minScale = 0.85f;
    /**
     * At 1 the alpha formula's second term is multiplied by zero, so pages in range stay fully
     * opaque.
     */
    private static float baseAlpha = 1f;

    /**
     * Left null by the no-arg constructor; the hooks then report nothing.
     */
    ok爱奇艺轮播.OffsetCallback offsetCallback;

    public CardPageTransformer() {
    }

    public CardPageTransformer(ok爱奇艺轮播.OffsetCallback offsetCallback) {
        this.offsetCallback = offsetCallback;
    }

    @Override
    public void transformPage(View view, float position) {
        if (view.findViewById(R.id.sht)!=null){
            try {
                int position2 = (int)view.findViewById(R.id.sht).getTag();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) {
            ViewHelper.setAlpha(view, 0f);
        } else if (position <= 1) { // [-1,1] 1开始往左移，0位居最中间。move
            // The clamp is reached early: position 0.1 gives 0.9, but 0.5 gives 0.5, clamped to
            // 0.85.
            float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
            float verticalMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizontalMargin = pageWidth * (1 - scaleFactor) / 2;
            // Example: a 1000 by 500 page at -0.5 gets scale 0.85, horizontal margin 75 and
            // vertical margin 37.5, so it moves 75 - 18.75 = 56.25 toward center.
            if (position < 0) {
                ViewHelper.setTranslationX(view, horizontalMargin - verticalMargin / 2);
            } else {
                ViewHelper.setTranslationX(view, -horizontalMargin + verticalMargin / 2);
            }
            ViewHelper.setScaleX(view, scaleFactor);
            ViewHelper.setScaleY(view, scaleFactor);
            ViewHelper.setAlpha(view, baseAlpha + (scaleFactor - minScale) / (1 - minScale) * (1 - baseAlpha));
        } else {
            ViewHelper.setAlpha(view, 0f);
        }

        // Position 0 goes to transformLeft here, though the translation above took the right-hand
        // branch.
        if (position < -1) {
            transformOutOfRange(view, position);
        } else if (position <= 0) { // [-1,0]
            transformLeft(view, position);
        } else if (position <= 1) { // (0,1]
            transformRight(view, position);
        } else {
            transformOutOfRange(view, position);
        }
    }

    @Override
    public void transformOutOfRange(View view, float position) {
        if (view.findViewById(R.id.sht)!=null){
            try {
                int position2 = (int)view.findViewById(R.id.sht).getTag();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public void transformLeft(View view, float position) {
        int position2=-1;
        if (view.findViewById(R.id.sht)!=null){
            try {
                // Unboxing the tag throws when it is null or not an Integer; the catch keeps -1.
                position2 = (int)view.findViewById(R.id.sht).getTag();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (offsetCallback!=null){
            // Negated so both sides report 0 to 1; false marks the left side.
            offsetCallback.onPageOffset(-1*position,false,position2,0);
        }
    }

    @Override
    public void transformRight(View view, float position) {
        int position2=-1;
        if (view.findViewById(R.id.sht)!=null){
            try {
                position2 = (int)view.findViewById(R.id.sht).getTag();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (offsetCallback!=null){
            offsetCallback.onPageOffset(position,true,position2,0);
        }
    }
}
