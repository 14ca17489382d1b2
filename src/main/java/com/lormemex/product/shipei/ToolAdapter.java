/*
 * Each grid cell is built in code on first use: a vertical LinearLayout holding a 26dp icon, a
 * single-line title and a single-line subtitle. The three views are kept in a CellHolder stored as
 * the cell's tag, so a recycled convertView is refilled without building new views. Each cell's
 * content comes from one map in items, read by position through the three keys that createItem
 * writes. The adapter keeps no copy of items; callers change the public list, and the grid shows
 * it when it next asks getCount and getView.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cells of the mine tab's tool grids: an icon, its title ("biaoti", which the grids' click
 * listeners compare) and an optional grey subtitle. Items are made with createItem and added to
 * items.
 */
public class ToolAdapter extends BaseAdapter {
    final Context context;
    /**
     * Positions index this list directly. It is read again at every getCount and getView, so
     * entries added by callers appear only when the grid next lays out.
     */
    public List<Map<String, Object>> items;

    public ToolAdapter(Context context) {
        this.context = context;
        items = new ArrayList<Map<String, Object>>();
    }

    /** iconRes may be null (no icon); subtitle may be "". */
    public Map<String, Object> createItem(Integer iconRes, String title, String subtitle) {
        Map<String, Object> item = new HashMap<String, Object>();
        // A null icon is stored as 0, which getView treats as no icon. A null title or subtitle
        // becomes "", so getView never shows the text "null" (String.valueOf(null) would give it).
        item.put("icon", iconRes == null ? 0 : iconRes);
        item.put("biaoti", title == null ? "" : title);
        item.put("fubiaoti", subtitle == null ? "" : subtitle);
        return item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        // A fresh cell is built only when there is nothing to recycle; the else branch relies on
        // every convertView having been made here with a CellHolder tag.
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, AppUtil.dp2px(8), 0, AppUtil.dp2px(8));
            holder = new CellHolder();
            holder.icon = new ImageView(context);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.addView(holder.icon, new LinearLayout.LayoutParams(AppUtil.dp2px(26), AppUtil.dp2px(26)));
            holder.title = new TextView(context);
            holder.title.setTextSize(12);
            holder.title.setTextColor(Color.parseColor("#333333"));
            holder.title.setGravity(Gravity.CENTER);
            holder.title.setSingleLine(true);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = AppUtil.dp2px(6);
            cell.addView(holder.title, titleParams);
            holder.subtitle = new TextView(context);
            holder.subtitle.setTextSize(10);
            holder.subtitle.setTextColor(Color.parseColor("#999999"));
            holder.subtitle.setGravity(Gravity.CENTER);
            holder.subtitle.setSingleLine(true);
            cell.addView(holder.subtitle, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (CellHolder) convertView.getTag();
        }
        Map<String, Object> item = items.get(position);
        Object icon = item.get("icon");
        // Only a non-zero Integer sets a resource. Any other value, including the 0 that
        // createItem stores for null, clears the image so a recycled cell does not keep the
        // previous item's icon.
        if (icon instanceof Integer && ((Integer) icon) != 0) {
            holder.icon.setImageResource((Integer) icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.title.setText(String.valueOf(item.get("biaoti")));
        String subtitle = item.get("fubiaoti") == null ? "" : item.get("fubiaoti").toString();
        holder.subtitle.setText(subtitle);
        // An empty subtitle is GONE rather than blank, so the cell takes no space for it: "" hides
        // the line and "new" shows it.
        holder.subtitle.setVisibility(subtitle.length() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Holds the cell's three views so getView can refill a recycled cell without searching its
     * children.
     */
    static class CellHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
    }
}
