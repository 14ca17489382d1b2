/*
 * Builds the main category page: a ParentRecyclerView inside a VpSwipeRefreshLayout, whose adapter
 * gets marker items followed by a pager of SubCategoryView pages. The navigation and category
 * lists come from NineCateLoader's cached navigation JSON, and no network callback is given. Each
 * category's title becomes a tab name and its id becomes a sub-page, and only the first sub-page
 * is activated. reloadCurrent forwards a reload to whichever sub-page the page holder reports as
 * current.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentRecyclerView;
import com.lormemex.zsq.net.goods.NineCateLoader;
import com.lormemex.product.shipei.ParentPageAdapter;
import com.lormemex.zsq.update.AppUtils;
import com.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainCategoryPage extends LinearLayout {
    VpSwipeRefreshLayout refreshLayout;
    NineCateLoader navRequest;
    /**
     * Default names, replaced with titles from the cached category list when that list parses.
     */
    String[] categoryNames = {"精选", "女装", "男装", "内衣", "美妆", "鞋包配饰", "母婴", "居家", "美食", "数码家电", "文体车品"};
    List<Okjingdongrongqi> subPages;
    ParentRecyclerView parentList;
    ParentPageAdapter adapter;
    RecyclerView.OnScrollListener scrollListener = new MainPageScrollListener(this);

    public MainCategoryPage(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        parentList = new ParentRecyclerView(getContext());
        AppUtils.disableItemAnimations(parentList);
        parentList.setupLayoutManager();
        adapter = new ParentPageAdapter(getContext());
        adapter.setup();
        parentList.setAdapter(adapter);
        parentList.addOnScrollListener(scrollListener);
        refreshLayout = new VpSwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setProgressViewOffset(true, DensityUtil.dp2px(30), DensityUtil.dp2px(80));
        refreshLayout.setOnRefreshListener(new MainPageRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(parentList);
        addView(refreshLayout, -1, -1);
        // Constructed with a null callback, so only getCachedNavigation is used here.
        navRequest = new NineCateLoader("", null);
        try {
            JSONObject hunheObj = new JSONObject();
            hunheObj.put("hunhe", -20);
            adapter.items.add(hunheObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If the cached text does not parse, or data or category is missing, the outer catch
            // skips every later step in this block. In that case the adapter keeps only the items
            // added before the failure and no sub-pages are set.
            JSONObject cachedJson = new JSONObject(navRequest.getCachedNavigation());
            try {
                JSONObject navObj = new JSONObject();
                navObj.put("hunhe", -21);
                // The navigation item holds the cached navigation array as is, tagged with hunhe
                // -21.
                navObj.put("navigation", cachedJson.getJSONObject("data").getJSONArray("navigation"));
                adapter.items.add(navObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONObject menuObj = new JSONObject();
                menuObj.put("hunhe", -78);
                adapter.items.add(menuObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray categoryArray = cachedJson.getJSONObject("data").getJSONArray("category");
            categoryNames = new String[categoryArray.length()];
            subPages = new ArrayList<>();
            // Each category entry supplies a tab title and the id for a SubCategoryView, so
            // categoryNames and subPages share indexes.
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject item = categoryArray.getJSONObject(i);
                categoryNames[i] = item.optString("title");
                subPages.add(new SubCategoryView(getContext(), item.optString("id"), false));
            }
            subPages.get(0).activate();
            adapter.pageHolder.setPages(subPages, categoryNames);
            adapter.pageHolder.headerView.setVisibility(GONE);
            adapter.pageHolder.footerView.setVisibility(GONE);
            // The pager's header and footer are hidden and only its tab row is shown.
            adapter.pageHolder.tabView.setVisibility(VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new MainPageLayoutListener(this));
        // Called once, after every item has been added, so the list draws the full set in one
        // pass.
        adapter.notifyDataSetChanged();
    }

    protected void reloadCurrent() {
        adapter.pageHolder.getCurrentPage().loadData();
    }
}
