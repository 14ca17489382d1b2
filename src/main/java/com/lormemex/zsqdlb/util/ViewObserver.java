package com.lormemex.zsqdlb.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Follows whether the soft keyboard covers part of an activity's window. After each layout it
 * compares the visible part of the window with the whole; when more than a fifth is hidden the
 * keyboard counts as shown. The listener hears each change (not the starting state).
 */
public class ViewObserver {

    public static void observe(Activity activity, SwitchObserver.SwitchListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        final SwitchObserver.SwitchListener target = listener;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean shown = false;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int total = root.getRootView().getHeight();
                if (total <= 0) {
                    return;
                }
                int hidden = Math.max(0, total - visible.bottom);
                boolean nowShown = hidden > total / 5;
                if (nowShown != shown) {
                    shown = nowShown;
                    target.onSwitchChanged(hidden, nowShown);
                }
            }
        });
    }
}
