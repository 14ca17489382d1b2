package com.lormemex.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lays screens out under a see-through status bar. The screens keep a placeholder view (usually
 * R.id.chenjin) at the top of their layout: the "immersive" calls make the status bar transparent
 * and give each placeholder the status bar's height, the "padding" calls push the views' content
 * down by that height instead. Every call may be repeated: the padding is always computed from the
 * view's own padding before the first call.
 */
public class StatusBarHelper {
    private static final Map<View, Integer> basePaddingTop = new WeakHashMap<View, Integer>();

    private final Activity activity;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper attach(Activity activity) {
        return new StatusBarHelper(activity);
    }

    // ---- instance calls ----

    /** Makes this activity's status bar transparent. */
    public StatusBarHelper apply() {
        makeTransparent(activity);
        return this;
    }

    /** true: dark icons for a light status bar; false: light icons. */
    public void setLightStatusBar(boolean light) {
        setStatusBarDarkMode(activity, light);
    }

    public void setStatusBarColor(int color) {
        Window window = activity.getWindow();
        if (window == null) return;
        makeTransparent(activity);
        if (Build.VERSION.SDK_INT >= 21) window.setStatusBarColor(color);
    }

    /** Colours the status bar and the placeholder, which gets the status bar's height. */
    public void setStatusBarColor(int color, View placeholder) {
        setStatusBarColor(color);
        if (placeholder != null) {
            placeholder.setBackgroundColor(color);
            setHeight(placeholder, getStatusBarHeight(activity));
        }
    }

    public void setColor(int color, View placeholder) {
        setStatusBarColor(color, placeholder);
    }

    public void setTint(int color, View placeholder) {
        setStatusBarColor(color, placeholder);
    }

    public void setupStatusBar(int color, View placeholder) {
        setStatusBarColor(color, placeholder);
    }

    public int getStatusBarHeight() {
        return getStatusBarHeight(activity);
    }

    // ---- static calls: transparent bar, placeholders take its height ----

    public static void setImmersive(Activity activity, View... placeholders) {
        makeTransparent(activity);
        int height = getStatusBarHeight(activity);
        if (placeholders == null) return;
        for (View v : placeholders) {
            if (v != null) setHeight(v, height);
        }
    }

    public static void setImmersiveViews(Activity activity, View... placeholders) {
        setImmersive(activity, placeholders);
    }

    public static void applyImmersive(Activity activity, View... placeholders) {
        setImmersive(activity, placeholders);
        setStatusBarDarkMode(activity, false);
    }

    /** For light title bars: as applyImmersive, with dark status bar icons. */
    public static void applyImmersiveLight(Activity activity, View... placeholders) {
        setImmersive(activity, placeholders);
        setStatusBarDarkMode(activity, true);
    }

    public static void immerse(Activity activity, View... placeholders) {
        setImmersive(activity, placeholders);
    }

    public static void apply(Activity activity, View... placeholders) {
        setImmersive(activity, placeholders);
    }

    // ---- static calls: transparent bar, views padded down by its height ----

    public static void applyTopPadding(Activity activity, View... views) {
        makeTransparent(activity);
        int height = getStatusBarHeight(activity);
        if (views == null) return;
        for (View v : views) {
            if (v != null) padTop(v, height);
        }
    }

    public static void adjustForStatusBar(Activity activity, View... views) {
        applyTopPadding(activity, views);
    }

    public static void fitStatusBar(Activity activity, View... views) {
        applyTopPadding(activity, views);
    }

    /**
     * Gives a full-screen dialog the activity's transparent status bar. The name (the dialog's
     * style name) becomes the window title, which names the window in window dumps.
     */
    public static void applyToDialog(Activity activity, Dialog dialog, String name) {
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        if (name != null) window.setTitle(name);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (activity != null && activity.getWindow() != null
                && (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** dark true gives dark icons (for light bars), false light icons. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (activity == null || activity.getWindow() == null || Build.VERSION.SDK_INT < 23) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            try {
                int h = res.getDimensionPixelSize(id);
                if (h > 0) return h;
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, res.getDisplayMetrics());
    }

    static void makeTransparent(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        } else {
            view.setMinimumHeight(height);
        }
    }

    static void padTop(View view, int height) {
        Integer base = basePaddingTop.get(view);
        if (base == null) {
            base = view.getPaddingTop();
            basePaddingTop.put(view, base);
        }
        view.setPadding(view.getPaddingLeft(), base + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
