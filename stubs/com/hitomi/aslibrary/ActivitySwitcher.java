// Stand-in for the ActivitySwitcher library: tracks the app's activities (init), and shows a plain
// list of them over the top screen (showSwitch, or a swipe in from the left edge); tapping one
// closes the screens above it, tapping outside or Back (finishSwitch) closes the list, and Back
// with no list shown closes the screen.
package com.hitomi.aslibrary;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

public class ActivitySwitcher {
    private static final ActivitySwitcher INSTANCE = new ActivitySwitcher();

    private boolean initialized;
    private View switchView;
    private Activity switchHost;
    private float downX = -1;

    public static ActivitySwitcher getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == switchHost) {
                    hideSwitch();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().remove(activity);
            }
        });
    }

    /** True while the list of screens is shown. */
    public boolean get是否显示中() {
        return switchView != null;
    }

    public void showSwitch() {
        final Activity top = ActivityManager.getInstance().getTopActivity();
        if (top == null || switchView != null) {
            return;
        }
        final List<Activity> activities = ActivityManager.getInstance().getActivities();
        FrameLayout overlay = new FrameLayout(top);
        overlay.setBackgroundColor(0x99000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSwitch();
            }
        });
        LinearLayout list = new LinearLayout(top);
        list.setOrientation(LinearLayout.VERTICAL);
        float density = top.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        // Newest first, as the screens lie on the stack.
        for (int i = activities.size() - 1; i >= 0; i--) {
            final Activity target = activities.get(i);
            TextView item = new TextView(top);
            CharSequence title = target.getTitle();
            item.setText(TextUtils.isEmpty(title) ? target.getClass().getSimpleName() : title);
            item.setTextColor(Color.BLACK);
            item.setBackgroundColor(Color.WHITE);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSwitch();
                    switchTo(target);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = (int) density;
            list.addView(item, lp);
        }
        ScrollView scroll = new ScrollView(top);
        scroll.addView(list);
        FrameLayout.LayoutParams slp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        slp.leftMargin = pad;
        slp.rightMargin = pad;
        overlay.addView(scroll, slp);
        ViewGroup decor = (ViewGroup) top.getWindow().getDecorView();
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        switchView = overlay;
        switchHost = top;
    }

    /** A swipe from the left edge across a quarter of the screen shows the list. */
    public void processTouchEvent(MotionEvent event) {
        if (event == null || switchView != null) {
            return;
        }
        Activity top = ActivityManager.getInstance().getTopActivity();
        if (top == null) {
            return;
        }
        float density = top.getResources().getDisplayMetrics().density;
        int width = top.getResources().getDisplayMetrics().widthPixels;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX() <= 24 * density ? event.getX() : -1;
                break;
            case MotionEvent.ACTION_UP:
                if (downX >= 0 && event.getX() - downX > width / 4f) {
                    showSwitch();
                }
                downX = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                break;
            default:
                break;
        }
    }

    /** Back: closes the list when it is shown, else closes the activity. */
    public void finishSwitch(Activity activity) {
        if (switchView != null) {
            hideSwitch();
        } else if (activity != null) {
            activity.finish();
        }
    }

    private void hideSwitch() {
        if (switchView != null && switchView.getParent() instanceof ViewGroup) {
            ((ViewGroup) switchView.getParent()).removeView(switchView);
        }
        switchView = null;
        switchHost = null;
    }

    /** Closes every screen above the chosen one. */
    private void switchTo(Activity target) {
        List<Activity> activities = ActivityManager.getInstance().getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a == target) {
                break;
            }
            a.finish();
        }
    }
}
