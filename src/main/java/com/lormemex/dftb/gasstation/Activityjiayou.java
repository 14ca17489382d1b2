/*
 * Builds a two-tab fuel screen with a price view and an order list view stacked in one container,
 * where only one is visible at a time. onCreate inflates the content layout, creates both tabs
 * through addTab and then both views, and finally calls switchTab(0). Each tab is registered with
 * this activity and its index, and this activity implements the tab-switch callback that flips
 * visibility and the tabs' selected state. Permission and activity results are forwarded only to
 * the price view.
 */
package com.lormemex.dftb.gasstation;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.okActivity;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.keshi.TabSwitchListener;
import com.lormemex.zsqdlb.keshi.Qieliekeshi;

import java.util.ArrayList;
import java.util.List;

public class Activityjiayou extends okActivity implements TabSwitchListener {
    OilPriceView oilPriceView;
    OilOrderView orderListView;
    LinearLayout tabContainer;
    List<Qieliekeshi> tabs;
    View contentView;
    String title = "";
    String subtitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingdong_list);
        TextView text = (TextView) findViewById(R.id.text);
        AppUtils.reserveText(text, "BigYoungBoldGB.TTF");
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        View chenjin = findViewById(R.id.chenjin);
        StatusBarHelper.adjustForStatusBar(this, new View[]{chenjin});
        text.setText("优惠加油");
        // The tab container and the root that hosts both views are looked up inside contentView,
        // so it must be inflated before addTab or the view setup below runs.
        contentView=LayoutInflater.from(this).inflate(R.layout.jiayou_view, null);
        ((LinearLayout)findViewById(R.id.rizhi)).addView(contentView, -1, -1);
        findViewById(R.id.houtui).setOnClickListener(new BackClickListener(this));

        tabContainer = (LinearLayout) contentView.findViewById(R.id.shouye_bj_dibu);
        tabs = new ArrayList<>();
        // Tabs are added in order, so they get indices 0 and 1; every tabs.get(0) and tabs.get(1)
        // below and in switchTab assumes exactly these two exist.
        addTab("优惠加油", false, R.drawable.ic_oil_tab_dehui_nor, AppUtil.dp(24), AppUtil.dp(24), Color.parseColor("#999999"), 12, 0, AppUtil.dimenPx(2), 0);
        addTab("我的订单", false, R.drawable.ic_oil_tab_order_nor, AppUtil.dp(24), AppUtil.dp(24), Color.parseColor("#999999"), 12, 0, AppUtil.dimenPx(2), 1);
        // In each colour and icon pair, the second value matches the normal colour or icon already
        // passed to addTab.
        tabs.get(0).setColors(Color.parseColor("#FF7A52"), Color.parseColor("#999999"));
        tabs.get(0).setIcons(R.drawable.ic_oil_tab_dehui_pre, R.drawable.ic_oil_tab_dehui_nor);
        tabs.get(1).setColors(Color.parseColor("#FF7A52"), Color.parseColor("#999999"));
        tabs.get(1).setIcons(R.drawable.ic_oil_tab_order_pre, R.drawable.ic_oil_tab_order_nor);
        oilPriceView = new OilPriceView(this);
        orderListView = new OilOrderView(this);
        // The order view starts hidden, and the closing switchTab(0) sets the final visibility and
        // tab states.
        orderListView.setVisibility(View.GONE);

        ((LinearLayout)contentView.findViewById(R.id.root)).addView(oilPriceView, -1, -1);
        ((LinearLayout)contentView.findViewById(R.id.root)).addView(orderListView, -1, -1);
        switchTab(0);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the price view receives permission results; the order view gets none.
        oilPriceView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        oilPriceView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds one tab view to tabContainer and to the tabs list. The weight of 1 makes every tab take
     * an equal share of the container's width. The index passed to setup is the value a tab hands
     * back to switchTab.
     */
    public void addTab(String str, boolean isDefaultSelect, int drawable, int width, int height, int color, int textSize, int padding, int marginTop, int index) {
        Qieliekeshi tabview = new Qieliekeshi(this);
        tabs.add(tabview);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearParams.weight = 1;
        tabview.setup(this, tabContainer.getChildCount());
        tabview.setup(this, index);
        tabview.setPadding(0, padding, 0, 0);
        tabview.title = str;
        tabview.setLabel(str);
        tabview.setDefaultSelected(isDefaultSelect);
        tabview.setIconSize(width, height);
        tabview.setIcon(drawable);
        tabview.setNormalColor(color);
        tabview.setTextSize(textSize);
        tabview.setMarginTop(marginTop);
        tabContainer.addView(tabview, linearParams);
    }

    @Override
    public void switchTab(int tab) {
        // Any value other than 0 selects the order tab, so switchTab(5) also shows the order list.
        if (tab == 0) {
            tabs.get(0).setTabSelected(true);
            tabs.get(1).setTabSelected(false);
            oilPriceView.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            oilPriceView.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
            tabs.get(0).setTabSelected(false);
            tabs.get(1).setTabSelected(true);
        }
    }
}
