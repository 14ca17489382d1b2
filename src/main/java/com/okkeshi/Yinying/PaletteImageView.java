package com.okkeshi.Yinying;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Full-size banner background that is revealed through a circle growing from one side. The home
 * header stacks one per banner and reveals the next one as the pager scrolls: setProgress follows
 * the scroll (0 hidden, 1 fully shown), moveTo sets the reveal radius in pixels directly.
 */
public class PaletteImageView extends ImageView {
    private float radius = -1;
    private boolean fromRight;
    private final Path clip = new Path();

    public PaletteImageView(Context context) {
        this(context, null);
    }

    public PaletteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Loads the banner picture from its address. */
    public void setImg(String url) {
        ImageLoader.getInstance().displayImage(url, this);
    }

    /** Reveals the given share of the view (0..1), from the right edge when reverse is set. */
    public void setProgress(float progress, boolean reverse) {
        fromRight = reverse;
        radius = Math.max(0f, Math.min(1f, progress)) * maxRadius();
        invalidate();
    }

    /** Sets the reveal radius in pixels, from the right edge when fromRight is set. */
    public void moveTo(int px, boolean fromRight) {
        this.fromRight = fromRight;
        radius = Math.max(0, px);
        invalidate();
    }

    private float maxRadius() {
        return (float) Math.hypot(getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius < 0 || radius >= maxRadius()) {
            super.onDraw(canvas);
            return;
        }
        if (radius == 0) return;
        clip.reset();
        clip.addCircle(fromRight ? getWidth() : 0, getHeight() / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
