package com.lormemex.detail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The older screens' name for the status-bar layout calls; each call does what its
 * StatusBarHelper namesake does.
 */
public class LayoutUtil {
    private final StatusBarHelper helper;

    public LayoutUtil(Activity activity) {
        this.helper = new StatusBarHelper(activity);
    }

    /** Colours the status bar and the placeholder, which gets the status bar's height. */
    public void setStatusBarColor(int color, View placeholder) {
        helper.setStatusBarColor(color, placeholder);
    }

    /** Transparent status bar; each placeholder gets the status bar's height. */
    public static void setImmersive(Activity activity, View... placeholders) {
        StatusBarHelper.setImmersive(activity, placeholders);
    }

    public static void applyImmersive(Activity activity, View... placeholders) {
        StatusBarHelper.applyImmersive(activity, placeholders);
    }

    public static void applyImmersiveView(Activity activity, View... placeholders) {
        StatusBarHelper.setImmersive(activity, placeholders);
    }

    public static void adjustTop(Activity activity, View... placeholders) {
        StatusBarHelper.setImmersive(activity, placeholders);
    }

    /** Transparent status bar; the views' content is pushed down by its height. */
    public static void applyTopPadding(Activity activity, View... views) {
        StatusBarHelper.applyTopPadding(activity, views);
    }

    public static void fitStatusBar(Activity activity, View... views) {
        StatusBarHelper.applyTopPadding(activity, views);
    }

    /** dark true gives dark status bar icons. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        StatusBarHelper.setStatusBarDarkMode(activity, dark);
    }

    public static void styleDialog(Activity activity, Dialog dialog, String styleName) {
        StatusBarHelper.applyToDialog(activity, dialog, styleName);
    }

    /** For the dark-backed dialog style: light status bar icons over its dim. */
    public static void styleDarkDialog(Activity activity, Dialog dialog, String styleName) {
        StatusBarHelper.applyToDialog(activity, dialog, styleName);
        if (dialog != null && dialog.getWindow() != null) {
            View decor = dialog.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
