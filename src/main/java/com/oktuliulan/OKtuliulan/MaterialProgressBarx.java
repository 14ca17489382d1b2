package com.oktuliulan.OKtuliulan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Material-style spinner: an arc that turns while the view is shown. Used for list footers and the
 * loading dialog; the arc colour is set with setBarColor.
 */
public class MaterialProgressBarx extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final long start = SystemClock.uptimeMillis();

    public MaterialProgressBarx(Context context) {
        this(context, null);
    }

    public MaterialProgressBarx(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF5588FF);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getBarColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        long t = SystemClock.uptimeMillis() - start;
        float angle = (t % 1000) * 360f / 1000f;
        float sweep = 40 + 230 * (float) Math.abs(Math.sin(t / 1200.0 * Math.PI));
        canvas.drawArc(oval, angle, sweep, false, paint);
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
