/*
 * Turns a pager's per-page scroll position into offset callbacks. Positions in [-1,0] and (0,1]
 * read an Integer tag from the page's R.id.sht view and pass the progress, a direction flag and
 * that index to an optional OffsetCallback. Pages beyond ±1 report nothing.
 */
package com.lormemex.banner.keshi;

import android.view.View;

import com.df.hzn.R;

public class ScalePageTransformer extends PageTransformerBase {
    private static float MIN_SCALE = 0.85f;
    private static float MAX_SCALE = 1.00f;

    /**
     * Stays null when the no-argument constructor is used, and then the transformer reports
     * nothing.
     */
    ok爱奇艺轮播.OffsetCallback listener;
    public ScalePageTransformer(){

    }
    public ScalePageTransformer(ok爱奇艺轮播.OffsetCallback listener) {
        this.listener = listener;
    }

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            transformOutOfRange(view, position);

        } else if (position <= 0) { // [-1,0]
            // A page sliding left has a negative position. For example, -0.3 is reported below as
            // 0.3 with the flag false.
            transformLeft(view, position);

        } else if (position <= 1) { // (0,1]
            // A page coming in from the right reports its position unchanged with the flag true.
            // For example, 0.3 gives onOffset(0.3, true, index, 0).
            transformRight(view, position);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            transformOutOfRange(view, position);
        }

    }

    @Override
    public void transformOutOfRange(View page, float position) {

        if(  page.findViewById(R.id.sht)!=null) {
            try {
                int daohang =(Integer)page.findViewById(R.id.sht).getTag();
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    @Override
    public void transformLeft(View page, float position) {

        // -1 is what gets reported when the sht view is missing. It is also reported when the tag
        // is null (unboxing NullPointerException) or not an Integer (ClassCastException), because
        // both are caught below.
        int daohang = -1;
        if( page.findViewById(R.id.sht)!=null) {
            try {

                daohang =(Integer)page.findViewById(R.id.sht).getTag();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(listener != null){
            // Negating turns position -0.25 into 0.25, so both directions report progress in
            // [0,1]. The last argument is always 0 from this transformer.
            listener.onOffset(-1*position,false, daohang,0);
        }


    }

    @Override
    public void transformRight(View page, float position) {

        int daohang = -1;
        if( page.findViewById(R.id.sht)!=null) {
            try {
                daohang =(Integer)page.findViewById(R.id.sht).getTag();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if(listener != null){
            listener.onOffset(position, true, daohang,0);
        }
    }
}
