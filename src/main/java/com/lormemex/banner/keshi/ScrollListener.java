package com.lormemex.banner.keshi;

/**
 * Hears a carousel move: the page it settled on, and the offset while it scrolls (forward is
 * true while the next page comes in).
 */
public interface ScrollListener {

    void onPositionChanged(int position);

    void onOffsetChanged(float offset, boolean forward);
}
