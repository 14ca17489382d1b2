package com.lormemex.banner.keshi;

/**
 * Hears a carousel move (see BannerView.ScrollListener, which this is as well): the scroll
 * offset while it moves, and the page it settled on.
 */
public interface ScrollListener extends BannerView.ScrollListener {
}
