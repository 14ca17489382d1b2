package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * The first (精选) page of the home tab's category pager: the home feed page (oku4e3bu9875) under
 * the name HomeFragmentView builds it with.
 */
public class HomeView extends oku4e3bu9875 {

    /** What the page's banner reports (see oku4e3bu9875.HomeCallback). */
    public interface Callback extends oku4e3bu9875.HomeCallback {
    }

    public HomeView(Context context, Callback callback) {
        super(context, callback);
    }
}
