package com.ok.xsfanyexiaoguo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

/**
 * Frame a JazzyViewPager page may sit in: the page is its only (first) child and the frame draws a
 * thin outline around it during transitions.
 */
public class OutlineContainer extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OutlineContainer(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float half = paint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
