package com.okkeshi.Yinying;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.df.hzn.R;

/**
 * RelativeLayout whose children are clipped to rounded corners; each corner's radius (px) is set
 * on its own, or all four at once with the rc_radius attribute in a layout.
 */
public class RCRelativeLayout extends RelativeLayout {
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        int radius = a.getDimensionPixelSize(R.styleable.RCRelativeLayout_rc_radius, 0);
        a.recycle();
        for (int i = 0; i < 4; i++) {
            setCorner(i, radius);
        }
    }

    private void setCorner(int index, int radius) {
        radii[index * 2] = radius;
        radii[index * 2 + 1] = radius;
        invalidate();
    }

    public void setTopLeftRadius(int radius) {
        setCorner(0, radius);
    }

    public void setTopRightRadius(int radius) {
        setCorner(1, radius);
    }

    public void setBottomRightRadius(int radius) {
        setCorner(2, radius);
    }

    public void setBottomLeftRadius(int radius) {
        setCorner(3, radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
