package com.tellelor.hengxiahuadong;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

/**
 * A horizontal cover flow: the selected item sits in the middle at full size, its neighbours are
 * drawn smaller, fainter and (with a maximum rotation) turned away, the more the further they are
 * from the centre. Items may carry a mirrored reflection under them (reflectionEnabled,
 * reflectionRatio of the item's height, reflectionGap pixels below it), which the item wrappers of
 * CoverFlowAdapter draw. Its adapter must be a CoverFlowAdapter.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    private boolean reflectionEnabled = false;
    private float reflectionRatio = 0.4f;
    private int reflectionGap = 20;
    /** Scale of an item one item-width or more away from the centre. */
    private float unselectedScale = 0.75f;
    /** Opacity of an item one item-width or more away from the centre. */
    private float unselectedAlpha = 0.6f;
    /** Degrees an item one item-width or more away from the centre is turned (0: flat). */
    private int maxRotation = 0;
    private final Camera camera = new Camera();

    public FancyCoverFlow(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (!(adapter instanceof CoverFlowAdapter)) {
            throw new ClassCastException("FancyCoverFlow needs a CoverFlowAdapter");
        }
        super.setAdapter(adapter);
    }

    public boolean isReflectionEnabled() {
        return reflectionEnabled;
    }

    public void setReflectionEnabled(boolean reflectionEnabled) {
        this.reflectionEnabled = reflectionEnabled;
        requestLayout();
    }

    public float getReflectionRatio() {
        return reflectionRatio;
    }

    /** Between 0 and 0.5 of the item's height. */
    public void setReflectionRatio(float reflectionRatio) {
        this.reflectionRatio = Math.max(0f, Math.min(0.5f, reflectionRatio));
        requestLayout();
    }

    public int getReflectionGap() {
        return reflectionGap;
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
        requestLayout();
    }

    public float getUnselectedScale() {
        return unselectedScale;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
        invalidate();
    }

    public float getUnselectedAlpha() {
        return unselectedAlpha;
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
        invalidate();
    }

    public int getMaxRotation() {
        return maxRotation;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
        invalidate();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        int width = Math.max(1, child.getWidth());
        int offset = child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
        // 0 at the centre, 1 from one item width away on.
        float distance = Math.min(1f, Math.abs(offset) / (float) width);
        float scale = 1f - (1f - unselectedScale) * distance;
        t.setAlpha(1f - (1f - unselectedAlpha) * distance);

        Matrix matrix = t.getMatrix();
        float pivotX = child.getWidth() / 2f;
        float pivotY = child.getHeight() / 2f;
        if (maxRotation != 0) {
            camera.save();
            camera.rotateY(-Math.signum(offset) * maxRotation * distance);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        matrix.postScale(scale, scale, pivotX, pivotY);
        return true;
    }
}
