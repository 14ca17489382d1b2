package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sort bar over a goods list (lei tab): four sort tabs (general, sales, price, brokerage) and a
 * filter button. Tapping a tab selects it (tapping price again flips between low-to-high and
 * high-to-low), redraws the tabs and asks the controller to reload; the list then asks
 * getSortSuffix for its query. The filter button opens a range filter (a ConfirmDialog) whose
 * values become filterQuery and turn the button red while a filter is set.
 */
public class Leitab extends LinearLayout {

    /** The list owner: reloads when the sort or filter changes and hears the filter panel. */
    public interface OnLeibieListener {
        /** Sort or filter changed: reload with getSortSuffix(). */
        void refresh();

        /** The filter panel was opened. */
        void open();

        void confirm();

        void cancel();

        void reset();
    }

    /**
     * A floating sort panel's owner (PanelStateListener): the panel was opened, is to be
     * expanded, collapsed or hidden, or its choice is to be applied (reloadData).
     */
    public interface TabListener {
        void onPanelOpened();

        void expandPanel();

        void collapsePanel();

        void hidePanel();

        void reloadData();
    }

    static final String[] TITLES = {"综合", "销量", "价格", "佣金"};
    static final String[] SORTS = {"general", "sales", "price_asc", "brokerage"};

    public OnLeibieListener controller;
    public ConfirmDialog filterDialog;
    public TextView filterButton;
    public final TextView[] tabViews = new TextView[4];
    public int selectedIndex;
    public boolean priceDescending;
    public boolean searchMode;
    /** Filter on the price after coupon and rebate (get_price) rather than the coupon price. */
    public boolean getPriceMode = true;
    public String filterQuery = "";
    public double priceLow, priceHigh;
    public double redPackMin, redPackMax;
    public double getPriceMin, getPriceMax;
    public double brokerageMin, brokerageMax;
    public double dsjyjMin, dsjyjMax;
    public boolean yjddsChecked;

    public Leitab(Context context) {
        super(context);
    }

    public Leitab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the tabs and the filter button; call once before use. */
    public void init() {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        OnClickListener[] clicks = {
                new LeitabTabZeroClickListener(this), new LeitabTabOneClickListener(this),
                new LeitabTabTwoClickListener(this), new LeitabTabThreeClickListener(this)};
        for (int i = 0; i < TITLES.length; i++) {
            tabViews[i] = newTab(TITLES[i]);
            tabViews[i].setOnClickListener(clicks[i]);
            addView(tabViews[i], new LayoutParams(0, height, 1f));
        }
        filterButton = newTab("筛选");
        filterButton.setTextColor(Color.parseColor("#999999"));
        final OnClickListener open = new LeitabOpenClickListener(this);
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
                open.onClick(v);
            }
        });
        addView(filterButton, new LayoutParams(0, height, 1f));
        updateTabs();
    }

    private TextView newTab(String text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(14);
        return tab;
    }

    public void setOnleibie(OnLeibieListener listener) {
        controller = listener;
    }

    /** Opens the range filter; its result comes back through PriceRangeFilterCallback. */
    public void showFilter() {
        filterDialog = new ConfirmDialog(getContext(), "筛选", "", "重置", "确定", "",
                new PriceRangeFilterCallback(this));
        filterDialog.showRangeFilter();
        filterDialog.show();
    }

    /** Makes the tab current; price tapped again flips its direction. */
    public void selectTab(int index) {
        if (index == 2 && selectedIndex == 2) {
            priceDescending = !priceDescending;
        } else if (index == 2) {
            priceDescending = false;
        }
        selectedIndex = index;
    }

    /** Shows which tab is current (red) and the price direction. */
    public void updateTabs() {
        if (tabViews[0] == null) return;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == selectedIndex ? Color.parseColor("#F42F19") : Color.parseColor("#333333"));
        }
        tabViews[2].setText(selectedIndex == 2 ? (priceDescending ? "价格↓" : "价格↑") : "价格");
    }

    /** The current sort as a key ("general", "sales", "price_asc", "price_desc", "brokerage"). */
    public String getSelected() {
        if (selectedIndex == 2 && priceDescending) return "price_desc";
        return SORTS[selectedIndex];
    }

    /** Shows the sort a getSelected key names, without telling the controller; others mean general. */
    public void select(String key) {
        selectedIndex = 0;
        priceDescending = false;
        if ("price_desc".equals(key)) {
            selectedIndex = 2;
            priceDescending = true;
        } else {
            for (int i = 0; i < SORTS.length; i++) {
                if (SORTS[i].equals(key)) selectedIndex = i;
            }
        }
        updateTabs();
    }

    /** Query text for the current sort and filter. */
    public String getSortSuffix() {
        return "&sort=" + getSelected() + filterQuery;
    }

    /**
     * Reads a low-high pair: text of 1 to 9 characters is parsed, anything else counts as 0, and
     * the two come back in order.
     */
    public double[] parseRange(EditText minInput, EditText maxInput) {
        double a = parse(minInput);
        double b = parse(maxInput);
        return a <= b ? new double[]{a, b} : new double[]{b, a};
    }

    private static double parse(EditText input) {
        if (input == null) return 0;
        String text = input.getText().toString().trim();
        if (text.length() == 0 || text.length() > 9) return 0;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
