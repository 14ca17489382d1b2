package com.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The application context, reachable from anywhere, and the activity the user sees now.
 *
 * application.onCreate calls init; from then on get() and getContext() return the application
 * context, getInstance() a wrapper around it (so callers can call getString and the like on it),
 * and getCurrent() the activity that was created or resumed last and is not yet destroyed.
 */
public class AppContext extends ContextWrapper {
    private static Context appContext;
    private static AppContext instance;
    private static Application trackedApplication;
    private static WeakReference<Activity> current;

    private AppContext(Context base) {
        super(base);
    }

    /**
     * Keeps the application context of the given context and starts following the activities of
     * its Application. Calling it again with the same application changes nothing.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (app != appContext) {
            appContext = app;
            instance = new AppContext(app);
        }
        if (context instanceof Activity) {
            current = new WeakReference<>((Activity) context);
        }
        Application application = app instanceof Application ? (Application) app
                : context instanceof Application ? (Application) context : null;
        if (application != null && application != trackedApplication) {
            trackedApplication = application;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    /** Sets the context when nothing has set it yet; the same as init. */
    public static void set(Context context) {
        init(context);
    }

    /** The application context, or null before init. */
    public static Context get() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /** A context wrapper around the application context, or null before init. */
    public static AppContext getInstance() {
        return instance;
    }

    /** The activity created or resumed last that is still alive, or null. */
    public static Activity getCurrent() {
        WeakReference<Activity> ref = current;
        Activity activity = ref == null ? null : ref.get();
        if (activity != null && activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            current = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            current = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            WeakReference<Activity> ref = current;
            if (ref != null && ref.get() == activity) {
                current = null;
            }
        }
    }
}
