package com.lormemex.zsqdlb.keshi;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * Bottom navigation button: an icon over a label. A tap reports the button's index to its
 * TabSwitchListener; the host then marks one button checked, which switches icon and text colour
 * between the selected and normal pair. applyConfig takes a server style
 * ({"title", "color_selected", "color_normal", "icon_selected", "icon_normal"}: colours as
 * "#RRGGBB", icons as image addresses).
 */
public class Qieliekeshi extends LinearLayout {
    public String label;
    public String title;
    public final ImageView iconView;
    public final TextView textView;
    private TabSwitchListener listener;
    private int index;
    private boolean checked;
    private int selectedColor = Color.parseColor("#FE2825");
    private int normalColor = Color.parseColor("#999999");
    private int selectedIcon;
    private int normalIcon;
    private String selectedIconUrl;
    private String normalIconUrl;

    public Qieliekeshi(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.switchTab(index);
            }
        });
    }

    /** The listener told about taps, and this button's index. */
    public void setTabListener(TabSwitchListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    /** Same as setTabListener. */
    public void setup(TabSwitchListener listener, int index) {
        setTabListener(listener, index);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Same as setText. */
    public void setLabel(String text) {
        setText(text);
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Icon size in px. */
    public void setIconSize(int width, int height) {
        LayoutParams lp = (LayoutParams) iconView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        iconView.setLayoutParams(lp);
    }

    /** Space above the label, in px. */
    public void setIconMargin(int px) {
        LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        lp.topMargin = px;
        textView.setLayoutParams(lp);
    }

    /** Same as setIconMargin. */
    public void setMarginTop(int px) {
        setIconMargin(px);
    }

    /** Icon for both states until setIcons gives a selected one. */
    public void setIcon(int res) {
        selectedIcon = res;
        normalIcon = res;
        applyStyle();
    }

    public void setIcons(int selectedRes, int normalRes) {
        selectedIcon = selectedRes;
        normalIcon = normalRes;
        selectedIconUrl = null;
        normalIconUrl = null;
    }

    /** Colour of the label when not selected. */
    public void setTextColor(int color) {
        normalColor = color;
        applyStyle();
    }

    /** Same as setTextColor. */
    public void setNormalColor(int color) {
        setTextColor(color);
    }

    public void setTextColors(int selected, int normal) {
        selectedColor = selected;
        normalColor = normal;
    }

    /** Same as setTextColors, and shows them at once. */
    public void setColors(int selected, int normal) {
        setTextColors(selected, normal);
        applyStyle();
    }

    /** The state the button starts in. */
    public void setDefaultSelected(boolean selected) {
        setChecked(selected);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        applyStyle();
    }

    /** Same as setChecked. */
    public void setTabSelected(boolean selected) {
        setChecked(selected);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Takes title, colours and icon addresses from a server style; missing keys keep theirs. */
    public void applyConfig(JSONObject config) {
        String t = config.optString("title");
        if (t.length() > 0) setText(t);
        try {
            if (config.optString("color_selected").length() > 0) {
                selectedColor = Color.parseColor(config.optString("color_selected"));
            }
            if (config.optString("color_normal").length() > 0) {
                normalColor = Color.parseColor(config.optString("color_normal"));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (config.optString("icon_selected").length() > 0) selectedIconUrl = config.optString("icon_selected");
        if (config.optString("icon_normal").length() > 0) normalIconUrl = config.optString("icon_normal");
        applyStyle();
    }

    /** Shows the icon and colour of the current state. */
    public void applyStyle() {
        textView.setTextColor(checked ? selectedColor : normalColor);
        String url = checked ? selectedIconUrl : normalIconUrl;
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, iconView);
        } else {
            int res = checked ? selectedIcon : normalIcon;
            if (res != 0) iconView.setImageResource(res);
        }
    }
}
