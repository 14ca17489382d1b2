// Stand-in for the ActivitySwitcher library's ActivityManager: the app's own activity stack, kept
// from the lifecycle callbacks that ActivitySwitcher.init registers (oldest first).
package com.hitomi.aslibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    synchronized void add(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The live activities, oldest first. */
    public synchronized List<Activity> getActivities() {
        List<Activity> live = new ArrayList<Activity>();
        for (Activity a : activities) {
            if (!a.isFinishing()) {
                live.add(a);
            }
        }
        return live;
    }

    /**
     * The activities below this one in the stack, oldest first (all of them when it is not
     * tracked); one that is finishing counts until it is destroyed.
     */
    public synchronized List<Activity> getPreActivies(Activity activity) {
        int index = activities.indexOf(activity);
        List<Activity> below = new ArrayList<Activity>();
        for (int i = 0; i < activities.size(); i++) {
            Activity a = activities.get(i);
            if (a != activity && (index < 0 || i < index)) {
                below.add(a);
            }
        }
        return below;
    }

    /** The newest live activity, or null. */
    public synchronized Activity getTopActivity() {
        List<Activity> live = getActivities();
        return live.isEmpty() ? null : live.get(live.size() - 1);
    }

    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<Activity>(activities);
        }
        for (Activity a : copy) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }
}
