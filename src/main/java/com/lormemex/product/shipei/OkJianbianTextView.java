/*
 * Paints the text with a left-to-right linear gradient once setGradientColors has been called;
 * until then the view draws like a plain TextView. The shader spans the view's width, or the
 * measured text width before layout. onSizeChanged rebuilds it, so the gradient keeps stretching
 * across the whole view after a resize.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose letters are painted with a left-to-right colour gradient (jianbian).
 */
public class OkJianbianTextView extends TextView {
    private int startColor;
    private int endColor;
    private boolean gradient;

    public OkJianbianTextView(Context context) {
        super(context);
    }

    public OkJianbianTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.gradient = true;
        applyGradient();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient();
    }

    private void applyGradient() {
        if (!gradient) return;
        // Before layout getWidth() is 0, so the measured text width stands in; Math.max(1, …)
        // keeps the gradient's end point off 0 when the text is empty too, and CLAMP holds the end
        // colour past it.
        float width = getWidth() > 0 ? getWidth() : getPaint().measureText(getText().toString());
        getPaint().setShader(new LinearGradient(0, 0, Math.max(1, width), 0,
                startColor, endColor, Shader.TileMode.CLAMP));
    }
}
