/*
 * Vertical container that puts a tab bar above a goods list. The one-argument constructor builds
 * the content at once, while the XML constructor waits for ensureInit or refresh. The initialized
 * flag ties init, refresh and release together.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.common.util.AppUtil;
import com.lormemex.zsq.net.lei.goodslist.TabGoodsPage;
import com.lormemex.zsqdlb.util.TimeUtil;

public class FlashSaleListContainer extends LinearLayout
{
    Context context;
    LinearLayout wrapper;

    LinearLayout listHolder;
    FlashSaleTab tabBar;
    TabGoodsPage itemList;

    boolean ready = false;

	int intervalMs = 5000;

    int selectedIndex = 0;

	public FlashSaleListContainer(Context context) {
	super(context);
        // Field initializers, including initialized = false, run before this body, so ensureInit
        // sees the flag as false and builds.
        ensureInit();
	}

	public FlashSaleListContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(final Context context){
		this.setOrientation(LinearLayout.VERTICAL);
		this.context = context;

		wrapper = new LinearLayout(this.context);

		wrapper.setOrientation(LinearLayout.VERTICAL);

        listHolder = new LinearLayout(this.context);
        listHolder.setOrientation(LinearLayout.VERTICAL);

        tabBar = new FlashSaleTab(this.getContext());
        tabBar.set当前选中(tabBar.selectedIndex);
        wrapper.addView(tabBar, -1, AppUtil.dp2px(60));

        itemList = new TabGoodsPage(this.getContext(), "", true);

        wrapper.addView(listHolder, -1, -2);

        // Width -1 is MATCH_PARENT and the height is one pixel. The page is then given the tab's
        // selected index before load.
        listHolder.addView(itemList, -1,1);
        itemList.setPageCount(tabBar.selectedIndex);
        itemList.load();

        addView(wrapper, -1, -2);
	}

	// Seconds elapsed since midnight (UTC+8)
	public long get取当前时间(){
		long time = TimeUtil.now();
		time = time - 1262275200000l;
		// 86400000 is one day in milliseconds, so the remainder is the time into the current day.
		// Dividing by 1000 gives 0 to 86399 seconds.
		time = time % 86400000L;
		return time/1000;
	}

    boolean initialized = false;

    public void ensureInit(){
        if(!initialized){
            init(this.getContext());
            initialized = true;
        }
    }

    public void refresh(){
        if(!initialized){
            init(this.getContext());
            initialized = true;
        }else{
            // Refreshes the tab states, selects the same index again and reloads its list, all
            // without rebuilding any views.
            tabBar.refreshStates();
            tabBar.set当前选中(tabBar.selectedIndex);
            itemList.setPageCount(tabBar.selectedIndex);
            itemList.load();
        }
    }

    /** Takes the built content off the view; the next ensure/reload call builds it again. */
    public void release(){
        removeAllViews();
        initialized = false;
    }
}
