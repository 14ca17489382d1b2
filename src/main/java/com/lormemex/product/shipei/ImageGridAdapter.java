package com.lormemex.product.shipei;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.df.hzn.R;
import com.lormemex.detail.application;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The grid of pictures on the share-poster screen. Each item is a map: "img" (its address, a URL
 * or file://), "xuanzhong" ("1" when it goes with the share) and, for activity posters, "fxje" (the
 * reward shown on it when showWenan is set). A tap on a tile selects or unselects it and tells the
 * screen (onReset). localPath and mainSelected describe the generated poster shown apart from the
 * grid. Each tile's root carries its GridItemHolder as tag; the holder's itemView is the picture,
 * whose tag is the picture's address (the screen drags pictures by it).
 */
public class ImageGridAdapter extends BaseAdapter {

    /** The grid's selection changed. */
    public interface AdapterCallback {
        void onReset();
    }

    final Context context;
    final AdapterCallback callback;
    public List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /** The addresses of items, in order (rebuilt by notifyDataSetChanged). */
    public List<String> urlList = new ArrayList<String>();
    public String localPath = "";
    public boolean mainSelected = true;
    public boolean showWenan = false;

    public ImageGridAdapter(Context context, AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public Map<String, String> createItem(String img) {
        return createItem(img, "");
    }

    public Map<String, String> createItem(String img, String fxje) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("img", img == null ? "" : img);
        item.put("xuanzhong", "0");
        item.put("fxje", fxje == null ? "" : fxje);
        return item;
    }

    @Override
    public void notifyDataSetChanged() {
        List<String> urls = new ArrayList<String>();
        for (Map<String, String> item : items) {
            urls.add(item.get("img"));
        }
        urlList = urls;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView != null && convertView.getTag() instanceof GridItemHolder) {
            holder = (GridItemHolder) convertView.getTag();
        } else {
            holder = new GridItemHolder(context);
            holder.root.setTag(holder);
        }
        int columns = parent instanceof GridView ? Math.max(1, ((GridView) parent).getNumColumns()) : 2;
        int size = parent.getWidth() > 0 ? parent.getWidth() / columns : dp(110);
        holder.root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));

        final Map<String, String> item = items.get(position);
        String img = item.get("img") == null ? "" : item.get("img");
        holder.itemView.setTag(img);
        ImageLoader.getInstance().displayImage(img, holder.itemView, application.defaultImageOptions);
        boolean selected = "1".equals(item.get("xuanzhong"));
        holder.check.setImageResource(selected ? R.drawable.lk_select_shapeimg : R.drawable.lk_unselect_shapeimg);
        String fxje = item.get("fxje");
        if (showWenan && fxje != null && fxje.length() > 0 && !fxje.equals("-1")) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText("奖¥" + fxje);
        } else {
            holder.label.setVisibility(View.GONE);
        }
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.put("xuanzhong", "1".equals(item.get("xuanzhong")) ? "0" : "1");
                notifyDataSetChanged();
                if (callback != null) {
                    callback.onReset();
                }
            }
        });
        return holder.root;
    }

    /** Opens one picture (an address, or a saved file's path) full size in the poster preview. */
    public void showImage(String img) {
        if (img == null || img.length() == 0) {
            return;
        }
        Intent intent = new Intent(context, com.lormemex.detail.Tuwenliulan.class);
        intent.putExtra("img", img.startsWith("/") ? "file://" + img : img);
        context.startActivity(intent);
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** One tile: the picture (itemView), its check mark and the reward label. */
    public class GridItemHolder {
        public final FrameLayout root;
        public final ImageView itemView;
        public final ImageView check;
        public final TextView label;

        GridItemHolder(Context context) {
            root = new FrameLayout(context);
            itemView = new ImageView(context);
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            check = new ImageView(context);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.RIGHT);
            checkParams.setMargins(0, dp(5), dp(5), 0);
            root.addView(check, checkParams);
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(12);
            label.setBackgroundColor(Color.parseColor("#99000000"));
            label.setGravity(Gravity.CENTER);
            root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
