/*
 * Builds the home screen: it inflates a root layout, wires the search, service and message
 * buttons, and creates one paging child per category id, which it places in a tab holder added to
 * the content area. The category arrays depend on the app id resource, and all children share one
 * ReloadCallback. An id of "999" gets a GoodsListView, and every other id gets a
 * CategoryItemView3. Only the first child loads data during construction, and a global layout
 * listener is registered at the end. The context must be an Activity, because it is cast for the
 * status bar, the screen metrics and the message handler.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.jingdong.huadong.Okjingdongrongqi2;
import com.lormemex.jingdong.huadong.SimpleCategoryViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class HomePageView extends LinearLayout {

    public SimpleCategoryViewHolder2 categoryHolder;
    int buttonSize;
    int offsetY;
    int buttonMargin;
    int lastScrollY;
    int screenWidth;
    int scrollThreshold;
    int screenHeight;
    LinearLayout topLayout;
    LinearLayout mainContent;
    LinearLayout contentLayout;
    RelativeLayout containerLayout;

    View mainView;
    View messageView;

    /**
     * Default tab labels and ids, which the constructor replaces; categoryNames[i] always pairs
     * with categoryIds[i].
     */
    String[] categoryNames = new String[]{"精选单品", "营销素材", "商学院"};
    String[] categoryIds = new String[]{"2", "9", "999"};

    List<Okjingdongrongqi2> categories;
    CategoryPagerAdapter navigator;

    public boolean visible;
    boolean animating;
    int pageIndex;
    int currentTab;
    int tabIndex;
    int scrollOffset;
    View rootView;
    StatusBarHelper statusBarHelper;

    OkRelativeLayoutztt mapView;

    ActivityHandler activityHelper;

    /**
     * Static, so every HomePageView instance shares one Handler.
     */
    private static Handler handler = new Handler();

    public HomePageView(Context context) {
        super(context);

        this.buttonSize = 0;
        this.offsetY = 0;
        this.buttonMargin = 0;
        this.lastScrollY = 0;
        this.screenWidth = 0;
        this.scrollThreshold = 0;

        this.screenHeight = 0;
        this.pageIndex = 0;
        this.tabIndex = 0;
        this.currentTab = 0;
        this.scrollOffset = 0;
        this.visible = true;
        this.animating = false;

        // With app id "5" there are three tabs, including the "999" tab; any other id gets only
        // the first two.
        if (this.getContext().getString(R.string.app_appid).equals("5")) {
            this.categoryNames = new String[]{"精选单品", "营销素材", "商学院"};
            this.categoryIds = new String[]{"2", "9", "999"};
        } else {
            this.categoryNames = new String[]{"精选单品", "营销素材"};
            this.categoryIds = new String[]{"2", "9"};
        }

        // initViews must run before bindClicks, because bindClicks looks up buttons in the
        // rootView that initViews inflates.
        initViews();
        bindClicks();

    }

    private void bindClicks() {
        rootView.findViewById(R.id.log0_kefu).setOnClickListener(new ServiceClickListener((ok新发现) this));
        rootView.findViewById(R.id.log0_xiaoxi).setOnClickListener(new NewsClickListener((ok新发现) this));
    }

    public void onPause() {
    }


    public void onResume() {
    }

    public void onDestroy() {
    }

    public void addCategoryHolder() {
        this.categoryHolder = new SimpleCategoryViewHolder2(getContext());
        this.contentLayout.addView(this.categoryHolder);
    }


    public void refresh() {
        // mapView is assigned in initViews, which the constructor always runs.
        this.mapView.refresh();
    }

    private void initViews() {
        this.activityHelper = new ActivityMessageHandler((ok新发现) this, (Activity) getContext());
        this.buttonSize = AppUtil
                .dpToPx(90);
        // Half the button size, negated: for a buttonSize of 270 px, 270 / 2 = 135, so offsetY =
        // -135. An odd size is rounded toward zero before the sign flips.
        this.offsetY = this.buttonSize / 2 * -1;
        this.buttonMargin = AppUtil
                .dpToPx(80);

        this.categories = new ArrayList<>();

        // Screen metrics are read before inflation, since scrollThreshold is derived from them.
        this.readScreenSize();

        // Inflated with no parent and attachToRoot false, then added to this view below at
        // match-parent size.
        this.rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.shouye_bj4, null, false);
        this.statusBarHelper = new StatusBarHelper(
                (Activity) this.getContext());

        this.mapView = rootView.findViewById(R.id.bj_ditu);

        // Both status bar views get a color with zero alpha.
        this.statusBarHelper.setColor(Color.parseColor("#00000000"), rootView.findViewById(R.id.chenjin));
        this.statusBarHelper.setColor(Color.parseColor("#00000000"), rootView.findViewById(R.id.chenjin2));

        this.addView(this.rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        this.containerLayout = rootView.findViewById(R.id.rongqis);
        this.messageView = rootView.findViewById(R.id.xioaxishu);
        this.mainView = rootView.findViewById(R.id.main_content);
        this.topLayout = rootView.findViewById(R.id.main_content_tou);
        this.contentLayout = rootView.findViewById(R.id.shouye_bj1_root);

        this.mainContent = rootView.findViewById(R.id.wo_zhuye);

        this.navigator = new CategoryPagerAdapter(getContext());

        rootView.findViewById(R.id.fragment_home_searchLayout).setOnClickListener(new SearchClickListener((ok新发现) this));
        ReloadCallback reloadCallback = new ReloadCallback((ok新发现) this);

        // Each child goes into its own LinearLayout wrapper, which is not kept; only the child is
        // added to categories, in the same order as the labels.
        for (int i = 0; i < this.categoryNames.length; ++i) {
            LinearLayout list = new LinearLayout(getContext());
            Okjingdongrongqi2 category;
            if (this.categoryIds[i].equals("999")) {
                category = new GoodsListView(getContext(),
                        this.categoryIds[i], reloadCallback);
                list.addView(category, -1, -1);
            } else {
                category = new CategoryItemView3(getContext(),
                        this.categoryIds[i], reloadCallback);
                list.addView(category, -1, -1);
            }
            category.setBackgroundColor(Color.WHITE);
            categories.add(category);

        }

        // Only the first tab loads now; categories is never empty, because both label sets have at
        // least two entries.
        categories.get(0).loadData();

        this.addCategoryHolder();
        // The holder must exist first, so addCategoryHolder runs before setupTabs.
        this.categoryHolder.setupTabs(this.categories, this.categoryNames);

        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new HeightLayoutListener((ok新发现) this));

    }


    /**
     * Returns zero until contentLayout has been laid out.
     */
    final int getListHeight() {
        return this.contentLayout.getHeight();
    }

    private void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) this.getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // One and a half screen widths, using integer division: a width of 1080 gives 1080 + 540 =
        // 1620.
        this.scrollThreshold = this.screenWidth + (this.screenWidth / 2);
    }


    public interface SelectCallback {
        void onSelect();
    }

}
