package com.lormemex.zsq.Jingdong;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sort bar of a JD goods list: 综合 (overall), 销量 (sales), 价格 (price; a second tap turns the
 * order round) and 筛选 (filter), which opens a panel under the bar with a fourth order, 佣金优先
 * (commission first), and the "只看有券" (coupon only) choice. A JD page has two of these: the one
 * scrolling with the list (tabType 0) and a copy pinned at the top (tabType 1), which is the one
 * that holds the choice. A tap on the list's bar goes to the listener (onTabOne to onTabFour),
 * which shows the pinned bar and opens the same there; a choice made on the pinned bar is
 * reported with onTabSync, after which the listener copies it to the list's bar and reloads the
 * goods; onTabSwitch is for the page to call when it changes which of the two is shown.
 */
public class Leitab extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabOne(int tabType);

        void onTabTwo(int tabType);

        void onTabThree(int tabType);

        void onTabFour(int tabType);

        void onTabSync(int tabType);

        void onTabSwitch(int tabType);
    }

    /** A bar's sort and filter, to copy from one bar to the other. */
    public static class State {
        public String sortField;
        public String sortOrder;
        public int sortIndex;
        public boolean sortFlag;
        public boolean couponOnly;
    }

    static final String[] TITLES = {"综合", "销量", "价格"};
    static final String[] FIELDS = {"", "inOrderCount30Days", "price", "commissionShare"};
    static final int SELECTED = Color.parseColor("#F42F19");
    static final int NORMAL = Color.parseColor("#333333");

    public OnTabChangeListener listener;
    public int tabType;
    /** The sort field sent to the backend ("" for the overall order). */
    public String sortField = "";
    /** "desc" or "asc". */
    public String sortOrder = "desc";
    public int sortIndex = 0;
    /** Whether the price tab sorts upwards (its second tap). */
    public boolean sortFlag = false;
    public boolean couponOnly = false;
    public TextView filterLabel;
    /** Holds the label colours of an unfiltered bar. */
    public TextView referenceLabel;
    final TextView[] tabs = new TextView[3];
    LinearLayout bar;
    LinearLayout filterPanel;
    CheckBox couponBox;
    TextView commissionLabel;

    public Leitab(Context context, int tabType, OnTabChangeListener listener) {
        super(context);
        this.tabType = tabType;
        this.listener = listener;
        init();
    }

    public Leitab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        bar = new LinearLayout(getContext());
        bar.setOrientation(HORIZONTAL);
        addView(bar, LayoutParams.MATCH_PARENT, dp(40));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = label(TITLES[i]);
            bar.addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        filterLabel = label("筛选");
        bar.addView(filterLabel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        referenceLabel = label("");
        if (tabType == 1) {
            tabs[0].setOnClickListener(new TabClickListenerB(this));
            tabs[1].setOnClickListener(new TabClickListenerC(this));
            tabs[2].setOnClickListener(new TabClickListenerD(this));
        } else {
            for (int i = 0; i < tabs.length; i++) {
                final int index = i;
                tabs[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) {
                            return;
                        }
                        if (index == 0) {
                            listener.onTabOne(tabType);
                        } else if (index == 1) {
                            listener.onTabTwo(tabType);
                        } else {
                            listener.onTabThree(tabType);
                        }
                    }
                });
            }
        }
        filterLabel.setOnClickListener(new TabClickListenerA(this));

        filterPanel = new LinearLayout(getContext());
        filterPanel.setOrientation(HORIZONTAL);
        filterPanel.setGravity(Gravity.CENTER_VERTICAL);
        filterPanel.setPadding(dp(15), dp(8), dp(15), dp(8));
        commissionLabel = label("佣金优先");
        commissionLabel.setOnClickListener(new TabClickListenerE(this));
        filterPanel.addView(commissionLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        couponBox = new CheckBox(getContext());
        couponBox.setText("只看有券");
        filterPanel.addView(couponBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView done = label("确定");
        done.setTextColor(SELECTED);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                couponOnly = couponBox.isChecked();
                filterPanel.setVisibility(GONE);
                refresh();
                if (listener != null) {
                    listener.onTabSync(tabType);
                }
            }
        });
        filterPanel.addView(done, new LayoutParams(dp(60), dp(32)));
        filterPanel.setVisibility(GONE);
        addView(filterPanel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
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

    int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Picks an order (3 is 佣金优先); the price tab picked again turns its order round. */
    public void selectTab(int index) {
        if (index == 2 && sortIndex == 2) {
            sortFlag = !sortFlag;
        } else if (index == 2) {
            sortFlag = false;
        }
        sortIndex = index;
        sortField = FIELDS[index];
        sortOrder = index == 2 && sortFlag ? "asc" : "desc";
    }

    /** Shows the picked order (and the price order) in the labels. */
    public void refreshTabs() {
        commissionLabel.setTextColor(sortIndex == 3 ? SELECTED : NORMAL);
        for (int i = 0; i < tabs.length; i++) {
            String text = TITLES[i];
            if (i == 2 && sortIndex == 2) {
                text += sortFlag ? "↑" : "↓";
            }
            tabs[i].setText(text);
            tabs[i].setTextColor(i == sortIndex ? SELECTED : NORMAL);
        }
    }

    /** Shows the whole state: the tabs, and the filter label marked while a filter is on. */
    public void refresh() {
        refreshTabs();
        couponBox.setChecked(couponOnly);
        if (couponOnly) {
            filterLabel.setTextColor(SELECTED);
        } else {
            filterLabel.setTextColor(referenceLabel.getTextColors());
        }
    }

    public void openTabOne() {
        selectTab(0);
        refreshTabs();
        notifySync();
    }

    public void openTabTwo() {
        selectTab(1);
        refreshTabs();
        notifySync();
    }

    public void openTabThree() {
        selectTab(2);
        refreshTabs();
        notifySync();
    }

    /** Opens or closes the filter panel under the bar. */
    public void openTabFour() {
        couponBox.setChecked(couponOnly);
        filterPanel.setVisibility(filterPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    void notifySync() {
        if (listener != null) {
            listener.onTabSync(tabType);
        }
    }

    public State getState() {
        State state = new State();
        state.sortField = sortField;
        state.sortOrder = sortOrder;
        state.sortIndex = sortIndex;
        state.sortFlag = sortFlag;
        state.couponOnly = couponOnly;
        return state;
    }

    public void applyState(State state) {
        sortField = state.sortField;
        sortOrder = state.sortOrder;
        sortIndex = state.sortIndex;
        sortFlag = state.sortFlag;
        couponOnly = state.couponOnly;
        refresh();
    }

    /** The query of the goods request for this state, starting with "&". */
    public String buildParams() {
        String params = "&sort_name=" + sortField + "&sort=" + sortOrder;
        if (couponOnly) {
            params += "&has_coupon=1";
        }
        return params;
    }
}
