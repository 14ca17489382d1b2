package com.lormemex.banner.keshi;

import android.content.Context;

import com.lormemex.jingdong.huadong.Okjingdongrongqi2;

/**
 * 新发现: the share-feed tab (tab 3) of Zhuye. The body is HomePageView (精选单品, 营销素材 and,
 * for app id 5, 商学院 pages under one category holder); refresh puts the theme picture on the
 * header.
 */
public class ok新发现 extends HomePageView implements DiscoverView {

    public ok新发现(Context context) {
        super(context);
    }

    /**
     * Puts the theme picture back and reloads the first page of the category shown; a tab
     * selection or a new theme asks for it.
     */
    @Override
    public void reload() {
        refresh();
        Okjingdongrongqi2 current = categoryHolder == null ? null : categoryHolder.getCurrentChildRecyclerView();
        if (current != null) {
            current.loadData();
        }
    }
}
