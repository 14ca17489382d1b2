/*
 * Adapts a list of ShareTarget to grid tiles for an AdapterView. getView reuses any LinearLayout
 * convertView as it is and builds a tile (icon at child 0, label at child 1) only when none is
 * given. It then binds the icon, the label and a fresh click listener for that position. The
 * owning sheet holds the public targets list and must call notifyDataSetChanged after changing it,
 * because getCount and getItem read the list live.
 */
package com.lormemex.zsq.duihua;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a share sheet's grid: each target is a tile with its icon above its name; a tap
 * hands the target's package and class to the callback. The sheet fills targets and then calls
 * notifyDataSetChanged.
 */
public class ShareGridAdapter extends BaseAdapter {
    final Context context;
    final ShareTargetCallback callback;
    /**
     * Public and mutable. Replacing or editing it without notifyDataSetChanged leaves the grid
     * showing stale tiles.
     */
    public List<ShareTarget> targets = new ArrayList<ShareTarget>();

    public ShareGridAdapter(Context context, ShareTargetCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return targets.size();
    }

    @Override
    public ShareTarget getItem(int position) {
        return targets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a target when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout tile;
        // Reuse assumes convertView is one of this adapter's own tiles, with the icon first and
        // the label second; the casts below rely on that order.
        if (convertView instanceof LinearLayout) {
            tile = (LinearLayout) convertView;
        } else {
            tile = new LinearLayout(context);
            tile.setOrientation(LinearLayout.VERTICAL);
            tile.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = dp(5);
            tile.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tile.addView(icon, new LinearLayout.LayoutParams(dp(45), dp(45)));
            TextView label = new TextView(context);
            label.setTextColor(Color.parseColor("#333333"));
            label.setTextSize(12);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(5);
            tile.addView(label, lp);
        }
        // Every bind resets the icon, label and click listener, so a recycled tile never keeps the
        // previous target's content or tap.
        final ShareTarget target = targets.get(position);
        ((ImageView) tile.getChildAt(0)).setImageDrawable(target.icon);
        ((TextView) tile.getChildAt(1)).setText(target.label);
        // The listener captures this position's target. With a null callback, a tap does nothing.
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onShareTargetSelected(target.packageName, target.className);
                }
            }
        });
        return tile;
    }

    /**
     * Converts dp to pixels and truncates; for example, 45 dp at density 2 gives 90 px icons.
     */
    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
