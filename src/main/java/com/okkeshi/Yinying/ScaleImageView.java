package com.okkeshi.Yinying;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps its picture's aspect ratio: with a fixed width the height follows the
 * drawable while autoScale is on (lists turn it off once they know the picture's size). It also
 * carries the item's JSON text (canshu) for its click handler.
 */
public class ScaleImageView extends ImageView {
    /** When set (the default) the height follows the width by the picture's ratio. */
    public boolean autoScale = true;
    private String canshu;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getCanshu() {
        return canshu;
    }

    public void setCanshu(String canshu) {
        this.canshu = canshu;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (autoScale && d != null && widthMode != MeasureSpec.UNSPECIFIED
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
