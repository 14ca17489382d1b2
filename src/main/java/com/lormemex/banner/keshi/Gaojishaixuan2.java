package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormemex.zsqdlb.util.PrefsUtil;

/**
 * The advanced filter (高级筛选) of the search results: the Gaojishaixuan panel (in-site or super
 * search, category, sort, price, coupon and Tmall rows) with a header row whose switch chooses
 * whether super search also shows goods without a coupon (prefs "peizhi"/"chaojisou_wuquan").
 * Under the header a bar: 综合 opens the result list's order drop-down, 筛选 opens and closes the
 * panel, and 确定 closes it and has the result list start over with the new parameters.
 * The result list it filters is told to reload through FilterCallback.
 */
public class Gaojishaixuan2 extends Gaojishaixuan {

    /** The result list under the filter. */
    public interface FilterCallback {
        /** Reload the results with the current parameters. */
        void refresh();

        /** The filter changed: take the new parameters and start over. */
        void reset();

        /** Opens the order drop-down under the bar with the order at index marked. */
        void selectTab(View tab, int index);
    }

    public FilterCallback resultList;
    public LinearLayout headerView;
    public ShSwitchView noCouponSwitch;
    public LinearLayout filterBar;
    public TextView orderTab, filterTab, confirmButton;

    public Gaojishaixuan2(Context context, FilterCallback resultList) {
        super(context);
        this.resultList = resultList;
        headerView = new LinearLayout(context);
        headerView.setOrientation(HORIZONTAL);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        headerView.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
        TextView label = new TextView(context);
        label.setText("超级搜索显示无券商品");
        label.setTextColor(Color.parseColor("#333333"));
        label.setTextSize(14);
        headerView.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        noCouponSwitch = new ShSwitchView(context);
        noCouponSwitch.setOn(PrefsUtil.getInt("peizhi", "chaojisou_wuquan", 0) == 1);
        noCouponSwitch.setOnSwitchStateChangeListener(new SuperSearchSwitchListener(this));
        headerView.addView(noCouponSwitch, dpToPx(50), dpToPx(28));
        // Above the divider and the panel.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        filterBar = new LinearLayout(context);
        filterBar.setOrientation(HORIZONTAL);
        orderTab = createBarTab("综合");
        filterTab = createBarTab("筛选");
        filterBar.addView(orderTab, new LayoutParams(0, dpToPx(40), 1f));
        filterBar.addView(filterTab, new LayoutParams(0, dpToPx(40), 1f));
        addView(filterBar, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        orderTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchPanel.setVisibility(GONE);
                Gaojishaixuan2.this.resultList.selectTab(v, filterIndex);
            }
        });
        filterTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchPanel.setVisibility(searchPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        confirmButton = createBarTab("确定");
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundColor(Color.parseColor("#F0250F"));
        filterBar.addView(confirmButton, new LayoutParams(0, dpToPx(40), 1f));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchPanel.setVisibility(GONE);
                Gaojishaixuan2.this.resultList.reset();
            }
        });
        searchPanel.setVisibility(GONE);
    }

    TextView createBarTab(String text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(14);
        tab.setTextColor(Color.parseColor("#333333"));
        tab.setGravity(Gravity.CENTER);
        return tab;
    }

    /** Starts on super search, the mode used when the app's own search API is off. */
    public void applyDefaults() {
        setOptionSelected(superButton, true);
        setOptionSelected(inSiteButton, false);
        showSuperPanel();
    }

    /** In-site search goes through the app's own search API; super search does not. */
    public boolean hasSearchApi() {
        return isSearchPanelVisible();
    }

    public boolean isHidden() {
        return getVisibility() != VISIBLE;
    }
}
