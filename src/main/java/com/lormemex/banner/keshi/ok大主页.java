package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormemex.zsq.net.goods.UserSession;
import com.okkeshi.Yinying.PaletteImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大主页: the home tab (tab 0) of Zhuye. The body is HomeFragmentView (search header, top
 * banner, category pager and feed); this host adds what Zhuye and the home listeners reach on top
 * of it: the palette pictures that cross-fade behind the header while the top banner moves, the
 * price-drop badge on the favourites button, the floating user window and the per-user reload.
 * The context must be an Activity.
 */
public class ok大主页 extends HomeFragmentView {

    /** One palette picture per top banner, stacked in containerLayout behind the header. */
    List<PaletteImageView> bannerViews = new ArrayList<>();
    RelativeLayout containerLayout;
    /** Banner page last passed to updateBannerPositions; -1 before any. */
    int currentPage = -1;
    /** Selected banner index, modulo the picture count. */
    int spareValue = 0;
    /** Page whose scroll offset was applied last. */
    int lastPage = 0;
    /** loading: auto-play running. hasLoaded: auto-play stopped. They flip as a pair. */
    boolean loading = false;
    boolean hasLoaded = true;

    /** The badge over the favourites button; shown when a watched item got cheaper. */
    View badgeTopView;
    /** The ad floating over the bottom right of the screen (the "悬浮窗" ads). */
    public com.lormemex.zsq.duihua.UserInfoDialog floatWindow;
    EventLoader eventLoader;
    FeedRefresh categoryAdapter;

    public ok大主页(Context context) {
        super(context);
        containerLayout = new RelativeLayout(context);
        // Index 0 puts the pictures under the header's own views.
        headerLayout1.addView(containerLayout, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The badge by the favourites button; a price drop found earlier (UserSession's reward
        // flag, set by the cart price check) shows it again at start.
        badgeTopView = headerIcon;
        badgeTopView.setVisibility(UserSession.isRewardEnabled() ? View.VISIBLE : View.GONE);
        // Posts 0 to show badgeTopView; any other message starts a new price check.
        delayHandler = new DelayedShowHandler(this, (Activity) context);
        floatWindow = new com.lormemex.zsq.duihua.UserInfoDialog((Activity) context, true);
        bannerListener = new BannerPageListener(this);
        eventLoader = new EventLoader();
        categoryAdapter = new FeedRefresh();
    }

    @Override
    public void updateBannerPositions(int page) {
        // The body moves the pictures it holds in bannerViewss; hand it the current set.
        bannerViewss = bannerViews;
        currentPage = page;
        super.updateBannerPositions(page);
    }

    void startAutoPlay() {
        hengxiangbanner_lunbo.setAutoPlay(true);
    }

    void stopAutoPlay() {
        hengxiangbanner_lunbo.setAutoPlay(false);
    }

    /**
     * The ad list answer the home header loaded (getAdV2, handed on by Zhuye.applyUserInfo): the
     * home's floating-button ads are taken from it.
     */
    public void updateUserInfo(String adsJson) {
        if (adsJson != null && adsJson.length() > 0) {
            setAdData(adsJson);
        }
    }

    /** Puts the current theme picture back on the header (application task). */
    public void refresh() {
        Okkeshixuanfuok5.refresh();
    }

    /** Called once new theme pictures are loaded. */
    public void reload() {
        refresh();
        restoreUI();
    }

    /** A new walk over the cart items, looking for price drops. */
    class PendingAction {
        final GoodsLoader loader;

        PendingAction() {
            loader = new GoodsLoader();
        }
    }

    /**
     * The home's event ads: load(answer, url, page) takes an ad list answer (ShareResultListener
     * hands each one over with page 1) and applies it when it changed; load() asks the ad list
     * again, whose answer comes back the same way.
     */
    class EventLoader {
        String lastAnswer = "";

        void load() {
            hengxiangbannerdata.loadAds();
        }

        void load(String answer, String url, int page) {
            if (answer == null || page != 1 || answer.equals(lastAnswer)) {
                return;
            }
            lastAnswer = answer;
            setAdData(answer);
        }
    }

    /** The feed's side of a finished pull-to-refresh. */
    class FeedRefresh {
        void onRefreshComplete() {
            pinlei1xiangxi.isRefreshing = false;
            pinlei1xiangxi.refreshAll();
        }
    }
}
