/*
 * Holds options as two-string arrays in items and builds each row in code as a padded TextView.
 * The row at selectedIndex is red and every other row is dark grey. A tap stores the holder's
 * bound position as selectedIndex and redraws the list so the old choice loses its colour. It then
 * reports the option's text and value. selectedIndex starts at -1, so no row is marked until one
 * is tapped.
 */
package com.lormemex.product.shipei;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options, one row each: an option is a pair, the text shown and a second value that
 * goes with it. A tapped row hands both to the listener (onActionClicked) and is marked as the
 * chosen one.
 */
public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemActionListener {
        void onActionClicked(String text, String value);
    }

    final Context context;
    final ItemActionListener listener;
    public List<String[]> items = new ArrayList<String[]>();
    public int selectedIndex = -1;

    public OptionAdapter(Context context, ItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Adds an option: its text and the value that goes with it. */
    public void addOption(String text, String value) {
        // A null text or value becomes "", so bind and the listener never see null; index 0 is the
        // shown text and index 1 the value.
        items.add(new String[]{text == null ? "" : text, value == null ? "" : value});
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(15);
        // 12dp turned into pixels by screen density, e.g. 36px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new OptionHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OptionHolder) holder).bind(position);
    }

    class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The position from the last bind. onClick relies on it, so it is only as current as that
         * bind.
         */
        int position;

        OptionHolder(TextView row) {
            super(row);
            row.setOnClickListener(this);
        }

        void bind(int position) {
            this.position = position;
            TextView row = (TextView) itemView;
            row.setText(items.get(position)[0]);
            row.setTextColor(position == selectedIndex ? Color.parseColor("#F42F19") : Color.parseColor("#333333"));
        }

        @Override
        public void onClick(View v) {
            // Skips a position that no longer fits items, e.g. when the list shrank without a
            // rebind.
            if (position < 0 || position >= items.size()) {
                return;
            }
            selectedIndex = position;
            // The whole list is redrawn, not one item, because the previously selected row must be
            // recoloured as well.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onActionClicked(items.get(position)[0], items.get(position)[1]);
            }
        }
    }
}
