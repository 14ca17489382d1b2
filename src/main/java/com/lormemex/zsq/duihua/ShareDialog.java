/*
 * Holds one bottom sheet whose items are rebuilt for each use. The constructor inflates the layout
 * once, wires copy and cancel, and pins the window to the bottom at full width. Callers fill it
 * either with goods actions through reset and setListener, or with share targets through shareText
 * or showTargets. Both paths clear itemsLayout first and end by showing the sheet. Action taps go
 * to the ShareCallback with the current url. Target taps go through start, which closes the sheet,
 * launches the activity and then tells the Listener. The public flags and url are shared state,
 * read when setListener builds the items and when an action fires.
 */
package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.df.hzn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom share sheet (layout ok_dialog_share). It has two uses:
 * - an action sheet for a goods row: reset(), set checkable/checked (or showFavorite/favorite),
 *   then setListener(listener) builds the actions (favourite on/off, details, buy) and shows the
 *   sheet; a tap dismisses nothing by itself and calls listener.onAction(actionId, url);
 * - a share-to list: shareText / showShareTargets / showTargets list the apps that take the
 *   content and whose activity class is in the newline-separated preferred list, plus "更多"
 *   (the system chooser); a tap starts that app and closes the sheet. copyButton (hidden until a
 *   caller shows it) copies the text.
 */
public class ShareDialog {

    /** Told when the sheet has started an app with the content. */
    public interface Listener {
        /**
         * Called only after startActivity returns without throwing; a failed launch shows a toast
         * instead.
         */
        void onShare();
    }

    /** The picture chooser's choices (see ChooserDialog). */
    public interface ShareActionCallback {
        void onPickImage();

        void onRequestCamera();

        void onCancel();
    }

    /**
     * These three ids are the actionId values that the goods actions pass to onAction.
     */
    public static final String ACTION_FAVORITE = "aitaojinshoucang";
    public static final String ACTION_DETAIL = "aitaojin";
    public static final String ACTION_BUY = "goumai";

    protected final Context context;
    public Dialog dialog;
    public LinearLayout rootView;
    public TextView titleView;
    public LinearLayout itemsLayout;
    public TextView copyButton;
    public TextView cancelButton;

    /**
     * checkable/checked and showFavorite/favorite are two pairs feeding the same favourite item;
     * either pair can turn it on.
     */
    public boolean checkable;
    public boolean checked;
    public boolean showFavorite;
    public boolean favorite;
    /**
     * Read when an action is tapped, not when it is built. A url changed after setListener is
     * therefore the one the listener receives.
     */
    public String url = "";

    ShareCallback listener;
    Listener shareListener;
    /**
     * What copyButton copies. Only shareText sets it; until then it is empty.
     */
    String sharedText = "";

    public ShareDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.ok_ios_custom_dialog);
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ok_dialog_share, null);
        titleView = (TextView) rootView.findViewById(R.id.share_title);
        itemsLayout = (LinearLayout) rootView.findViewById(R.id.share_items);
        copyButton = (TextView) rootView.findViewById(R.id.share_copy);
        cancelButton = (TextView) rootView.findViewById(R.id.share_cancel);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the clipboard service is missing, nothing is copied and no toast appears, but
                // the sheet still closes.
                copy(sharedText);
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The content spans the full width, matching the window width set below.
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            // Sets the window's enter and exit animation.
            window.setWindowAnimations(R.style.AnimBottoms);
        }
    }

    /** Empties the sheet and clears the favourite flags, ready for the next item. */
    public void reset() {
        itemsLayout.removeAllViews();
        checkable = false;
        checked = false;
        showFavorite = false;
        favorite = false;
        url = "";
        // Clearing the listener means a sheet reused for another item cannot report to the
        // previous item's listener until setListener runs again.
        listener = null;
        // Hidden here, and neither share path shows it again, so a caller that wants copying must
        // make it visible.
        copyButton.setVisibility(View.GONE);
        titleView.setText("分享到");
    }

    /** Builds the goods actions and shows the sheet. */
    public void setListener(ShareCallback listener) {
        this.listener = listener;
        itemsLayout.removeAllViews();
        titleView.setText("请选择");
        // Example: checkable false, showFavorite true and favorite true gives "取消收藏" first. With
        // both flags false, only the details and buy items appear.
        if (checkable || showFavorite) {
            boolean on = checked || favorite;
            addItem(null, on ? "取消收藏" : "收藏", action(ACTION_FAVORITE));
        }
        addItem(null, "查看详情", action(ACTION_DETAIL));
        addItem(null, "去购买", action(ACTION_BUY));
        show();
    }

    public void setOnShareListener(Listener listener) {
        this.shareListener = listener;
    }

    /** Lists the preferred apps that take this text and shows the sheet. */
    public void shareText(String text, String preferredActivities) {
        // Turning null into "" keeps null out of both EXTRA_TEXT and the copied text.
        sharedText = text == null ? "" : text;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, sharedText);
        showTargets(intent, preferredActivities);
    }

    public void showShareTargets(String text, String preferredActivities) {
        shareText(text, preferredActivities);
    }

    /** Lists the apps that handle intent and whose activity is in the preferred list, then "更多". */
    public void showTargets(final Intent intent, String preferredActivities) {
        itemsLayout.removeAllViews();
        titleView.setText("分享到");
        PackageManager pm = context.getPackageManager();
        // Flags 0: every activity that resolves the intent, before the preferred filter is
        // applied.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        // A null or blank list yields an empty list, which turns the filter off and lists every
        // resolved activity.
        List<String> preferred = split(preferredActivities);
        for (final ResolveInfo info : infos) {
            // Only the activity class name is compared, not the package. A preferred entry
            // therefore keeps any app whose activity has that name.
            if (!preferred.isEmpty() && !preferred.contains(info.activityInfo.name)) continue;
            // Passes the ResolveInfo only when it has an icon; addItem then loads the icon again.
            addItem(info.loadIcon(pm) != null ? info : null, String.valueOf(info.loadLabel(pm)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works on a copy so the shared intent never gets a component. The "更多"
                    // chooser and other taps stay unaffected.
                    Intent target = new Intent(intent);
                    target.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                    start(target);
                }
            });
        }
        // Added unconditionally, so the sheet has at least this item even when no app matches.
        addItem(null, "更多", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser wraps the original, component-free intent, so the system lists every
                // handler.
                start(Intent.createChooser(intent, "分享到"));
            }
        });
        show();
    }

    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    // ---- helpers ----

    private View.OnClickListener action(final String actionId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open after an action tap, and url is read at tap time.
                if (listener != null) listener.onAction(actionId, url);
            }
        };
    }

    private void start(Intent intent) {
        // The sheet closes before the launch, so it is gone even if the launch fails.
        dismiss();
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (shareListener != null) shareListener.onShare();
        } catch (Exception e) {
            Toast.makeText(context, "无法打开该应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }

    private void addItem(ResolveInfo app, String label, View.OnClickListener click) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(dp(8), dp(8), dp(8), dp(8));
        if (app != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(app.loadIcon(context.getPackageManager()));
            cell.addView(icon, new LinearLayout.LayoutParams(dp(44), dp(44)));
        }
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextSize(12);
        text.setTextColor(0xFF333333);
        text.setGravity(Gravity.CENTER);
        cell.addView(text);
        cell.setOnClickListener(click);
        // Each cell is a fixed 76 dp wide, with height following its icon and label.
        itemsLayout.addView(cell, new LinearLayout.LayoutParams(dp(76), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<String>();
        if (list == null) return out;
        // Splits on "\n", trims each entry and drops blank ones. For example, "a\r\n\n b " gives
        // ["a", "b"], since trim also removes the "\r".
        for (String s : list.split("\n")) {
            if (s.trim().length() > 0) out.add(s.trim());
        }
        return out;
    }

    protected int dp(float value) {
        // Converts dp to pixels and truncates, as in the other dialogs.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
