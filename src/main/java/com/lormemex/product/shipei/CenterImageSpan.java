/*
 * Draws an image span that can sit centered on its text line. getSize reshapes the line's font
 * metrics around the drawable's height and reports its width, and draw shifts the canvas
 * vertically according to the span's alignment before painting the drawable.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    // Extra alignment value that centers the image on the text line
    private int alignCenter = 2;

    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // The default position puts the drawable's bottom on the line bottom. Baseline alignment
        // lifts it by the font descent, and the centered mode puts the drawable's middle halfway
        // between ascent and descent around baseline y.
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fmPaint.descent;
        } else if (mVerticalAlignment == alignCenter) {
            // Example: y 100, ascent -28, descent 8 and drawable bottom 40 give (108 + 72) / 2 -
            // 20 = 70, so the image spans 70 to 110. Half of bounds.bottom is the half height only
            // when the bounds start at top 0.
            transY = (y + fmPaint.descent + y + fmPaint.ascent) / 2 - b.getBounds().bottom / 2 ;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
    @Override
    public int getSize(Paint paint, CharSequence text,
            int start, int end,
            Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // fm is null when only the width is asked for. Otherwise the line spans the drawable's
        // height, shifted up by a quarter of the font height. Example: drawable 40 and font 32
        // give ascent and top -28, descent and bottom 12.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int mHalf = drHeight/2;
            int pHalf = fontHeight/4;

            int min = -(mHalf + pHalf);
            int max = mHalf - pHalf ;
            fm.ascent = min ;
            fm.top = min;
            fm.bottom = max;
            fm.descent = max;

        }

        // The advance is the bounds' right edge, which equals the width when left is 0.
        return rect.right;
    }
}
