package com.lormemex.zsq.duihua;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.df.hzn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list under a bar. Two uses:
 * - new PopupDialog(context, titles, ids, selected, y, callback) opens at once, full width from
 *   window position y down, listing titles with the selected one highlighted; a tap closes it and
 *   reports the index (onSelect and onSelected: a callback implements the one it uses);
 * - new PopupDialog(context, anchor), then setItems and show(anchor): a list under the anchor; a
 *   tap closes it and calls onItemSelected with the item's text, which a subclass overrides.
 */
public class PopupDialog {

    public interface PopupCallback {
        default void onSelect(int index) {
        }

        default void onSelected(int index) {
        }
    }

    static final int SELECTED_COLOR = Color.parseColor("#FF5000");

    protected final Context context;
    public Dialog dialog;
    public LinearLayout listLayout;
    private PopupCallback callback;
    private String[] titles = new String[0];
    private String[] ids = new String[0];
    private int selected = -1;
    private final List<String> items = new ArrayList<String>();

    public PopupDialog(Context context, String[] titles, String[] ids, int selected, int y, PopupCallback callback) {
        this.context = context;
        this.titles = titles == null ? new String[0] : titles;
        this.ids = ids == null ? new String[0] : ids;
        this.selected = selected;
        this.callback = callback;
        build();
        for (int i = 0; i < this.titles.length; i++) {
            addRow(i, this.titles[i], i == selected);
        }
        open(0, y, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public PopupDialog(Context context, View anchor) {
        this.context = context;
        build();
    }

    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
    }

    /** Lists the items under the anchor, as wide as the anchor or 120 dp, whichever is more. */
    public void show(View anchor) {
        listLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addRow(i, items.get(i), false);
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int width = Math.max(anchor.getWidth(), dp(120));
        open(loc[0], loc[1] + anchor.getHeight(), width);
    }

    /** The id that goes with a title of the first form; "" when there is none. */
    public String getId(int index) {
        return index >= 0 && index < ids.length ? ids[index] : "";
    }

    /** The second form's item tap. */
    public void onItemSelected(String item) {
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private void build() {
        dialog = new Dialog(context, R.style.custom_dialog);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.WHITE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(listLayout);
    }

    private void addRow(final int index, final String text, boolean isSelected) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(14);
        row.setTextColor(isSelected ? SELECTED_COLOR : Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), 0, dp(16), 0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    selected = index;
                    callback.onSelect(index);
                    callback.onSelected(index);
                } else {
                    onItemSelected(text);
                }
            }
        });
        listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
    }

    private void open(int x, int y, int width) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.x = x;
            lp.y = y;
            lp.width = width;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
