package com.lormemex.detail;

/**
 * The browser's scroll listener: over a transparent title bar the bar and title fade in as the
 * page scrolls, as ScrollAlphaListener does.
 */
class WebScrollListener extends ScrollAlphaListener {
    WebScrollListener(Liulanqi browser) {
        super(browser);
    }
}
