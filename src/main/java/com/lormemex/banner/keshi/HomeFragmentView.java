/*
 * Builds the home screen: initViews inflates shouye_bj3, makes a welcome HomeView plus one
 * CategoryPage for each remaining tab, and initRecycler puts a HomeFeedAdapter with header,
 * banners and tabs inside a VpSwipeRefreshLayout. The constructor order matters, because
 * initchuanti and bindServiceButtons look up views that initViews adds. applyScrollOffset shrinks
 * and fades the search header as the list scrolls, and setAdData/showAds fill the marquee ad
 * carousel. GoodsLoader walks the cart items one request at a time and posts PriceDropRunnable if
 * a price change was flagged.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.application;
import com.lormemex.jingdong.huadong.Okjingdongrongqi;
import com.lormemex.jingdong.huadong.ParentRecyclerView;
import com.lormemex.zsq.data.CartStore;
import com.lormemex.zsq.net.goods.AdLoader;
import com.lormemex.zsq.net.goods.AdRequest;
import com.lormemex.zsq.net.goods.CouponGoodsQuery;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.pinduoduo.GoodsDetailLoader;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.ColorUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.okkeshi.Yinying.PaletteImageView;
import com.okkeshi.Yinying.ScaleImageView;
import com.tellelor.hengxiahuadong.BaiGundong;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentView extends LinearLayout {

    /**
     * Works through cartItems in order, sending one detail request per item; index marks the
     * current item.
     */
    public class GoodsLoader {
        int index = 0;
        List<JSONObject> cartItems;
        GoodsFetcher jdGoodsLoader;
        CouponGoodsQuery couponQueryGoods;

        GoodsDetailLoader pinduoduoGoodsLoader;

        /**
         * Nothing in this class sets it to true; it is only read once the walk passes the last
         * item.
         */
        boolean priceChanged = false;

        // The home view that started the walk; PriceDropRunnable posts its badge message there.
        final HomeFragmentView fragment = HomeFragmentView.this;

        public GoodsLoader() {
            // Snapshot of the cart from CartStore, taken once when the walk starts.
            cartItems = CartStore.getInstance(AppContext.get()).getItems();

            jdGoodsLoader = new GoodsFetcher(new GoodsItemCallback(this));
            jdGoodsLoader.quiet = true;

            couponQueryGoods = new CouponGoodsQuery(new GoodsItemCallbackB(this));
            couponQueryGoods.setSilent(true);

            pinduoduoGoodsLoader = new GoodsDetailLoader(new GoodsItemCallbackC(this));
            pinduoduoGoodsLoader.setSilent(true);

            // Starts the walk at index 0; with an empty cart this goes straight to the end branch
            // and posts nothing, because priceChanged is still false.
            pinduoduohengxiang();

        }

        /**
         * Issues the request for cartItems[index]. Nothing here advances index after a successful
         * request, so the next step depends on the callbacks calling back in.
         */
        final void pinduoduohengxiang() {
            if (index < cartItems.size()) {
                try {
                    // optInt gives 0 when "zjylx" is missing, so such items fall through to the
                    // item_id branch. Type 1 goes to the coupon query with good_id and coupon_url,
                    // and type 2 goes to the detail loader with good_id.
                    int itemsid = cartItems.get(index).getJSONObject("data").optInt("zjylx");
                    if (itemsid == 1) {
                        String tltype1 = (cartItems.get(index).getJSONObject("data").getString("good_id"));
                        couponQueryGoods.query(tltype1, cartItems.get(index).getJSONObject("data").optString("coupon_url"));
                    } else if (itemsid == 2) {
                        String tltype1 = (cartItems.get(index).getJSONObject("data").getString("good_id"));
                        pinduoduoGoodsLoader.query(tltype1, "");
                    } else {
                        String tltype1 = (cartItems.get(index).getJSONObject("data").getString("item_id"));
                        jdGoodsLoader.loadDetail(tltype1, "");
                    }
                } catch (JSONException m) {
                    m.printStackTrace();
                    // An item without "data" or without the needed id is skipped. The method calls
                    // itself for the next index, so a long run of bad items deepens the stack by
                    // one frame each.
                    index++;
                    pinduoduohengxiang();
                }
            } else {
                if (priceChanged) {
                    uiHandler.post(new PriceDropRunnable(this));

                }

            }
        }
    }

    /**
     * Static, so all instances share it; the no-arg Handler binds to the looper of the thread that
     * first initializes the class.
     */
    private static Handler uiHandler = new Handler();
    //请求title类型
    String[] tabsTitle = new String[]{"精选", "女装", "男装", "内衣", "美妆", "鞋包配饰", "母婴", "居家", "美食", "数码家电", "文体车品"};
    /**
     * Pairs with tabsTitle by index. Entry 0 is served by the HomeView welcome page, so the page
     * loop in initViews starts at 1 and uses cids[1..10].
     */
    String[] cids = new String[]{"", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    int mHeaderHeight_old = 0;
    int mHeaderScrollDistance_old = 0;
    int topHeight = 0;
    //状态变量
    boolean stateFlag = false;

    //头部标题，搜索栏
    ImageView searchIcon;
    View headerIcon;
    TextView messageText;
    TextView messageText1;

    int searchBoxMarginRightHeight = AppUtil.dp2px(80);
    /**
     * Full search-header height at rest; applyScrollOffset subtracts the clamped offset from it,
     * so it shrinks from 90dp to 45dp.
     */
    int headerHeight = AppUtil.dp2px(90);
    //大搜索栏缩放间距
    int headerScrollDistance = AppUtil.dp2px(45);
    //两边空间
    int headerSearchLayoutMarginLeft = AppUtil.dp2px(12);


    //屏幕宽度
    int screenWidth = 0;
    /**
     * Set in readScreenSize to 1.5 × the screen width; updateBannerPositions moves the centre
     * banner by this much.
     */
    int bannerStep = 0;
    //屏幕高度
    int screenHeight = 0;
    int currentPosition = 0;


    StatusBarHelper tintHelper;

    RelativeLayout headerLayout1;
    View headerIcon10;

    View mainContent;
    LinearLayout mainContent1;

    LinearLayout shouye_bj1_root;
    LinearLayout wo_zhuye;


    LinearLayout kuisuo_bj;
    RelativeLayout kuisuo_bj2;

    RelativeLayout rootbj;

    public Okpaomagg Okpaomagg1;
    OkRelativeLayoutztt Okkeshixuanfuok5;


    int collapseHeight = 0;

    View contentView;

    /**
     * initViews must come first, because the next two calls use contentView and views it added to
     * this layout.
     */
    public HomeFragmentView(Context context) {
        super(context);
        initViews();
        initchuanti();
        bindServiceButtons();
    }

    private void bindServiceButtons() {
        contentView.findViewById(R.id.log0_kefu).setOnClickListener(new HomeServiceClickListener(this));
        contentView.findViewById(R.id.log0_xiaoxi).setOnClickListener(new HomeNewsClickListener(this));
    }

    /**
     * Relies on rne, hengxiangbannerdata and pinlei1xiangxi, which initRecycler creates. It
     * reloads ads and banners, empties the feed, then refreshes the tab page currently shown.
     */
    protected void refreshData() {
        rne.prepareAdParams();
        hengxiangbannerdata.loadAds();
        pinlei1xiangxi.clearItems();
        pinlei1xiangxi.categoryHolder.getCurrentChild().refresh();
    }

    public void initRecycler() {

        // Must run after shouye_bj1_root is found, because the refresh layout built here is added
        // to it.
        pinlei1xiangxirecyclerView = (ParentRecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.parentrecyclerview, null);
        AppUtils.disableItemAnimations(pinlei1xiangxirecyclerView);
        pinlei1xiangxirecyclerView.setupLayoutManager();
        pinlei1xiangxi = new HomeFeedAdapter(getContext());
        // The header layout is set and initialised before the adapter is attached, because
        // containerHolder and categoryHolder are used further down and in initViews.
        pinlei1xiangxi.setHeaderLayout(R.layout.shouye_lun2);
        pinlei1xiangxi.initHeader();
        pinlei1xiangxi.setFooterEnabled(false);
        pinlei1xiangxi.setEmptyEnabled(false);
        pinlei1xiangxi.setLoadState(false);
        pinlei1xiangxirecyclerView.setAdapter(pinlei1xiangxi);

        pinlei1xiangxirecyclerView.addOnScrollListener(listener);

        refreshLayout = new VpSwipeRefreshLayout(getContext());
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        //设置向下拉多少出现刷新
        refreshLayout.setProgressViewOffset(true,
                AppUtil.dp2px(30), AppUtil.dp2px(80));

        refreshLayout.setOnRefreshListener(new HomeRefreshListener(HomeFragmentView.this));
        refreshLayout.setEnabled(true);
        refreshLayout.addView(pinlei1xiangxirecyclerView);

        shouye_bj1_root.addView(refreshLayout);


        hengxiangbannerdata = new AdLoader(new HomeDataListener(this));


        //头部轮播
        hengxiangbanner_lunbo = new BannerPager(getContext(), new HomeAdJsonCallback(this), new HomeForwardCallback(this));
        hengxiangbanner_lunbo.setIndicatorMargins(1, 2, 0, 0, 0, AppUtil.dp2px(10));
        hengxiangbanner_lunbo.setIndicatorSize(6, 6, 3, 3);
        hengxiangbanner_lunbo.setIndicatorColors(ContextCompat.getColor(getContext(), R.color.app_queren), -1);
        hengxiangbanner_lunbo.setAutoPlay(true);

        dipingbannerdata = new BaiGundong(getContext());
        // The bottom banner is added to the adapter's header container at full width and 240dp
        // high, then kept GONE until something shows it.
        pinlei1xiangxi.containerHolder.container.addView(dipingbannerdata, -1, AppUtil.dp2px(240));

        rne = new AdRequest(new HomeBannerCallback(this));
        hengxiangbannerdata.setListener(new ShareResultListener((ok大主页) this));


        //初始不显示
        dipingbannerdata.setVisibility(GONE);

    }

    private void initViews() {

        pullTimeHandler = new PullTimeHandler(this, (Activity) getContext());
        mHandler = new HomeHandler(this, (Activity) getContext());
        collapseHeight = AppUtil.dp2px(90);
        // Half the collapse height, negated: at 3x density 90dp is 270px, so this is -135.
        wode_hengxiangjuli = collapseHeight / 2 * -1;
        topHeight = AppUtil.dp2px(90);

        fragmentPages = new ArrayList<>();

        //获取全局大小
        readScreenSize();

        // Sends message 1 to PullTimeHandler after 10 seconds.
        pullTimeHandler.sendEmptyMessageDelayed(1, 10000L);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.shouye_bj3, null, false);
        Ringss = (ArcView) contentView.findViewById(R.id.qiongdings);

        tintHelper = new StatusBarHelper((Activity) getContext());
        messageText = (TextView) contentView.findViewById(R.id.fragment_home_msgIv4);
        Okkeshixuanfuok5 = (OkRelativeLayoutztt) contentView.findViewById(R.id.bj_ditu);

        searchIcon = (ImageView) contentView.findViewById(R.id.kuisuo_tu);
        searchIcon.setOnClickListener(new ClipboardClickListener((ok大主页) this));
        searchIcon.setVisibility(VISIBLE);


        messageText.setVisibility(INVISIBLE);
        ApiUrls.getAuth().length();


        headerIcon = (View) contentView.findViewById(R.id.xioaxishu3);
        if (UserSession.showMessageBadge()) {
            headerIcon.setVisibility(View.VISIBLE);
        } else {
            headerIcon.setVisibility(View.GONE);
        }
        messageText1 = (TextView) contentView.findViewById(R.id.fragment_home_msgIv3);
        messageText1.setOnClickListener(new FavoritesClickListener((ok大主页) this));

        AppUtils.applyFont(messageText, "BigYoungBoldGB.TTF");

        AppUtils.applyFont(messageText1, "BigYoungBoldGB.TTF");


        // Both status-bar spacer views get a fully transparent tint.
        tintHelper.setTint(Color.parseColor("#00000000"), contentView.findViewById(R.id.chenjin));
        tintHelper.setTint(Color.parseColor("#00000000"), contentView.findViewById(R.id.chenjin2));


        addView(contentView, -1, -1);

        headerLayout1 = (RelativeLayout) contentView.findViewById(R.id.rongqis);
        headerIcon10 = (View) contentView.findViewById(R.id.xioaxishu);
        mainContent = (View) contentView.findViewById(R.id.main_content);

        mainContent1 = (LinearLayout) contentView.findViewById(R.id.main_content_tou);
        shouye_bj1_root = (LinearLayout) contentView.findViewById(R.id.shouye_bj1_root);

        wo_zhuye = (LinearLayout) contentView.findViewById(R.id.wo_zhuye);

        kuisuo_bj = (LinearLayout) contentView.findViewById(R.id.kuisuo_sousuo);
        kuisuo_bj2 = (RelativeLayout) contentView.findViewById(R.id.kuisuo_bj);
        contentView.findViewById(R.id.fragment_home_searchLayout).setOnClickListener(new HomeSearchClickListener(this));

        // The welcome page is added first so that fragmentPages index i matches tabsTitle[i] when
        // setupTabs receives both.
        HomeView welcome = new HomeView(getContext(), null);
        fragmentPages.add(welcome);


        for (int i = 1; i < tabsTitle.length; i++) {
            CategoryPage fragment = new CategoryPage(getContext(), cids[i]);
            fragment.initView();
            fragmentPages.add(fragment);
        }


        // Creates refreshLayout and pinlei1xiangxi, which setupTabs and postLayoutOnce below need.
        initRecycler();

        pinlei1xiangxi.categoryHolder.setupTabs(fragmentPages, tabsTitle);
        //筛选
        pinlei1xiangxi.categoryHolder.menuFgBg.setOnClickListener(new HomeMainPageClickListener(this));
        postLayoutOnce();

        // HomeLayoutListener then runs on every global layout pass of this view's tree.
        getViewTreeObserver().addOnGlobalLayoutListener(new HomeLayoutListener(this));

    }


    final int getHeaderHeight() {
        // Reads the measured height, so it returns 0 until the first layout pass.
        return shouye_bj1_root.getHeight();
    }


    /**
     * Applies the scroll offset to the header elements.
     */
    protected void applyScrollOffset(int newOffset) {
        //限制最大滑动距离
        if (newOffset >= headerScrollDistance) {
            newOffset = headerScrollDistance;
        }
        if (mHeaderScrollDistance_old != newOffset) {

            mHeaderScrollDistance_old = newOffset;

            double sdf = (double) mHeaderScrollDistance_old / (double) headerScrollDistance;
            double animationPadding = 255.0 - mHeaderScrollDistance_old * 255.0 / headerScrollDistance;
            int currentMargin_Size = (int) (sdf * searchBoxMarginRightHeight) + headerSearchLayoutMarginLeft;
            //更改paddring
            kuisuo_bj.setPadding(headerSearchLayoutMarginLeft + currentMargin_Size / 2, 0, currentMargin_Size / 2 + headerSearchLayoutMarginLeft, 0);
            String sf = ColorUtils.toHex((long) animationPadding);
            try {
                // Wrapped in try so that a view without a background, or a failing setAlpha, does
                // not stop the rest of the header update.
                searchIcon.getBackground().setAlpha((int) animationPadding);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The text stays white, and sf is prefixed as the alpha part of an #AARRGGBB colour,
            // so it fades together with the icon background.
            messageText.setTextColor(Color.parseColor("#" + sf + "FFFFFF"));


            // A GONE icon is left GONE; only a visible or invisible one switches between the two
            // states.
            if (searchIcon.getVisibility() != View.GONE) {
                if (mHeaderScrollDistance_old >= headerScrollDistance) {
                    searchIcon.setVisibility(View.INVISIBLE);
                } else {
                    searchIcon.setVisibility(View.VISIBLE);
                }

            }
            //更改搜索栏布局
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) kuisuo_bj2.getLayoutParams();
            params.height = headerHeight - mHeaderScrollDistance_old;
            ViewParent parent = kuisuo_bj2.getParent();
            // The new height is applied only while kuisuo_bj2 is attached to a parent ViewGroup.
            if (parent != null) {
                ((ViewGroup) parent).updateViewLayout(kuisuo_bj2, params);
            }


        }
    }


    private void readScreenSize() {
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // For example, a 1080px-wide screen gives bannerStep 1620.
        bannerStep = screenWidth + screenWidth / 2;
    }


    public void set未读(long msgCount) {
        if (!UserSession.isLoggedIn()) {
            headerIcon10.setVisibility(View.GONE);

        } else {

            // The badge shows only when a user is logged in and the count is above zero.
            headerIcon10.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        }
    }


    public void restoreUI() {
        mainContent1.setBackgroundColor(0);
        mainContent.setBackgroundColor(0);

        wo_zhuye.setBackgroundColor(0);


        headerLayout1.setVisibility(VISIBLE);

        // At the end the header stays visible only when state is 0 and showHeader is true; any
        // other case hides it.
        if (state == 0 && showHeader) {
            headerLayout1.setVisibility(VISIBLE);
        } else {
            hideAll();
        }
    }

    public void hideAll() {

        headerLayout1.setVisibility(INVISIBLE);

    }


    public void updateBannerPositions(int currentPage) {


        if (bannerViewss == null) return;
        // Runs only with three or more banners. The neighbours wrap around: with 5 banners, page 0
        // has left 4 and right 1, and page 4 has right 0. The two neighbours move to 0 and come to
        // the front, the centre moves to bannerStep, and every other banner is set GONE.
        if (bannerViewss.size() > 2) {
            leftPage = currentPage - 1;
            centerPage = currentPage;
            rightPage = currentPage + 1;

            if (leftPage == -1) leftPage = bannerViewss.size() - 1;
            if (rightPage == bannerViewss.size()) rightPage = 0;
            for (int i = 0; i < bannerViewss.size(); i++) {
                if (i == leftPage) {
                    bannerViewss.get(i).setVisibility(VISIBLE);
                    bannerViewss.get(i).moveTo(0, true);
                    bannerViewss.get(i).bringToFront();
                } else if (i == rightPage) {
                    bannerViewss.get(i).setVisibility(VISIBLE);
                    bannerViewss.get(i).bringToFront();
                    bannerViewss.get(i).moveTo(0, true);
                } else if (i == centerPage) {
                    bannerViewss.get(i).setVisibility(VISIBLE);
                    bannerViewss.get(i).moveTo(bannerStep, true);
                } else {
                    bannerViewss.get(i).setVisibility(GONE);
                }
            }
        }
    }


    boolean runed = false;

    public void postLayoutOnce() {
        // The runed flag makes the first refresh happen once per instance, even if this is called
        // again.
        if (runed) return;
        runed = true;

        // Posted, so the spinner and the data load start from refreshLayout's message queue rather
        // than during construction.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshData();
            }
        });
    }


    public void resetMapView() {
        Okkeshixuanfuok5.reset();
    }

    public void setThemeColor(int color) {
        contentView.setBackgroundColor(color);
        Ringss.setBgColor(color);
        // The same colour goes to the root view, the arc view and the top banner's indicator bar.
        hengxiangbanner_lunbo.indicatorBar.setBgColor(color);
    }

    public void resetHeaderState() {
        searchIcon.setVisibility(View.VISIBLE);
        messageText.setVisibility(INVISIBLE);
        ApiUrls.getAuth().length();

    }

    ParentRecyclerView pinlei1xiangxirecyclerView;
    HomeFeedAdapter pinlei1xiangxi;
    VpSwipeRefreshLayout refreshLayout;
    BannerPager hengxiangbanner_lunbo;
    BannerPager paomaluboinner_lunbo;

    List<PaletteImageView> bannerViewss;
    AdLoader hengxiangbannerdata;

    List<Okjingdongrongqi> fragmentPages;
    BaiGundong dipingbannerdata;
    AdRequest rne;

    int wode_hengxiangjuli = 0;

    public boolean showHeader = true;

    boolean redwsalbia2 = false;

    boolean redwsalbia = false;

    ArcView Ringss;

    ActivityHandler mHandler;
    ActivityHandler pullTimeHandler;
    // Shows the favourites badge when a price drop is found; set by the tab host, else null.
    ActivityHandler delayHandler;
    // The pictures behind the header follow the top banner through this; set by the tab host.
    HomeCallback bannerListener;

    int state;

    HomeView.Callback homeViewCallback = new HomeViewCallback(this);

    int bannerDataSource = -1;
    int lastPosition = -1;

    int leftPage = 0;
    int centerPage = 0;
    int rightPage = 0;

    RecyclerView.OnScrollListener listener = new HomeScrollListener(this);


    private void initchuanti() {


        initMarquee();//跑马灯


        // Found through this view, which works because initViews already added contentView to it.
        rootbj = (RelativeLayout) findViewById(R.id.rootbj);
        Okpaomagg1 = new Okpaomagg(getContext(), "首页窗口");


        RelativeLayout.LayoutParams Razdcggdayoutparams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(38));
        Razdcggdayoutparams1.bottomMargin = AppUtil.dp2px(5);
        Razdcggdayoutparams1.leftMargin = AppUtil.dp2px(8);
        Razdcggdayoutparams1.rightMargin = AppUtil.dp2px(8);
        // The Okpaomagg1 strip sits at the bottom of rootbj, 38dp high, with 8dp side margins and
        // a 5dp bottom margin.
        Razdcggdayoutparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootbj.addView(Okpaomagg1, Razdcggdayoutparams1);


    }


    /**
     * Lets hidePaoma and showPaoma skip the layout change when pao_ma is already in the requested
     * state; the flag is updated even if the change throws.
     */
    int paomaShow = 0;//0:hide,1 show

    void hidePaoma() {
        if (paomaShow != 0)
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pao_ma.getLayoutParams();
                int currentMargin_Size = 0;
                params.rightMargin = currentMargin_Size;
                pao_ma.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        paomaShow = 0;


    }

    void showPaoma() {
        if (paomaShow != 1)
            try {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pao_ma.getLayoutParams();
                // A negative 30dp right margin pushes pao_ma partly past the right edge.
                int currentMargin_Size = -AppUtil.dp2px(30);
                params.rightMargin = currentMargin_Size;
                pao_ma.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        paomaShow = 1;
    }


    LinearLayout pao_ma;
    public LinearLayout paomaRel;
    public ScaleImageView hangxiangtupian_xinxi2;


    void initMarquee() {
        pao_ma = (LinearLayout) contentView.findViewById(R.id.lubo_bj);


        paomaluboinner_lunbo = new BannerPager(getContext(), new HomeJsonCallback(this), new HomeNoopScrollCallback(this));
        paomaluboinner_lunbo.setIndicatorMargins(1, 2, 0, 0, 0, AppUtil.dp2px(10));
        int pp3 = AppUtil.dp2px(3);
        paomaluboinner_lunbo.setIndicatorSize(3, 3, pp3, pp3);
        paomaluboinner_lunbo.setIndicatorColors(ContextCompat.getColor(getContext(), R.color.app_queren), -1);
        paomaluboinner_lunbo.setAutoPlay(true);


        paomaRel = (LinearLayout) contentView.findViewById(R.id.lubo_bj_lun);
        hangxiangtupian_xinxi2 = (ScaleImageView) contentView.findViewById(R.id.lubo_bj_img);
        hangxiangtupian_xinxi2.setVisibility(View.INVISIBLE);
        paomaRel.addView(paomaluboinner_lunbo, -1, -1);

        // The marquee's indicator dots are hidden, so the 3dp sizes and margins set above are not
        // shown.
        paomaluboinner_lunbo.indicatorBar.setVisibility(GONE);


    }

    //跑马灯广告数据
    public void setAdData(String data) {

        try {
            // Expects {"data":[...]}; a parse error here leaves the carousel as it was.
            JSONObject json = new JSONObject(data);
            JSONArray list = json.getJSONArray("data");
            boolean chenggong = false;
            for (int kk = 0; kk < list.length(); kk++) {
                JSONObject item = list.getJSONObject(kk);
                if (item.getInt("type") == 10) {
                    //接口判断哪个按钮
                    String cvcve = item.optString("name");
                    String btBtas = cvcve;
                    try {
                        // "name" may be a JSON object whose "bt" gives the label; if it is not,
                        // the raw name is used as the label.
                        btBtas = new JSONObject(cvcve).getString("bt");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Every matching entry calls showAds, so when several match, the last one
                    // decides what is shown.
                    if (btBtas.equals("首页悬浮按钮")) {
                        chenggong = true;
                        JSONArray JSONArrays = item.getJSONArray("ads");
                        showAds(JSONArrays);
                    }
                }
            }
            // With no match, an empty array is passed, which clears the carousel and hides pao_ma.
            if (!chenggong) {

                JSONArray JSONArrays = new JSONArray();
                showAds(JSONArrays);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    String hurenzhanwei = "";

    private void showAds(JSONArray JSONArrays) {

        //这种方式存在一定的误差
        if (hurenzhanwei.hashCode() != JSONArrays.toString().hashCode()) {
            hurenzhanwei = JSONArrays.toString();
            //首先清空数据
            paomaluboinner_lunbo.clear();
            //如果存在数据，显示
            if (JSONArrays.length() > 0) {

                try {
                    // The first ad's image also goes into hangxiangtupian_xinxi2, with mmrr2 as
                    // the placeholder.
                    String imageUrll = JSONArrays.getJSONObject(0).getString("img_url");
                    DisplayImageOptions options = application.buildImageOptions(R.drawable.mmrr2);
                    ImageLoader.getInstance().displayImage(imageUrll, hangxiangtupian_xinxi2, options);

                    for (int j = 0; j < JSONArrays.length(); j++) {

                        // Each ad's whole JSON text is passed as the last argument, next to its
                        // image URL.
                        paomaluboinner_lunbo.addItem(JSONArrays.getJSONObject(j).getString("img_url"), "", "", "", 0, JSONArrays.getJSONObject(j).toString());
                        paomaluboinner_lunbo.setInterval(16000);
                        paomaluboinner_lunbo.start(0);
                    }

                    pao_ma.setVisibility(VISIBLE);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            } else {
                pao_ma.setVisibility(GONE);
            }
        }
    }

}
