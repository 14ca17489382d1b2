/*
 * Wraps one cover-flow item and, with a reflection on, reserves room under it and paints a
 * flipped, fading copy of the item's bottom rows there. onMeasure fits item, gap and reflection
 * into the offered height, onLayout pins the item to the top, and dispatchDraw paints the copy
 * after the item. The setters change that size, so each re-requests layout only when its value
 * really changes.
 */
package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one item of a FancyCoverFlow. With the reflection on, the item is drawn again under
 * itself, upside down, reflectionGap pixels lower and reflectionRatio of its height tall, fading
 * out towards the bottom; the wrapper is that much taller than the item.
 */
public class FancyCoverFlowItemWrapper extends ViewGroup {
    private boolean reflectionEnabled = false;
    private int reflectionGap = 0;
    private float reflectionRatio = 0f;
    /**
     * With DST_IN, drawing through this paint keeps the layer's pixels only as opaque as the
     * gradient is at that row, which turns the mirrored copy into a fade.
     */
    private final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FancyCoverFlowItemWrapper(Context context) {
        super(context);
        setWillNotDraw(false);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setReflectionEnabled(boolean reflectionEnabled) {
        if (this.reflectionEnabled != reflectionEnabled) {
            this.reflectionEnabled = reflectionEnabled;
            requestLayout();
        }
    }

    public void setReflectionGap(int reflectionGap) {
        if (this.reflectionGap != reflectionGap) {
            this.reflectionGap = reflectionGap;
            requestLayout();
        }
    }

    public void setReflectionRatio(float reflectionRatio) {
        if (this.reflectionRatio != reflectionRatio) {
            this.reflectionRatio = reflectionRatio;
            requestLayout();
        }
    }

    /**
     * A zero ratio leaves no reflection rows, so it counts as off for both measuring and drawing.
     */
    private boolean showsReflection() {
        return reflectionEnabled && reflectionRatio > 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childHeightSpec = heightMeasureSpec;
        // Only a bounded height is split; with UNSPECIFIED the item measures freely and the
        // wrapper simply grows by gap plus reflection.
        if (showsReflection() && heightMode != MeasureSpec.UNSPECIFIED) {
            // The item gets the height that leaves room for gap and reflection, e.g. 300 offered,
            // gap 20, ratio 0.4: (300 - 20) / 1.4 = 200, and the wrapper becomes 200 + 20 + 80 =
            // 300.
            int available = (int) ((MeasureSpec.getSize(heightMeasureSpec) - reflectionGap) / (1f + reflectionRatio));
            childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, available), heightMode);
        }
        child.measure(widthMeasureSpec, childHeightSpec);
        int height = child.getMeasuredHeight();
        if (showsReflection()) {
            height += reflectionGap + (int) (child.getMeasuredHeight() * reflectionRatio);
        }
        setMeasuredDimension(child.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The item keeps the top; everything below its measured height is left for the
            // reflection.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showsReflection() || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        int itemHeight = child.getHeight();
        int top = itemHeight + reflectionGap;
        int reflectionHeight = (int) (itemHeight * reflectionRatio);
        if (reflectionHeight <= 0) {
            return;
        }
        // The offscreen layer, bounded to the reflection band, lets the DST_IN fade act on the
        // mirrored copy alone before restoreToCount composites it back.
        int layer = canvas.saveLayer(0, top, getWidth(), top + reflectionHeight, null);
        // save and restore scope the clip and flip to the copy, so the fade rectangle is drawn in
        // unflipped coordinates.
        canvas.save();
        canvas.clipRect(0, top, getWidth(), top + reflectionHeight);
        // Mirror around the middle of the gap: the item's bottom row lands on the first row under
        // the gap.
        canvas.translate(0, itemHeight + top);
        canvas.scale(1f, -1f);
        drawChild(canvas, child, getDrawingTime());
        canvas.restore();
        // Opacity runs from 0x70 at the band's top to zero at its bottom; only alpha matters under
        // DST_IN.
        fadePaint.setShader(new LinearGradient(0, top, 0, top + reflectionHeight,
                0x70FFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, getWidth(), top + reflectionHeight, fadePaint);
        canvas.restoreToCount(layer);
    }
}
