package com.lormemex.zsqdlb.keshi;

/** Told each time an ObservableScrollView scrolls. */
public interface ScrollChangeListener {
    void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY);
}
