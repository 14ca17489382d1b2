package com.im;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets goods titles on text views. A title that starts with a platform tag such as "[天猫]" or
 * "[淘宝]" shows the tag as a small coloured badge ("天猫" in white on red) in front of the title;
 * any other text is set as it is.
 */
public final class TextUtil {
    private static final Map<String, Integer> TAG_COLORS = new LinkedHashMap<>();

    private TextUtil() {
    }

    /** Fills the table of known tags; application.onCreate calls it, and setText calls it if needed. */
    public static synchronized void init() {
        if (!TAG_COLORS.isEmpty()) {
            return;
        }
        TAG_COLORS.put("[天猫]", 0xFFFF0036);
        TAG_COLORS.put("[淘宝]", 0xFFFF5000);
        TAG_COLORS.put("[京东]", 0xFFE1251B);
        TAG_COLORS.put("[大京东]", 0xFFE1251B);
        TAG_COLORS.put("[拼多多]", 0xFFE02E24);
    }

    /** Sets the text, drawing a leading platform tag as a badge. */
    public static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(build(text));
    }

    public static void setTitle(TextView view, String text) {
        setText(view, text);
    }

    public static void setTitleText(TextView view, String text) {
        setText(view, text);
    }

    public static void setTitleWithTag(TextView view, String text) {
        setText(view, text);
    }

    /** The text with a leading known tag turned into a badge span. */
    static CharSequence build(String text) {
        if (text == null) {
            return "";
        }
        init();
        Integer color = null;
        String tag = null;
        synchronized (TextUtil.class) {
            for (Map.Entry<String, Integer> entry : TAG_COLORS.entrySet()) {
                if (text.startsWith(entry.getKey())) {
                    tag = entry.getKey();
                    color = entry.getValue();
                    break;
                }
            }
        }
        if (tag == null) {
            return text;
        }
        String label = tag.substring(1, tag.length() - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder(label).append(" ")
                .append(text.substring(tag.length()));
        builder.setSpan(new TagSpan(color), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Draws its text smaller, in white, on a rounded rectangle of the tag's colour. */
    static final class TagSpan extends ReplacementSpan {
        private static final float SCALE = 0.8f;
        private final int color;

        TagSpan(int color) {
            this.color = color;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float size = paint.getTextSize();
            paint.setTextSize(size * SCALE);
            float width = paint.measureText(text, start, end);
            paint.setTextSize(size);
            return Math.round(width + size * 0.5f);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
            float size = paint.getTextSize();
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            paint.setTextSize(size * SCALE);
            float width = paint.measureText(text, start, end) + size * 0.4f;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float textHeight = metrics.descent - metrics.ascent;
            float centerY = (top + bottom) / 2f;
            RectF rect = new RectF(x, centerY - textHeight / 2f, x + width, centerY + textHeight / 2f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawRoundRect(rect, size * 0.2f, size * 0.2f, paint);
            paint.setColor(0xFFFFFFFF);
            float baseline = centerY - (metrics.descent + metrics.ascent) / 2f;
            canvas.drawText(text, start, end, x + size * 0.2f, baseline, paint);
            paint.setTextSize(size);
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
        }
    }
}
