package com.lormemex.jingdong.huadong;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

/**
 * A page inside a pager of a scrolling parent: it builds its views late and exposes the list that
 * scrolls inside it. Hosts start a page with one of the load calls; the defaults hand over in this
 * order, so a page overrides the steps it needs:
 * activate / activatePage -> lazyLoad -> firstLoad -> loadData -> reload -> refresh.
 */
public abstract class Okjingdongrongqi2 extends FrameLayout {

    public Okjingdongrongqi2(Context context) {
        super(context);
    }

    /** The list currently scrolling inside this page. */
    public abstract RecyclerView getCurrentChildRecyclerView();

    public void activate() {
        lazyLoad();
    }

    public void activatePage() {
        activate();
    }

    public void lazyLoad() {
        firstLoad();
    }

    public void firstLoad() {
        loadData();
    }

    public void loadData() {
        reload();
    }

    public void reload() {
        refresh();
    }

    /** Reloads the page's data; the last step, nothing by default. */
    public void refresh() {
    }

    /** Scrolls the page's list back to its first row. */
    public void scrollToTop() {
        RecyclerView list = getCurrentChildRecyclerView();
        if (list != null) {
            list.scrollToPosition(0);
        }
    }
}
