/*
 * Maps positions to three row kinds. A position past the end of items is the footer, a post marked
 * as a placeholder gets a bare View, and any other post gets a photo cell built in code. The
 * footer holder is made once, in the constructor, so setLoadingBarVisible can change its bar and
 * text directly. Photo cells and their click handler both get their URLs from pictures(). The
 * items list is public and nothing here watches it, so changes show only after refreshItems.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oktuliulan.OKtuliulan.MaterialProgressBarx;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer album (买家相册): the buyers' photos in a two-column waterfall, each with its text
 * ("content", else the title) under it, and the load-more row across the whole width at the end.
 * A tap opens the photo viewer on that post's pictures ("images", else its one picture). A row
 * with "hunhe" is a placeholder and shows nothing.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Types 0 and -1 come from the post's keys; -13 keeps the footer apart from both.
     */
    static final int TYPE_PHOTO = 0;
    static final int TYPE_EMPTY = -1;
    static final int TYPE_FOOTER = -13;

    final Context context;
    public List<JSONObject> items;
    final FooterHolder footerHolder;

    public AlbumAdapter(Context context) {
        this.context = context;
        items = new ArrayList<JSONObject>();
        // Inflated with no parent, because FooterHolder replaces its layout params anyway.
        footerHolder = new FooterHolder(LayoutInflater.from(context).inflate(R.layout.jijvjiazai, null));
    }

    /** More photos may follow ("加载中...") or the album is complete ("没有更多了"). */
    public void setLoadingBarVisible(boolean more) {
        // Works on the one shared footer holder, so the visible row changes without a rebind.
        footerHolder.bar.setVisibility(more ? View.VISIBLE : View.GONE);
        footerHolder.text.setText(more ? "加载中..." : "没有更多了");
    }

    /** Rebinds every row, the load-more row included. */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty album still has one row: the count is 1 and
        // position 0 is the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            return TYPE_FOOTER;
        }
        // Only the presence of the key matters; its value is never read.
        return items.get(position).has("hunhe") ? TYPE_EMPTY : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Returns the shared footer holder rather than a new one, so the state set by
            // setLoadingBarVisible is what shows.
            return footerHolder;
        }
        if (viewType == TYPE_EMPTY) {
            // A plain View holds no content, so nothing is drawn for a placeholder.
            return new EmptyHolder(new View(context));
        }
        return new PhotoHolder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only photo rows need binding: the footer's state comes from setLoadingBarVisible, and
        // placeholders have nothing to show.
        if (holder instanceof PhotoHolder) {
            ((PhotoHolder) holder).bind(items.get(position));
        }
    }

    /**
     * Example: {"images":["a",""],"img":"b"} gives [a]; {"images":[],"img":"","pic":"c"} gives
     * [c]; a post with none of these keys gives an empty list.
     */
    static ArrayList<String> pictures(JSONObject post) {
        ArrayList<String> urls = new ArrayList<String>();
        JSONArray images = post.optJSONArray("images");
        // The null check sits in the loop condition, so a missing array skips the loop.
        for (int i = 0; images != null && i < images.length(); i++) {
            String url = images.optString(i);
            if (url.length() > 0) {
                urls.add(url);
            }
        }
        // The single-picture keys are read only when the array gave nothing.
        if (urls.isEmpty()) {
            // Only the first non-empty key is used, so the order of this array sets the priority.
            for (String key : new String[]{"img", "pic", "main_image", "good_main_image"}) {
                String url = post.optString(key);
                if (url.length() > 0) {
                    urls.add(url);
                    break;
                }
            }
        }
        return urls;
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        final MaterialProgressBarx bar;
        final TextView text;

        FooterHolder(View view) {
            super(view);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A full span lets the footer stretch across both columns instead of taking one.
            params.setFullSpan(true);
            view.setLayoutParams(params);
            bar = (MaterialProgressBarx) view.findViewById(R.id.jrt_loading_icon);
            text = (TextView) view.findViewById(R.id.jrt_jiazaitishi);
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View view) {
            super(view);
        }
    }

    class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView picture;
        final TextView text;
        JSONObject post;

        PhotoHolder(LinearLayout cell) {
            super(cell);
            cell.setOrientation(LinearLayout.VERTICAL);
            // The bottom padding is twice the sides (6 dp against 3 dp), which spaces out cells
            // stacked in one column.
            cell.setPadding(AppUtil.dp2px(3), AppUtil.dp2px(3), AppUtil.dp2px(3), AppUtil.dp2px(6));
            cell.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            picture = new ImageView(context);
            // With a wrap-content height, adjustViewBounds lets each picture keep its aspect
            // ratio, which gives the waterfall its uneven heights.
            picture.setAdjustViewBounds(true);
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text = new TextView(context);
            text.setTextSize(12);
            text.setTextColor(Color.parseColor("#333333"));
            text.setMaxLines(3);
            cell.addView(text);
            cell.setOnClickListener(this);
        }

        void bind(JSONObject post) {
            this.post = post;
            ArrayList<String> urls = pictures(post);
            String first = urls.isEmpty() ? "" : urls.get(0);
            // The tag holds the URL last loaded into this recycled ImageView, so the load is
            // skipped when a cell is bound again to the same picture.
            if (picture.getTag() == null || !picture.getTag().equals(first)) {
                ImageLoader.getInstance().displayImage(first, picture);
            }
            // Set after the check, so the next bind compares against this post's URL.
            picture.setTag(first);
            String content = post.optString("content");
            // Falls back from content to title; good_title is used only when the title key is
            // absent, and an empty title stays empty.
            text.setText(content.length() > 0 ? content : post.optString("title", post.optString("good_title")));
        }

        @Override
        public void onClick(View v) {
            // post is null only before the first bind.
            if (post == null) {
                return;
            }
            ArrayList<String> urls = pictures(post);
            // A post with no pictures ignores taps.
            if (urls.isEmpty()) {
                return;
            }
            Intent intent = new Intent(context, com.oktuliulan.OKtuliulan.MainActivity.class);
            // The viewer opens on the first picture of the list.
            intent.putExtra("weizhi", 0);
            intent.putStringArrayListExtra("img", urls);
            context.startActivity(intent);
        }
    }
}
