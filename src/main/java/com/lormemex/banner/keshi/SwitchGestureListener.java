/*
 * Drives the ShSwitchView knob from touch by writing the view's state fields and retargeting its
 * three animators. onDown records the starting state and expands the knob. onScroll moves preIsOn
 * to the side of centerX the finger is on. onSingleTapUp commits preIsOn to isOn and shrinks the
 * knob.
 */
package com.lormemex.banner.keshi;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture handler for the switch knob: expands the knob on press, toggles on tap
 * and follows the finger across the center while scrolling.
 */
class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ShSwitchView switchView;

    SwitchGestureListener(ShSwitchView host) {
        this.switchView = host;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A disabled switch returns false, so the detector passes on the gesture and later
        // callbacks do not act.
        if (switchView.isEnabled()) {
            // wasOn snapshots the state at touch-down; the tap handler compares against it to
            // decide whether to toggle and notify.
            switchView.wasOn = switchView.isOn;
            // Each animator starts from the current rate, so interrupting a running animation does
            // not jump.
            switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 0f);
            switchView.innerContentAnimator.start();
            switchView.knobExpandAnimator.setFloatValues(switchView.knobExpandRate, 1f);
            switchView.knobExpandAnimator.start();
            return true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switchView.isOn = switchView.preIsOn;
        // A tap with no move leaves preIsOn equal to wasOn, so both flags flip; example: off gives
        // isOn true, the knob moves to 1 and the inner content to 0.
        if (switchView.wasOn == switchView.isOn) {
            switchView.isOn = !switchView.isOn;
            switchView.preIsOn = !switchView.preIsOn;
        }
        if (switchView.preIsOn) {
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 1f);
            switchView.knobMoveAnimator.start();
            switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 0f);
            switchView.innerContentAnimator.start();
        } else {
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 0f);
            switchView.knobMoveAnimator.start();
            switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 1f);
            switchView.innerContentAnimator.start();
        }
        switchView.knobExpandAnimator.setFloatValues(switchView.knobExpandRate, 0f);
        switchView.knobExpandAnimator.start();
        if (switchView.onSwitchStateChangeListener != null) {
            // The listener fires only when the committed state differs from the touch-down state.
            if (switchView.isOn != switchView.wasOn) {
                switchView.onSwitchStateChangeListener.onSwitchStateChange(switchView.isOn);
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Passing centerX to the right arms the on state once; the preIsOn check stops the
        // animators restarting on every scroll event.
        if (e2.getX() > switchView.centerX) {
            if (!switchView.preIsOn) {
                switchView.preIsOn = !switchView.preIsOn;
                switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 1f);
                switchView.knobMoveAnimator.start();
                switchView.innerContentAnimator.setFloatValues(switchView.innerContentRate, 0f);
                switchView.innerContentAnimator.start();
            }
        } else if (switchView.preIsOn) {
            // Moving back left re-arms off and moves only the knob; the inner-content rate is not
            // animated in this branch.
            switchView.preIsOn = !switchView.preIsOn;
            switchView.knobMoveAnimator.setFloatValues(switchView.knobMoveRate, 0f);
            switchView.knobMoveAnimator.start();
        }
        return true;
    }
}
