package com.lormemex.zsq.pinduoduo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The sort bar of a PDD goods list: 综合 (overall), 销量 (sales) and 价格 (price; a second tap turns
 * the order round). The filter is the search keyword the list is narrowed to ("" in the channel);
 * getSortParam gives both as the query of the list request. A change tells the listener
 * (onCategoryChanged). In search mode the bar also shows searchButton ("搜索"), which runs the
 * search again.
 */
public class Leitab extends LinearLayout {

    public interface OnCategoryListener {
        void onCategoryChanged();

        /** The bar whose order changed; by default the same as onCategoryChanged(). */
        default void onCategoryChanged(Leitab source) {
            onCategoryChanged();
        }
    }

    static final String[] TITLES = {"综合", "销量", "价格"};
    static final int SELECTED = Color.parseColor("#F42F19");
    static final int NORMAL = Color.parseColor("#333333");

    public OnCategoryListener listener;
    public boolean searchMode = false;
    public TextView searchButton;
    String filter = "";
    int sortIndex = 0;
    boolean priceAscending = false;
    final TextView[] tabs = new TextView[3];

    public Leitab(Context context) {
        super(context);
        init();
    }

    public Leitab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = label(TITLES[i]);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onCategoryChanged(Leitab.this);
                    }
                }
            });
            addView(tabs[i], new LayoutParams(0, height, 1f));
        }
        searchButton = label("搜索");
        searchButton.setOnClickListener(new TabClickListener(this));
        searchButton.setVisibility(GONE);
        addView(searchButton, new LayoutParams(0, height, 1f));
        refresh();
    }

    TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(14);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(NORMAL);
        return label;
    }

    public void setOnleibie(OnCategoryListener listener) {
        this.listener = listener;
    }

    /** Picks an order; the price tab picked again turns its order round. */
    void select(int index) {
        priceAscending = index == 2 && sortIndex == 2 ? !priceAscending : false;
        sortIndex = index;
        refresh();
    }

    /** Takes the order of another bar, so both bars of a list agree. */
    public void copySort(Leitab other) {
        sortIndex = other.sortIndex;
        priceAscending = other.priceAscending;
        refresh();
    }

    void refresh() {
        for (int i = 0; i < tabs.length; i++) {
            String text = TITLES[i];
            if (i == 2 && sortIndex == 2) {
                text += priceAscending ? "↑" : "↓";
            }
            tabs[i].setText(text);
            tabs[i].setTextColor(i == sortIndex ? SELECTED : NORMAL);
        }
    }

    public void setFilter(String filter) {
        this.filter = filter == null ? "" : filter;
    }

    public String getFilter() {
        return filter;
    }

    /** The order (PDD sort_type: 0 overall, 6 sales, 3 price up, 4 price down) and the keyword. */
    public String getSortParam() {
        int sortType = sortIndex == 1 ? 6 : sortIndex == 2 ? (priceAscending ? 3 : 4) : 0;
        String param = "&sort_type=" + sortType;
        if (filter.length() > 0) {
            try {
                param += "&keyword=" + URLEncoder.encode(filter, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return param;
    }
}
