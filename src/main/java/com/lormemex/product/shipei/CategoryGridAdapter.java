/*
 * Builds each grid cell in code the first time and reuses it afterwards through a holder kept in
 * the view's tag. Items are maps with "icon" and "name" keys, and getView reads both loosely: a
 * missing or zero icon clears the image, and a missing name shows empty text. This matters because
 * a recycled cell would otherwise keep the previous item's content. The item id is just the
 * position.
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
 * The cells of the main screen's category panel grid: an icon over its name. Items are made with
 * createItem(icon resource, name) and added to items; the grid's item click says which one.
 */
public class CategoryGridAdapter extends BaseAdapter {
    final Context context;
    public List<Map<String, Object>> items;

    public CategoryGridAdapter(Context context) {
        this.context = context;
        items = new ArrayList<Map<String, Object>>();
    }

    /**
     * The icon is stored boxed as an Integer, the form getView checks for.
     */
    public Map<String, Object> createItem(int iconRes, String name) {
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("icon", iconRes);
        item.put("name", name);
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
        // Because the id is the position, ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        // A null convertView means there is no cell to reuse; otherwise its tag holds the
        // CellHolder set below.
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            holder = new CellHolder();
            holder.icon = new ImageView(context);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The icon is fixed at 40 dp square, and FIT_CENTER scales any drawable to fit without
            // cropping.
            cell.addView(holder.icon, new LinearLayout.LayoutParams(AppUtil.dp2px(40), AppUtil.dp2px(40)));
            holder.name = new TextView(context);
            holder.name.setTextSize(12);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setSingleLine(true);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = AppUtil.dp2px(5);
            cell.addView(holder.name, nameParams);
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (CellHolder) convertView.getTag();
        }
        Map<String, Object> item = items.get(position);
        Object icon = item.get("icon");
        // Zero counts as no icon, as does any value that is not an Integer.
        if (icon instanceof Integer && ((Integer) icon) != 0) {
            holder.icon.setImageResource((Integer) icon);
        } else {
            // Clearing the image stops a recycled cell from showing the previous item's icon.
            holder.icon.setImageDrawable(null);
        }
        Object name = item.get("name");
        // toString lets a name that is not a String still display.
        holder.name.setText(name == null ? "" : name.toString());
        return convertView;
    }

    static class CellHolder {
        ImageView icon;
        TextView name;
    }
}
