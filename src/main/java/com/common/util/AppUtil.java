package com.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.Toast;

import com.base.app.AppContext;
import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * The app's everyday helpers: dp to pixel conversion, toasts, the clipboard, opening links, the
 * user agent and logging. Everything works on the application context kept by AppContext.
 */
public final class AppUtil {
    private static final String TAG = "AppUtil";
    /** The preference file and key where the app keeps the clipboard text it handled last. */
    private static final String HANDLED_FILE = "lishijieantie";
    private static final String HANDLED_KEY = "lishijieantie";
    /** The in-app browser, named by class name so this helper does not depend on the screen. */
    private static final String BROWSER_CLASS = "com.lormemex.detail.Liulanqi";

    /** The text the app put on the clipboard last. */
    private static String lastCopied = "";

    private AppUtil() {
    }

    // ---- dp to pixels ----

    /** Converts density-independent pixels to whole pixels, rounding to the nearest. */
    public static int dp2px(float dp) {
        Context context = AppContext.get();
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int dipToPixel(float dp) {
        return dp2px(dp);
    }

    public static int dpToPxInt(float dp) {
        return dp2px(dp);
    }

    public static int dpSize(float dp) {
        return dp2px(dp);
    }

    public static int dpValue(float dp) {
        return dp2px(dp);
    }

    public static int dimenPx(float dp) {
        return dp2px(dp);
    }

    public static int sizeToPx(float dp) {
        return dp2px(dp);
    }

    public static int scaleSize(float dp) {
        return dp2px(dp);
    }

    public static int adaptSize(float dp) {
        return dp2px(dp);
    }

    /** The width of the activity's display in pixels. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    // ---- toasts ----

    /** Shows a short toast on the main thread; an empty message shows nothing. */
    public static void showToast(final CharSequence message) {
        final Context context = AppContext.get();
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** Hides the keyboard of the given input so the toast is not covered, then shows the toast. */
    public static void showToast(CharSequence message, View input) {
        if (input != null) {
            InputMethodManager imm = (InputMethodManager) input.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
        showToast(message);
    }

    public static void toast(CharSequence message) {
        showToast(message);
    }

    public static void showMessage(CharSequence message) {
        showToast(message);
    }

    public static void showTip(CharSequence message) {
        showToast(message);
    }

    public static void showTip(CharSequence message, View input) {
        showToast(message, input);
    }

    public static void showNotice(CharSequence message) {
        showToast(message);
    }

    public static void showNoticeToast(CharSequence message) {
        showToast(message);
    }

    public static void showError(CharSequence message) {
        showToast(message);
    }

    public static void showErrorToast(CharSequence message) {
        showToast(message);
    }

    public static void showSuccess(CharSequence message) {
        showToast(message);
    }

    public static void showSuccessToast(CharSequence message) {
        showToast(message);
    }

    public static void toastSuccess(CharSequence message) {
        showToast(message);
    }

    // ---- clipboard ----

    /** Puts the text on the clipboard under the given label; null counts as empty text. */
    public static void copyText(CharSequence label, CharSequence text) {
        Context context = AppContext.get();
        CharSequence value = text == null ? "" : text;
        lastCopied = value.toString();
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText(label == null ? "" : label, value));
        } catch (Exception e) {
            Log.w(TAG, "copy failed", e);
        }
    }

    public static void copyText(CharSequence text) {
        copyText("text", text);
    }

    public static void copyToClipboard(CharSequence text) {
        copyText("text", text);
    }

    public static void setClipboard(CharSequence text) {
        copyText("text", text);
    }

    public static void copy(CharSequence text) {
        copyText("text", text);
    }

    public static void copyUrl(CharSequence url) {
        copyText("url", url);
    }

    /** The clipboard's first item as text, or "" when the clipboard is empty or unreadable. */
    public static String getClipboardText() {
        Context context = AppContext.get();
        if (context == null) {
            return "";
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return "";
            }
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            Log.w(TAG, "clipboard read failed", e);
            return "";
        }
    }

    /**
     * Text to use when a screen could not read the clipboard itself: the clipboard read through
     * the application context, else the text the app copied last.
     */
    public static String getFallbackText() {
        String text = getClipboardText();
        return text.length() > 0 ? text : lastCopied;
    }

    /**
     * Marks a URL as already handled, so the clipboard check does not offer the app's own copy
     * back to the user.
     */
    public static void saveUrl(String url) {
        markHandled(url);
    }

    /** Marks a command text as already handled, like saveUrl. */
    public static void saveJson(String json) {
        markHandled(json);
    }

    /** Writes a command the app did not recognise to the log. */
    public static void trackJson(String json) {
        Log.i(TAG, "unrecognised command: " + json);
    }

    /** Forgets the handled clipboard text and the last copy, so the next clipboard is checked anew. */
    public static void reset() {
        lastCopied = "";
        PrefsUtil.putString(HANDLED_FILE, HANDLED_KEY, "");
    }

    private static void markHandled(String text) {
        PrefsUtil.putString(HANDLED_FILE, HANDLED_KEY, text == null ? "" : text);
    }

    /** The text to copy for a shopping code: the code without surrounding blanks. */
    public static String formatCode(String code) {
        return code == null ? "" : code.trim();
    }

    public static String buildCopyText(String code) {
        return formatCode(code);
    }

    // ---- text and input ----

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** An item id is usable when it is not blank and not a placeholder such as "0" or "null". */
    public static boolean isValidId(String id) {
        if (!isNotEmpty(id)) {
            return false;
        }
        String value = id.trim();
        return !value.equals("0") && !value.equalsIgnoreCase("null");
    }

    /** Closes the keyboard that the input's window shows; the text stays. */
    public static void clearInput(EditText input) {
        if (input != null) {
            InputMethodManager imm = (InputMethodManager) input.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        }
    }

    // ---- links and the web ----

    /** Opens the URL in the phone's browser or whichever app handles it. */
    public static void openUrl(String url) {
        Context context = AppContext.get();
        if (context == null || url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "no app opens " + url, e);
        }
    }

    /** Opens the URL in the app's own browser screen. */
    public static void openUrlInApp(String url) {
        Context context = AppContext.get();
        if (context == null || url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, BROWSER_CLASS);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot open the browser screen", e);
        }
    }

    /** The WebView's default user agent, or the system HTTP agent when no WebView can tell. */
    public static String getUserAgent() {
        Context context = AppContext.get();
        if (context != null) {
            try {
                String agent = WebSettings.getDefaultUserAgent(context);
                if (agent != null && agent.length() > 0) {
                    return agent;
                }
            } catch (Exception e) {
                Log.w(TAG, "no default user agent", e);
            }
        }
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    // ---- logging ----

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void print(String message) {
        System.out.println(message);
    }
}
