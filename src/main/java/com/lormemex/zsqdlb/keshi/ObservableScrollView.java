/*
 * Forwards each scroll-offset change of a ScrollView to one ScrollChangeListener, passing the view
 * itself with the new and old offsets. Only the last listener set is kept, and setting null stops
 * the reports.
 */
package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that reports every scroll change to its ScrollChangeListener. */
public class ObservableScrollView extends ScrollView {
    private ScrollChangeListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // For example, scrolling down 40 px from offset 100 reports y=140 and oldY=100.
        if (listener != null) listener.onScrollChanged(this, x, y, oldX, oldY);
    }
}
