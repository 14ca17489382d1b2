/*
 * Main screen with a five-tab bottom bar. onCreate stacks the home, shop, list, mine, friends and
 * package views inside rootLayout, and switchTab shows one of them by changing visibility and
 * marking the matching bar child as checked. Tab 4, and tab 1 when app_appid is "5", need a login:
 * without one they start Denglu with request code 601, and onResume sends tab 4 back to home if
 * the user is still logged out. The class also queues dialogs, handles a two-press back exit,
 * registers push, and rechecks for updates once isHistoryExpired reports a gap.
 */
package com.lormemex.detail;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.df.hzn.R;
import com.common.util.AppUtil;
import com.lormemex.banner.keshi.ok大主页;
import com.lormemex.banner.keshi.ok大主页2;
import com.lormemex.banner.keshi.ok我的;
import com.lormemex.banner.keshi.OkLinearLayoutztt;
import com.lormemex.banner.keshi.ok新发现;
import com.lormemex.banner.keshi.新包邮9块9主页;
import com.lormemex.dftb.sousuo.Refreshable;
import com.lormemex.product.shipei.CategoryGridAdapter;
import com.lormemex.zsq.net.goods.AppIdProvider;
import com.lormemex.zsq.net.goods.NoticeStatusLoader;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.net.goods.AccountChecker;
import com.lormemex.zsq.net.lei.goodslist.ok品牌;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateDialog;
import com.lormemex.zsq.update.UpdateListener;
import com.lormemex.zsq.duihua.DismissibleDialog;
import com.lormemex.zsqdlb.keshi.Qieliekeshi;
import com.hitomi.aslibrary.ActivityManager;
import com.hitomi.aslibrary.ActivitySwitcher;
import com.cymetor.DownloadService;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Zhuye extends okActivity implements com.lormemex.zsqdlb.keshi.TabSwitchListener {

    // ===================== 底部导航 =====================
    RelativeLayout rootLayout;                                                          // 根布局
    LinearLayout bottomBar;                                                             // 底部导航栏
    List<Qieliekeshi> tabs;                                                       // 底部导航按钮列表
    /**
     * Index of the selected tab, 0 to 4, matching the index given to addTab. onResume and
     * onKeyDown read it to decide where to go.
     */
    int currentTab = 0;                                                                 // 当前选中标签
    String title = "主窗口";
    ok大主页 homeView;                                                         // 首页
    int[] normalIcons = new int[]{R.mipmap.di_shou0, R.mipmap.di_jkj0, R.mipmap.di_vip0, R.mipmap.di_fa0, R.mipmap.di_wo0};
    int[] pressedIcons = new int[]{R.mipmap.di_shou1, R.mipmap.di_jkj1, R.mipmap.di_vip1, R.mipmap.di_fa1, R.mipmap.di_wo1};

    // ===================== 分类面板 =====================
    LinearLayout categoryLayout;                                                        // 分类容器
    CategoryGridAdapter categoryAdapter;                                               // 分类适配器
    /**
     * Read by NoScrollListView.onMeasure: while true, the grid is measured with an unbounded
     * AT_MOST height, so every row is laid out instead of scrolling.
     */
    private boolean fixedMeasure = true;                                                // 是否固定高度
    /**
     * Must be as long as categoryIcons, because initCategories indexes both arrays with the same
     * i. With these empty defaults the grid starts with no items.
     */
    String[] categoryNames = new String[]{};                                            // 分类名称
    int[] categoryIcons = new int[]{};                                                  // 分类图标
    View placeholderLeft, placeholderRight;                                             // 左右占位区域
    LinearLayout categoryContainer;

    ok我的 mineView;
    ok新发现 friendsView;
    ok大主页2 shopView;
    ok品牌 packageView;
    View listPanel;
    OkLinearLayoutztt topBar;
    新包邮9块9主页 logView;
    com.lormemex.zsq.duihua.UserInfoDialog dialogHelper;
    UserSession loginManager;                                              // 登录管理器
    AccountChecker subscriptionChecker;
    PermissionHelper2 permissionHelper;                                                 // 权限辅助类
    List<DismissibleDialog> dialogQueue;                                                // 对话框队列
    UpdateChecker titleHelper;
    UpdateDialog updateChecker;
    com.lormemex.zsq.duihua.PromptDialog popupHelper;                                               // 弹窗管理器
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first back press on the home tab always shows the toast.
     */
    private long lastBackPress = 0;                                                     // 上次返回键时间
    Refreshable activityTracker;                                                      // Activity追踪器
    /**
     * Set on the first applyUserInfo call, so the float window and dialogHelper get the user info
     * only once.
     */
    boolean tokenSent = false;
    /**
     * Start value only: initTabs replaces it with the app_queren color before any tab uses it.
     */
    int themeColor = Color.parseColor("#09BEC1");

    /**
     * GridView that can show all its rows inside a scrolling parent. Integer.MAX_VALUE >> 2 is
     * 536870911, the largest size that fits a MeasureSpec, because the spec's top two bits hold
     * the mode.
     */
    public class NoScrollListView extends GridView {
        public NoScrollListView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 创建新的heightMeasureSpec参数
            int newHeightMeasureSpec = fixedMeasure ?
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) :
                    heightMeasureSpec;

            // 调用父类的onMeasure方法
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        }
    }

    /**
     * One listener instance is shared by both placeholder views in initCategories.
     */
    View.OnTouchListener touchListener = new TouchDismissListener(this);
    UpdateListener updateListener = new HomeMenuCallback(this);

    @Override
    public void switchTab(int tab) {
        currentTab = tab;

        if (tab == 0) {
            // 首页
            shopView.setVisibility(View.INVISIBLE);
            homeView.setVisibility(View.VISIBLE);
            mineView.setVisibility(View.GONE);
            friendsView.setVisibility(View.GONE);
            packageView.setVisibility(View.GONE);
            listPanel.setVisibility(View.GONE);
            updateTabSelection(tab);
        } else if (tab == 2) {
            // 隐藏
            showListTab();
        } else if (tab == 3) {
            // 朋友圈
            shopView.setVisibility(View.INVISIBLE);
            homeView.setVisibility(View.GONE);
            mineView.setVisibility(View.GONE);
            friendsView.setVisibility(View.GONE);
            packageView.setVisibility(View.GONE);
            listPanel.setVisibility(View.GONE);


            friendsView.setVisibility(View.VISIBLE);
            updateTabSelection(tab);
        } else if (tab == 1) {//品牌

            // Only when app_appid equals "5" does tab 1 open a Liulanqi page built from app_h5 and
            // a fixed path. Otherwise it shows the packageView panel.
            if (getString(R.string.app_appid).equals("5")) {
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(this, Liulanqi.class);
                    intent.putExtra("biaoti", "");
                    intent.putExtra("zulian", 1);
                    intent.putExtra("url", getString(R.string.app_h5) + "/league?isHead=false&appyzdl=1");
                    startActivity(intent);
                    // The bar selection moves to this tab only after the page is started. On the
                    // login branch the bar keeps its old selection.
                    updateTabSelection(tab);
                } else {
                    Intent intent = new Intent(Zhuye.this, Denglu.class);
                    startActivityForResult(intent, 601);
                }
            } else {
                showPackageTab();
            }

        } else if (tab == 4) {
            if (UserSession.isLoggedIn()) {
                shopView.setVisibility(View.INVISIBLE);
                homeView.setVisibility(View.GONE);
                mineView.setVisibility(View.VISIBLE);
                friendsView.setVisibility(View.GONE);
                packageView.setVisibility(View.GONE);
                listPanel.setVisibility(View.GONE);


                // The mine panel reloads its data and requests every time it is shown.
                mineView.refreshData();
                mineView.refreshRequests();
                updateTabSelection(tab);
            } else {
                Intent intent = new Intent(Zhuye.this, Denglu.class);
                startActivityForResult(intent, 601);
            }
        } else {
            // Any other index only moves the bar highlight and leaves the visible panels
            // unchanged.
            updateTabSelection(tab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = true;
        application.removeTask(activityTracker);
    }

    @Override
    public void finish() {
        super.finish();
        isForeground = true;
        application.removeTask(activityTracker);
        ActivityManager.getInstance().finishAllActivity();
    }

    /**
     * Static flag: onCreate sets it to false, and onDestroy and finish set it back to true.
     */
    public static boolean isForeground = true;

    /** True once the main screen has been created. */
    public static boolean ck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ck = true;
        isForeground = false;
        ThemeHelper.reloadTheme();
        LayoutUtil.setImmersive(this);
        setContentView(R.layout.shouye_bj);
        new com.lormemex.zsq.duihua.LaunchDialog(this);
        startDownloadService();


        dialogHelper = new com.lormemex.zsq.duihua.UserInfoDialog(this, false);
        rootLayout = findViewById(R.id.shouye_bj_root);
        bottomBar = findViewById(R.id.shouye_bj_dibu);
        homeView = new ok大主页(this);

        shopView = new ok大主页2(this);
        rootLayout.addView(shopView, -1, -1);
        shopView.setVisibility(View.INVISIBLE);

        rootLayout.addView(homeView, -1, -1);
        // bottomBar must be looked up before this, because addTab adds each tab into it.
        initTabs();
        loginManager = new UserSession();
        initCategories();

        mineView = new ok我的(this);
        mineView.setVisibility(View.GONE);
        mineView.set我的(new LoginRequestListener(this));


        // Inflated with no parent, so the list panel gets its size only from the later addView
        // into rootLayout.
        listPanel = LayoutInflater.from(this).inflate(R.layout.activity_jingdong_list, null);

        topBar = listPanel.findViewById(R.id.toubu);
        LayoutUtil.setImmersive(this, listPanel.findViewById(R.id.chenjin));
        TextView biaotis = listPanel.findViewById(R.id.text);
        biaotis.setText("");

        biaotis.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.adaptSize(87), AppUtil.adaptSize(35)));
        biaotis.setBackgroundResource(R.mipmap.icon_title_nine);


        logView = (新包邮9块9主页) new 新包邮9块9主页(this);
        logView.fixTabs();
        LinearLayout rizhi = listPanel.findViewById(R.id.rizhi);
        rizhi.addView(logView, -1, -1);

        View houtui = listPanel.findViewById(R.id.houtui);
        houtui.setVisibility(View.INVISIBLE);
        rootLayout.addView(listPanel, -1, -1);
        listPanel.setVisibility(View.GONE);


        rootLayout.addView(mineView, -1, -1);
        friendsView = new ok新发现(this);
        friendsView.setBackgroundColor(Color.WHITE);
        friendsView.setVisibility(View.GONE);
        rootLayout.addView(friendsView, -1, -1);
        packageView = new ok品牌(this);
        packageView.setBackgroundColor(Color.WHITE);
        packageView.setVisibility(View.GONE);
        rootLayout.addView(packageView, -1, -1);
        titleHelper = new UpdateChecker(this, updateListener);
        updateChecker = new UpdateDialog(this);
        titleHelper.checkUpdate(getResources().getString(R.string.app_biaoshi));
        // Called here only for its side effect: it stores the current time, so the check in
        // onResume measures from launch. The returned value is not used.
        this.isHistoryExpired();
        NoticeStatusLoader repository = new NoticeStatusLoader(new EmptyCallback(this));
        repository.fetchNoticeStatus();
        // Registered with the application here and removed again in both onDestroy and finish.
        activityTracker = new RefreshCallback4(this);

        application.addTask(activityTracker);
        checkPushRegistration();

    }

    /**
     * A stored registration id longer than 10 characters counts as registered, so only the alias
     * is bound and the topic subscribed. A null, short or failing id leads to a fresh registerPush
     * call.
     */
    private void checkPushRegistration() {
        try {
            String regId = MiPushClient.getRegId(this);
            if (regId == null) {
                regId = "";
            }

            if (regId.length() > 10) {
                UserSession.bindPushAlias();
                UserSession.subscribePushTopic();
            } else {
                registerPush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            registerPush();
        }
    }

    // 注册推送
    public void registerPush() {
        MiPushClient.registerPush(this, AppIdProvider.getXmPushAppId(this), AppIdProvider.getXmPushAppKey(this));
    }

    /**
     * The five tabs are added in index order 0 to 4, so a tab's position in the tabs list, its
     * child position in bottomBar and its switchTab index all match. updateTabSelection and
     * applyTabConfig both depend on this. Only the labels of tabs 1 and 2 change with app_appid.
     */
    private void initTabs() {
        // 设置默认选中颜色
        themeColor = ContextCompat.getColor(this, R.color.app_queren);

        // 创建标签列表
        tabs = new ArrayList<>();

        // 添加五个标签
        addTab("首页", false, R.mipmap.icon_btmnav_home_nomal, AppUtil.dp2px(24), AppUtil.dp2px(24), Color.parseColor("#999999"), 12, 0, AppUtil.adaptSize(2), 0);
        if (getString(R.string.app_appid).equals("5")) {
            addTab("猫客联盟", false, R.mipmap.icon_btmnav_shop_nomal, AppUtil.dp2px(24), AppUtil.dp2px(24), Color.parseColor("#999999"), 12, 0, AppUtil.adaptSize(2), 1);
            addTab("隐藏", false, R.mipmap.di_vip0, AppUtil.dp2px(24), AppUtil.dp2px(24), Color.parseColor("#999999"), 12, 0, AppUtil.adaptSize(2), 2);
        } else {
            addTab("品牌", false, R.mipmap.icon_btmnav_shop_nomal, AppUtil.dp2px(24), AppUtil.dp2px(24), Color.parseColor("#999999"), 12, 0, AppUtil.adaptSize(2), 1);
            addTab("包邮", false, R.mipmap.di_vip0, AppUtil.dp2px(24), AppUtil.dp2px(24), Color.parseColor("#999999"), 12, 0, AppUtil.adaptSize(2), 2);
        }
        addTab("朋友圈", false, R.mipmap.icon_btmnav_space_nomal, AppUtil.dp2px(24), AppUtil.dp2px(24), Color.parseColor("#999999"), 12, 0, AppUtil.adaptSize(2), 3);
        addTab("我的", false, R.mipmap.icon_btmnav_mine_nomal, AppUtil.dp2px(24), AppUtil.dp2px(24), Color.parseColor("#999999"), 12, 0, AppUtil.adaptSize(2), 4);

        // 设置各标签的选中与未选中样式
        tabs.get(0).setTextColors(themeColor, Color.parseColor("#999999"));
        // setIcons takes the pressed icon first and the normal icon second, in the same order as
        // setTextColors takes the selected and unselected colors.
        tabs.get(0).setIcons(R.mipmap.icon_btmnav_home_pressed, R.mipmap.icon_btmnav_home_nomal);

        tabs.get(1).setTextColors(themeColor, Color.parseColor("#999999"));
        tabs.get(1).setIcons(R.mipmap.icon_btmnav_shop_pressed, R.mipmap.icon_btmnav_shop_nomal);

        tabs.get(2).setTextColors(themeColor, Color.parseColor("#999999"));
        tabs.get(2).setIcons(R.mipmap.di_vip1, R.mipmap.di_vip0);

        tabs.get(3).setTextColors(themeColor, Color.parseColor("#999999"));
        tabs.get(3).setIcons(R.mipmap.icon_btmnav_space_pressed, R.mipmap.icon_btmnav_space_nomal);

        tabs.get(4).setTextColors(themeColor, Color.parseColor("#999999"));
        tabs.get(4).setIcons(R.mipmap.icon_btmnav_mine_pressed, R.mipmap.icon_btmnav_mine_nomal);

        // 初始化第一个标签为选中状态
        updateTabSelection(0);
    }

    /**
     * Each tab gets weight 1 on MATCH_PARENT, so however many tabs are added, they split
     * bottomBar's width equally. padding becomes the tab's top padding, and margin becomes the gap
     * between icon and text.
     */
    public void addTab(String text, boolean isSelected, int iconRes, int width, int height,
                       int textColor, int textSize, int padding, int margin, int index) {
        // 创建新的标签对象
        Qieliekeshi tab = new Qieliekeshi(this);
        tabs.add(tab);

        // 设置布局参数 - 等分底部导航栏
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.weight = 1f;

        // 配置标签属性
        tab.setTabListener(this, bottomBar.getChildCount());
        tab.setTabListener(this, index);
        tab.setPadding(0, padding, 0, 0);
        tab.label = text;
        // 设置文字
        tab.setText(text);

        // 设置选中状态
        tab.setDefaultSelected(isSelected);

        // 设置图标
        tab.setIconSize(width, height);
        tab.setIcon(iconRes);

        // 设置文字颜色
        tab.setTextColor(textColor);

        // 设置文字大小
        tab.setTextSize(textSize);

        // 设置图标边距
        tab.setIconMargin(margin);

        // 添加到底部导航栏
        bottomBar.addView(tab, layoutParams);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Compares the stored lishijiance value with the current value from TimeUtil.getTimeString(2)
     * and always stores the new value, so each call measures the gap since the previous call. A
     * stored 0 counts as a first run and returns false. With a stored value of 1000 and a current
     * value of 8300, the difference 7300 is greater than 7200, so it returns true.
     */
    public boolean isHistoryExpired() {
        int 历史 = com.lormemex.zsqdlb.util.PrefsUtil.getInt("peizhi", "lishijiance", 0);


        int 本次时间 = Integer.parseInt(com.lormemex.zsqdlb.util.TimeUtil.getTimeString(2));
        com.lormemex.zsqdlb.util.PrefsUtil.putInt("peizhi", "lishijiance", 本次时间);

        if (历史 == 0) {
            return false;
        }
        if (本次时间 - 历史 > 60 * 60 * 2) {
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 检查账号状态
        if (UserSession.isLoggedIn() && subscriptionChecker == null) {
            subscriptionChecker = new AccountChecker(this);

            if (!subscriptionChecker.check()) {
                if (popupHelper != null) {
                    popupHelper.dismiss();
                }
                popupHelper = new com.lormemex.zsq.duihua.PromptDialog(this, new DialogCallback(this), 0);
                popupHelper.show(true);
            }
        }

        // 检查是否需要切换到首页
        if (currentTab == 4) {
            if (UserSession.isLoggedIn()) {
                shopView.setVisibility(View.INVISIBLE);
                homeView.setVisibility(View.GONE);
                mineView.setVisibility(View.VISIBLE);
                friendsView.setVisibility(View.GONE);
                packageView.setVisibility(View.GONE);
                listPanel.setVisibility(View.GONE);
                mineView.refreshData();
                mineView.refreshRequests();
                updateTabSelection(currentTab);
            } else {
                switchTab(0);
            }
        }

        // The update check runs again only when isHistoryExpired finds a gap greater than 7200
        // since the previous call.
        if (isHistoryExpired()) {
            titleHelper.checkUpdate(getResources().getString(R.string.app_biaoshi));
        }
    }

    /**
     * Unchecks every bottomBar child, then checks the one at selectedIndex. A child that is not a
     * Qieliekeshi throws a ClassCastException that is caught, and an index out of range makes
     * getChildAt return null, which is caught too, so no tab ends up checked.
     */
    public void updateTabSelection(int selectedIndex) {
        // 重置所有标签的选中状态
        for (int i = 0; i < bottomBar.getChildCount(); i++) {
            try {
                Qieliekeshi tab = (Qieliekeshi) bottomBar.getChildAt(i);
                tab.setChecked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 设置当前标签为选中状态
        try {
            Qieliekeshi selectedTab = (Qieliekeshi) bottomBar.getChildAt(selectedIndex);
            selectedTab.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a four-column grid with 10dp row spacing and wrap-content height inside the category
     * container, fills it from categoryNames and categoryIcons, and gives the two placeholder
     * views the shared touchListener.
     */
    public void initCategories() {
        // 初始化UI组件
        categoryLayout = findViewById(R.id.leibing_bj);
        placeholderLeft = findViewById(R.id.leibing_zhanwei);
        placeholderRight = findViewById(R.id.leibing_zhanwei2);
        categoryContainer = findViewById(R.id.leibing_rq);
        NoScrollListView listView = new NoScrollListView(this);
        listView.setNumColumns(4);
        listView.setVerticalSpacing(AppUtil.dp2px(10));
        categoryAdapter = new CategoryGridAdapter(this);
        listView.setAdapter(categoryAdapter);
        categoryContainer.addView(listView, -1, -2);
        // 加载数据
        for (int i = 0; i < categoryNames.length; i++) {
            categoryAdapter.items.add(categoryAdapter.createItem(categoryIcons[i], categoryNames[i]));
        }
        categoryAdapter.notifyDataSetChanged();

        // 设置点击监听
        listView.setOnItemClickListener(new ItemClickDismissListener(this));

        // 设置触摸监听
        placeholderLeft.setOnTouchListener(touchListener);
        placeholderRight.setOnTouchListener(touchListener);
    }


    /**
     * Hides only the home, mine and friends views before showing shopView. It then calls onShown
     * after the view is visible.
     */
    public void showShopView() {
        homeView.setVisibility(View.GONE);
        mineView.setVisibility(View.GONE);
        friendsView.setVisibility(View.GONE);
        shopView.setVisibility(View.VISIBLE);
        shopView.onShown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//ACTION_DOWN 用户按下返回键。ACTION_UP 用户释放返回键。
            if (ActivitySwitcher.getInstance().get是否显示中()) {
                return super.onKeyDown(keyCode, event);
            } else {


                // 检查分类面板是否可见
                if (categoryLayout.getVisibility() != View.GONE) {
                    categoryLayout.setVisibility(View.GONE);
                } else if (currentTab != 0) {
                    switchTab(0);
                } else {
                    // 双击退出逻辑
                    if (System.currentTimeMillis() - lastBackPress > 2000) {
                        AppUtil.toast("再按一次退出程序");
                        lastBackPress = System.currentTimeMillis();
                    } else {
                        finish();
                        // 关闭整个进程

                        try {
                            android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(
                                    Context.ACTIVITY_SERVICE);
                            // Runs after finish() and is wrapped in a catch, so a failure here is
                            // only logged.
                            am.restartPackage(getPackageName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                return true;
            }


        }


        return super.onKeyDown(keyCode, event);
    }

    public void startDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        startService(intent);
    }

    /**
     * Creates the queue on first use and wraps the dialog with the flag true. Only a dialog that
     * becomes the sole entry is shown at once; later ones wait in the list, and PopupCloseListener
     * is attached to each wrapper's dismissal.
     */
    public void enqueueDialog(Dialog dialog) {
        // 初始化队列
        if (dialogQueue == null) {
            dialogQueue = new ArrayList<DismissibleDialog>();
        }

        // 添加到队列
        DismissibleDialog wrappedDialog = new DismissibleDialog(dialog, true);
        dialogQueue.add(wrappedDialog);

        // 设置消失监听
        wrappedDialog.setDismissCallback(new PopupCloseListener(this));

        // 如果是第一个对话框，立即显示
        if (dialogQueue.size() == 1) {
            wrappedDialog.show();
        }
    }

    /**
     * Same queueing as enqueueDialog, but passes the caller's flag to DismissibleDialog and
     * attaches PopupRemoveListener for dismissal.
     */
    public void enqueueDialogWithFlag(Dialog dialog, boolean showFirst) {
        // 初始化队列
        if (dialogQueue == null) {
            dialogQueue = new ArrayList<DismissibleDialog>();
        }

        // 添加到队列
        DismissibleDialog wrappedDialog = new DismissibleDialog(dialog, showFirst);
        dialogQueue.add(wrappedDialog);

        // 设置消失监听
        wrappedDialog.setDismissCallback(new PopupRemoveListener(this));

        // 如果是第一个对话框，立即显示
        if (dialogQueue.size() == 1) {
            wrappedDialog.show();
        }
    }


    public void refreshLog() {

        logView.onShow();

    }

    /**
     * Panel for tab 2. It hides every other panel and checks bar child 2 without going through
     * switchTab, so currentTab is not changed.
     */
    public void showListTab() {
        shopView.setVisibility(View.INVISIBLE);
        homeView.setVisibility(View.GONE);
        mineView.setVisibility(View.GONE);
        friendsView.setVisibility(View.GONE);
        packageView.setVisibility(View.GONE);
        listPanel.setVisibility(View.VISIBLE);
        friendsView.setVisibility(View.GONE);
        updateTabSelection(2);

    }

    /**
     * Panel for tab 1 on builds where app_appid is not "5". Like showListTab, it leaves currentTab
     * unchanged.
     */
    public void showPackageTab() {
        shopView.setVisibility(View.INVISIBLE);
        homeView.setVisibility(View.GONE);
        mineView.setVisibility(View.GONE);
        friendsView.setVisibility(View.GONE);
        packageView.setVisibility(View.VISIBLE);
        listPanel.setVisibility(View.GONE);
        friendsView.setVisibility(View.GONE);
        updateTabSelection(1);
    }

    /**
     * Passes the position straight to homeView.setThemeColor.
     */
    public void scrollHomeTo(int position) {
        homeView.setThemeColor(position);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 12345) {
            if (permissionHelper != null) {
                permissionHelper.handleActivityResult(requestCode, resultCode, data);
            }

        }

    }


    /**
     * Calls onDestroy on friendsView.
     */
    public void refreshFriends() {
        friendsView.onDestroy();
    }

    public void refreshLogList() {
        logView.onHide();
    }

    /**
     * A 5-element array gives each tab the JSON object at its own position. If one element throws,
     * the tabs before it keep the new config and the rest stay as they were. Any other length
     * restores the default colors and icons from initTabs and applies them with applyStyle.
     */
    public void applyTabConfig(JSONArray loadCache_array) {
        if (loadCache_array.length() == 5) {

            try {

                tabs.get(0).applyConfig(loadCache_array.getJSONObject(0));
                tabs.get(1).applyConfig(loadCache_array.getJSONObject(1));
                tabs.get(2).applyConfig(loadCache_array.getJSONObject(2));
                tabs.get(3).applyConfig(loadCache_array.getJSONObject(3));
                tabs.get(4).applyConfig(loadCache_array.getJSONObject(4));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {


            // 恢复各标签的默认样式
            tabs.get(0).setTextColors(themeColor, Color.parseColor("#999999"));
            tabs.get(0).setIcons(R.mipmap.icon_btmnav_home_pressed, R.mipmap.icon_btmnav_home_nomal);
            tabs.get(0).applyStyle();
            tabs.get(1).setTextColors(themeColor, Color.parseColor("#999999"));
            tabs.get(1).setIcons(R.mipmap.icon_btmnav_shop_pressed, R.mipmap.icon_btmnav_shop_nomal);
            tabs.get(1).applyStyle();
            tabs.get(2).setTextColors(themeColor, Color.parseColor("#999999"));
            tabs.get(2).setIcons(R.mipmap.di_vip1, R.mipmap.di_vip0);
            tabs.get(2).applyStyle();
            tabs.get(3).setTextColors(themeColor, Color.parseColor("#999999"));
            tabs.get(3).setIcons(R.mipmap.icon_btmnav_space_pressed, R.mipmap.icon_btmnav_space_nomal);
            tabs.get(3).applyStyle();
            tabs.get(4).setTextColors(themeColor, Color.parseColor("#999999"));
            tabs.get(4).setIcons(R.mipmap.icon_btmnav_mine_pressed, R.mipmap.icon_btmnav_mine_nomal);
            tabs.get(4).applyStyle();
        }

    }

    /**
     * Both values go to the float window and dialogHelper, with the constant 2, only on the first
     * call. mineView and homeView get the first value on every call.
     */
    public void applyUserInfo(String loadCache_array, String yaoqing_1) {
        if (tokenSent == false) {
            tokenSent = true;
            homeView.floatWindow.setUserInfo(loadCache_array, yaoqing_1, 2);
            dialogHelper.setUserInfo(loadCache_array, yaoqing_1, 2);
        }
        mineView.updateUserInfo(loadCache_array);
        homeView.updateUserInfo(loadCache_array);
    }
}
