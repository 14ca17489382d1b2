/*
 * Draws a pill-shaped on/off switch from three rates between 0 and 1: knobMoveRate slides the knob
 * and blends the track from OFF to TINT, innerContentRate sizes the white inner pill, and
 * knobExpandRate widens the knob. Each animator feeds one rate through an update listener built
 * with this view, and every rate setter redraws. onTouchEvent passes events to a GestureDetector;
 * when a touch ends unhandled or is cancelled, it settles on preIsOn and reports the result if it
 * differs from wasOn.
 */
package com.lormemex.banner.keshi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * iOS-style on/off switch. A tap toggles it, dragging the knob across the centre moves it; the
 * knob grows while pressed. SwitchGestureListener drives the animators below and reports a changed
 * state to the OnSwitchStateChangeListener.
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int TINT = Color.parseColor("#F42F19");
    private static final int OFF = Color.parseColor("#E3E3E3");
    private static final long DURATION = 300;

    /**
     * isOn is the settled state, wasOn the state a change is compared against before the listener
     * is called, and preIsOn the side a touch settles on when it ends.
     */
    boolean isOn;
    boolean wasOn;
    boolean preIsOn;
    /**
     * Starts at 1, the off look with a full-size inner pill, which matches isOn starting false.
     */
    float innerContentRate = 1;
    float knobExpandRate;
    float knobMoveRate;
    /**
     * Horizontal midpoint of the view, kept current by onSizeChanged.
     */
    float centerX;
    OnSwitchStateChangeListener onSwitchStateChangeListener;
    final ValueAnimator innerContentAnimator;
    final ValueAnimator knobExpandAnimator;
    final ValueAnimator knobMoveAnimator;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These start values are only defaults: onTouchEvent retargets two of the animators from
        // their current rate, so an interrupted animation continues without a jump.
        innerContentAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(DURATION);
        innerContentAnimator.addUpdateListener(new InnerContentAnimListener(this));
        knobExpandAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        knobExpandAnimator.addUpdateListener(new KnobExpandAnimListener(this));
        knobMoveAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        knobMoveAnimator.addUpdateListener(new KnobMoveAnimListener(this));
        gestureDetector = new GestureDetector(context, new SwitchGestureListener(this));
        // With long press on, GestureDetector stops reporting scrolls after a long press fires, so
        // a slow press-and-drag would no longer move the knob.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        onSwitchStateChangeListener = listener;
    }

    public boolean isOn() {
        return isOn;
    }

    /** Sets the state without telling the listener. */
    public void setOn(boolean on) {
        // All three flags are set so the next touch end compares against this state and does not
        // report it as a change; the rates snap with no animation, and knobExpandRate is left as
        // it is.
        isOn = on;
        preIsOn = on;
        wasOn = on;
        knobMoveRate = on ? 1 : 0;
        innerContentRate = on ? 0 : 1;
        invalidate();
    }

    void setInnerContentRate(float rate) {
        innerContentRate = rate;
        invalidate();
    }

    void setKnobExpandRate(float rate) {
        knobExpandRate = rate;
        invalidate();
    }

    void setKnobMoveRate(float rate) {
        knobMoveRate = rate;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled switch pass its touches to the parent.
        if (!isEnabled()) return false;
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The end of a drag settles on the side the knob was left on.
            if (!handled || action == MotionEvent.ACTION_CANCEL) {
                isOn = preIsOn;
                if (!isOn) {
                    innerContentAnimator.setFloatValues(innerContentRate, 1f);
                    innerContentAnimator.start();
                }
                // Whether or not the state changed, the knob shrinks back from its current width
                // to normal.
                knobExpandAnimator.setFloatValues(knobExpandRate, 0f);
                knobExpandAnimator.start();
                if (onSwitchStateChangeListener != null && isOn != wasOn) {
                    onSwitchStateChangeListener.onSwitchStateChange(isOn);
                }
            }
        }
        // Always consuming keeps the rest of the gesture, up to ACTION_UP or ACTION_CANCEL, coming
        // to this view after ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setColor(blend(OFF, TINT, knobMoveRate));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = h * 0.06f;
        // The inner pill shrinks as the knob moves over it and has zero size once knobMoveRate is
        // 1, even if innerContentRate is still 1.
        float inner = innerContentRate * (1 - knobMoveRate);
        if (inner > 0) {
            paint.setColor(Color.WHITE);
            float ih = (h - 2 * inset) * inner;
            float iw = (w - 2 * inset) * inner;
            rect.set(w / 2 - iw / 2, h / 2 - ih / 2, w / 2 + iw / 2, h / 2 + ih / 2);
            canvas.drawRoundRect(rect, ih / 2, ih / 2, paint);
        }
        float knob = h - 2 * inset;
        float knobW = knob * (1 + 0.3f * knobExpandRate);
        // The knob slides from inset to its mirror position: with w 50 and h 30, inset is 1.8 and
        // knob 26.4, and fully expanded knobW is 34.32. At rate 1, left is 1.8 + 12.08 = 13.88, so
        // the right edge sits at 48.2, 1.8 from the view's edge.
        float left = inset + (w - 2 * inset - knobW) * knobMoveRate;
        paint.setColor(Color.WHITE);
        rect.set(left, inset, left + knobW, inset + knob);
        canvas.drawRoundRect(rect, knob / 2, knob / 2, paint);
    }

    private static int blend(int from, int to, float t) {
        // Each channel is interpolated linearly and truncated: t 0 gives from, t 1 gives to, and t
        // 0.5 gives the midpoint of each channel rounded down.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int rr = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, rr, g, b);
    }
}
