package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A picture cell of a share post's image grid: always square, as wide as its column, so cells
 * line up whatever size the pictures are. The picture is centre-cropped into it.
 */
public class ScaleImageViews extends ImageView {

    public ScaleImageViews(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ScaleImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ScaleImageViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
