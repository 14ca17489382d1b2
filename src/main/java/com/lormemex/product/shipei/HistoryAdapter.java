/*
 * Adapter position 0 is always the hint row and position p is items[p - 1], so QueryHolder.bind is
 * handed position - 1. items and allLoaded are public: the caller changes them and then calls
 * reload or refresh, because neither is watched. Row times come from each map's "时间" value read as
 * epoch milliseconds, and that value alone decides whether a time label shows.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The coupon-lookup history (查券) as a chat: row 0 tells whether older queries can still be
 * pulled in, then one bubble per stored query (its "内容"), oldest first, with the time above a
 * bubble that comes five minutes or more after the one before. Tapping or long-pressing a bubble
 * hands it to the listener with its index in items and 0 when it sits in the upper half of the
 * screen (the menu opens below it), else 1.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemActionListener {
        void onItemAction(View view, int index, int place);
    }

    static final int TYPE_TOP = 0;
    static final int TYPE_QUERY = 1;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000.
     */
    static final long GAP = 300000L;

    final Context context;
    final ItemActionListener listener;
    public List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Read only when the top row is bound, so a change shows only after the caller rebinds.
     */
    public boolean allLoaded = true;

    public HistoryAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Rebinds every row after items were replaced or added to. */
    public void reload() {
        notifyDataSetChanged();
    }

    /** Rebinds every row after items were removed or the list emptied. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the hint, so the count is at least 1 even when items is empty.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP : TYPE_QUERY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            TextView top = new TextView(context);
            top.setGravity(Gravity.CENTER);
            top.setTextSize(12);
            top.setTextColor(Color.parseColor("#999999"));
            top.setPadding(0, AppUtil.dpToPx(10), 0, AppUtil.dpToPx(10));
            top.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TopHolder(top);
        }
        return new QueryHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is the adapter position, which is one more than the query's index in items.
        holder.itemView.setTag(position);
        // Empty history shows the paste hint; otherwise allLoaded picks between "no older records"
        // and "pull down for older records".
        if (holder instanceof TopHolder) {
            ((TextView) holder.itemView).setText(items.isEmpty() ? "粘贴商品链接或口令，点查券"
                    : allLoaded ? "没有更早的记录了" : "下拉查看更早的记录");
        } else {
            ((QueryHolder) holder).bind(position - 1);
        }
    }

    /**
     * A missing or non-numeric "时间" makes parseLong throw, and the row then counts as time 0.
     */
    static long time(Map<String, String> row) {
        try {
            return Long.parseLong(row.get("时间"));
        } catch (Exception e) {
            return 0L;
        }
    }

    class TopHolder extends RecyclerView.ViewHolder {
        TopHolder(View view) {
            super(view);
        }
    }

    class QueryHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final TextView timeText;
        final TextView bubble;
        /**
         * The index into items from the last bind, passed to the listener; it is stale if items
         * change without a rebind.
         */
        int index;

        QueryHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            // The 60dp left inset keeps the right-aligned bubble from reaching the left edge.
            row.setPadding(AppUtil.dpToPx(60), AppUtil.dpToPx(5), AppUtil.dpToPx(12), AppUtil.dpToPx(5));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            timeText = new TextView(context);
            timeText.setTextSize(11);
            timeText.setTextColor(Color.parseColor("#999999"));
            timeText.setGravity(Gravity.CENTER);
            row.addView(timeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            bubble = new TextView(context);
            bubble.setTextSize(14);
            bubble.setTextColor(Color.parseColor("#333333"));
            bubble.setPadding(AppUtil.dpToPx(10), AppUtil.dpToPx(8), AppUtil.dpToPx(10), AppUtil.dpToPx(8));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(AppUtil.dpToPx(6));
            bubble.setBackgroundDrawable(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            row.addView(bubble, params);
            bubble.setOnClickListener(this);
            bubble.setOnLongClickListener(this);
        }

        void bind(int index) {
            this.index = index;
            Map<String, String> row = items.get(index);
            long when = time(row);
            // The first query always shows its time. For example, a previous time of 1,000,000 and
            // this one at 1,250,000 differ by 250,000, under GAP, so the label is hidden; at
            // 1,300,000 it shows. A time earlier than the one before it gives a negative gap, so
            // its label is hidden.
            if (index == 0 || when - time(items.get(index - 1)) >= GAP) {
                timeText.setVisibility(View.VISIBLE);
                // Formatted in the device's default time zone, for example "03-07 14:05".
                timeText.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(when)));
            } else {
                timeText.setVisibility(View.GONE);
            }
            bubble.setText(row.get("内容"));
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap is ignored, but a long press is still consumed.
            if (listener == null) {
                return;
            }
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // location[1] is the bubble's top edge on screen. For example, on a 1920-pixel-high
            // screen the half is 960, so a top at 500 gives 0 and a top at 1200 gives 1.
            int half = context.getResources().getDisplayMetrics().heightPixels / 2;
            listener.onItemAction(v, index, location[1] < half ? 0 : 1);
        }

        @Override
        public boolean onLongClick(View v) {
            onClick(v);
            // Returning true consumes the long press, so no ordinary click follows it and the
            // listener is not called twice.
            return true;
        }
    }
}
