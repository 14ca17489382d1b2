package com.ok.xsfanyexiaoguo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that remembers which view sits at each position, so adapters can hand a position back
 * and get the page view to remove (findViewFromObject). Adapters register each page with
 * setObjectForPosition in instantiateItem.
 */
public class JazzyViewPager extends ViewPager {
    private final Map<Integer, View> objects = new HashMap<Integer, View>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }

    public View findViewFromObject(int position) {
        return objects.get(position);
    }

    /** Same as setObjectForPosition. */
    public void a(View view, int position) {
        setObjectForPosition(view, position);
    }

    /** Same as findViewFromObject. */
    public View a(int position) {
        return findViewFromObject(position);
    }
}
