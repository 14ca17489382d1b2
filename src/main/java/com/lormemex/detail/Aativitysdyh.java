/*
 * First-order discount page. onCreate sets up the title bar and back button, then builds the
 * content at once when a session exists, or opens the login screen and waits for its result.
 * setupContent assembles an optional GIF button, the search icon, and a list inside a
 * pull-to-refresh layout. It fills the adapter with header-image items plus a marker item, and
 * binds one category view per name to the adapter's category header. The adapter and
 * refresh-layout fields are assigned only there, so refreshData and stopRefreshing depend on it
 * having run.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentRecyclerView;
import com.lormemex.zsq.duihua.PopupDialog;
import com.lormemex.banner.keshi.CategoryProductView2;
import com.lormemex.banner.keshi.VpSwipeRefreshLayout;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.product.shipei.CouponListAdapter;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.keshi.ImageGifView;
import com.lormemex.zsqdlb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//首单优惠
public class Aativitysdyh extends okActivity {

    CouponListAdapter adapter;
    ParentRecyclerView recyclerView;
    LinearLayout rootLayout;
    List<Okjingdongrongqi> categoryViews;
    //第一个是全部
    String[] categoryNames = {"全部", "女装", "男装", "内衣", "美妆", "鞋包配饰", "母婴", "居家", "美食", "数码家电", "文体车品"};
    /**
     * Index-aligned with categoryNames: entry i of each builds and labels the same category view,
     * so both arrays must keep the same length. The empty id belongs to the first, all-items
     * category.
     */
    String[] categoryIds = {"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    VpSwipeRefreshLayout refreshLayout;
    ImageGifView gifView;
    PopupDialog dialog;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 601 is the request code openLogin uses. On return the session is checked again instead
        // of resultCode, so a login screen closed without signing in also closes this page.
        if (requestCode == 601) {
            if (UserSession.isAuthenticated()) {
                setupContent(); // 加载内容
            } else {
                finish(); // 如果仍然未登录，则销毁此页面
            }
        }
    }

    private void setupContent() {
        gifView = findViewById(R.id.gif);
        // An empty GIF URL hides the view. Otherwise it loads at 60dp, with the same drawable
        // passed for both resource arguments.
        if (ApiUrls.getGifUrl().length() > 0) {
            gifView.setVisibility(View.VISIBLE);
            gifView.loadGif(ApiUrls.getGifUrl(), R.drawable.common_menu_item_bg_press, R.drawable.common_menu_item_bg_press, AppUtil.dp2px(60));
        } else {
            gifView.setVisibility(View.GONE);
        }
        gifView.setOnClickListener(new SdyhShareListener(this));

        ImageView gengduo = findViewById(R.id.gengduo);
        gengduo.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
        gengduo.setOnClickListener(new SdSearchClickListener(this));

        rootLayout = findViewById(R.id.root);
        // The list is built in code and wrapped in the refresh layout, which then goes into the
        // root layout, so the pull gesture covers the whole scrolling list.
        recyclerView = new ParentRecyclerView(this);
        AppUtils.disableItemAnimations(recyclerView);
        recyclerView.setupLayoutManager();
        recyclerView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        adapter = new CouponListAdapter(this);
        adapter.setup();
        adapter.setLoadMoreEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setItemClickEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout = new VpSwipeRefreshLayout(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);
        refreshLayout.setProgressViewOffset(
                true,
                AppUtil.dp2px(30),
                AppUtil.dp2px(80));
        refreshLayout.setOnRefreshListener(new SdyhRefreshListener(this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(recyclerView);
        rootLayout.addView(refreshLayout);

        //标题图片以"|"分隔，最后一张使用不同的类型
        String titleImgs = ThemeHelper.getTaojintouValue();
        // For "a.png|b.png|c.png", three items are added: indices 0 and 1 get hunhe -14, index 2
        // gets -15, and each carries its xvhao and img. A single image is both first and last, so
        // it gets -15.
        String[] ImgArr = StringUtils.split(titleImgs, "|");
        for (int i = 0; i < ImgArr.length; i++) {
            JSONObject json = new JSONObject();
            try {
                if (i == ImgArr.length - 1) {
                    json.put("hunhe", -15);
                } else {
                    json.put("hunhe", -14);
                }
                int xvhao = i;
                json.put("xvhao", xvhao);
                json.put("img", ImgArr[i]);
                adapter.items.add(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This hunhe -78 item is appended after the image items even when there are none.
        try {
            JSONObject json = new JSONObject();
            json.put("hunhe", -78);
            adapter.items.add(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        categoryViews = new ArrayList<>();
        // One CategoryProductView2 is built per name. Only the first, all-items view loads data
        // below; the rest are not loaded here.
        for (int i = 0; i < categoryNames.length; i++) {
            CategoryProductView2 categoryView = new CategoryProductView2(this, categoryIds[i]);
            categoryViews.add(categoryView);
        }
        adapter.categoryHeader.bindCategories(categoryViews, categoryNames);
        adapter.notifyDataSetChanged();
        categoryViews.get(0).loadData();
        adapter.categoryHeader.moreView.setOnClickListener(new SdyhMoreClickListener(this));
    }

    protected void openLogin() {
        startActivityForResult(new Intent(this, Denglu.class), 601);
    }

    @Override
            protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jingdong_th);
        findViewById(R.id.tab).setVisibility(View.GONE);
        TextView textView = findViewById(R.id.biaotiss);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "BigYoungBoldGB.TTF");
        textView.setTypeface(typeface);
        textView.setText("首单优惠");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        StatusBarHelper.setImmersive(this, new View[]{findViewById(R.id.chenjin)});

        ImageView houtui = findViewById(R.id.houtui);
        houtui.setOnClickListener(new DetailFinishListener(this));

        // Without a session, setupContent runs later from onActivityResult instead of here.
        if (!UserSession.isAuthenticated()) {
            // 如果未登录，则启动登录流程
            openLogin();
        } else {
            // 如果已登录，则直接加载内容
            setupContent();
        }
    }

    /**
     * Refreshes only the category view the header currently shows, not every category.
     */
    protected void refreshData() {
        adapter.categoryHeader.getCurrentCategory().refresh();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * A field initializer runs at construction, before onCreate, so the listener already exists
     * when setupContent registers it.
     */
    RecyclerView.OnScrollListener scrollListener = new TopScrollListener(this);
}
