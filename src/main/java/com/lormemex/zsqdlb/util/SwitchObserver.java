package com.lormemex.zsqdlb.util;

/** Holds the listener through which ViewObserver reports an on/off change. */
public class SwitchObserver {

    public interface SwitchListener {
        /**
         * @param id        what the observer measured when it switched (ViewObserver: the soft
         *                  keyboard's height in pixels)
         * @param isChecked the new state (ViewObserver: keyboard shown)
         */
        void onSwitchChanged(int id, boolean isChecked);
    }
}
