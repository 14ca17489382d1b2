/*
 * Builds each grid cell in code the first time it is needed: a 150dp CENTER_CROP poster above a
 * single-line, centred name. The cell keeps its views in a CellHolder tag so recycled cells are
 * only rebound. The adapter counts and binds from dataList, which starts as the very same list
 * object as items. notifyDataSetChanged points dataList back at items, so assigning a new list to
 * items shows only after a notify. Binding reads only "tupian" and "mingzi".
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
import com.lormemex.detail.application;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cells of the video-VIP grid (Activitymkyy, three columns): a poster over its name. Items are
 * made with createItem(picture, name, link) and put in items; dataList is the list the grid shows
 * (each row's "canshu" is the link its tap opens), taken from items on notifyDataSetChanged.
 */
public class ProductGridAdapter extends BaseAdapter {
    final Context context;
    public List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Initialised to the same list object as items, so items added in place count at once, even
     * before any notify.
     */
    public List<Map<String, String>> dataList = items;

    public ProductGridAdapter(Context context) {
        this.context = context;
    }

    public Map<String, String> createItem(String picUrl, String name, String link) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("tupian", picUrl);
        item.put("mingzi", name);
        item.put("canshu", link);
        return item;
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-points dataList at the current items list, then lets the base class refresh the grid.
        dataList = items;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The position serves as the id, so ids are not stable across changes to the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CellHolder holder;
        // The only cell kind is built here, so any recycled convertView carries a CellHolder tag.
        if (convertView == null) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // 4dp padding on every side; AppUtil.dp2px converts dp to pixels.
            cell.setPadding(AppUtil.dp2px(4), AppUtil.dp2px(4), AppUtil.dp2px(4), AppUtil.dp2px(4));
            holder = new CellHolder();
            holder.poster = new ImageView(context);
            holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The poster's height is fixed at 150dp whatever the column width, and CENTER_CROP
            // fills that box.
            cell.addView(holder.poster, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(150)));
            holder.name = new TextView(context);
            holder.name.setTextSize(13);
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setGravity(Gravity.CENTER);
            holder.name.setSingleLine(true);
            cell.addView(holder.name, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setTag(holder);
            convertView = cell;
        } else {
            holder = (CellHolder) convertView.getTag();
        }
        Map<String, String> item = dataList.get(position);
        // The poster is loaded asynchronously into the reused ImageView by the image loader, using
        // the app's plain image options.
        ImageLoader.getInstance().displayImage(item.get("tupian"), holder.poster, application.buildPlainImageOptions());
        holder.name.setText(item.get("mingzi"));
        return convertView;
    }

    static class CellHolder {
        ImageView poster;
        TextView name;
    }
}
