package com.lormemex.banner.keshi;

import android.content.Context;

/**
 * The first (精选) page of the home tab's category pager: the home feed page (ok主页) under
 * the name HomeFragmentView builds it with.
 */
public class HomeView extends ok主页 {

    /** What the page's banner reports (see ok主页.HomeCallback). */
    public interface Callback extends ok主页.HomeCallback {
    }

    public HomeView(Context context, Callback callback) {
        super(context, callback);
    }
}
