/*
 * Shows one product's detail page and drives its purchase, share and favourite actions. With
 * launchType 0 the product JSON comes from the "json2" intent extra and the page is built at once.
 * Otherwise the tapped image animates from its source rectangle to full width while couponApi
 * fetches the detail, and onDataReady builds the page once flagU and flagS are both set.
 * initDetailView inflates the page, seeds the RecyclerView with a head and a foot item, then calls
 * initHeadItem, initBottomViews and bindDetail in that order, because each needs views or fields
 * the earlier steps set. detailJson, itemId, activityId, vid, picList and imageSlider.items are
 * shared across these methods, and buy actions go to the login screen under request code 601 when
 * no user is authenticated.
 */
package com.lormemex.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.app.AppContext;
import com.common.util.AppUtil;
import com.lib.ui.util.ScreenUtil;
import com.base.ui.util.SelectionPopup;
import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.PlatformDialog;
import com.lormemex.zsq.duihua.ShareDialog2;
import com.lormemex.banner.keshi.BannerView;
import com.lormemex.zsq.keshi.select.TextSelectionCallback;
import com.lormemex.zsq.keshi.select.helper.SelectionListener;
import com.lormemex.zsq.keshi.select.helper.TextSelectionHelper;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.CookieUtil;
import com.lormemex.zsq.net.goods.DouquanLoader;
import com.lormemex.zsq.net.goods.GoodsFetcher;
import com.lormemex.zsq.net.goods.ShareLinkRequest;
import com.lormemex.zsq.net.goods.ShopGoodsLoader;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.ShapeDrawableFactory;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.data.CartStore;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.im.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.okkeshi.Yinying.ScaleImageView;
import com.cymetor.ShareHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class okxiangqing extends okActivity implements SelectionPopup.OnSelectListener {
    /**
     * Starting image for the entry animation, read once in onCreate; when it is null, a bundled
     * drawable is animated instead. Being static, it is shared by every instance of this activity.
     */
    public static Bitmap transitionBitmap = null;
    /**
     * A non-empty vid means the banner's first slot is the video entry, which shifts picture
     * indexes by one in updatePicIndicator and openPicViewer.
     */
    String activityId, vid, title, desc, buyUrl, buyTkl;
    JSONObject detailJson;
    BannerView imageSlider;
    RelativeLayout picLayout;
    LinearLayout picContainer;
    View brokerageLayout;
    BGAFlowLayout tagFlowLayout;
    TextView picCountText, priceText, originalPriceText, taojinbiText, titleText, monthSalesText, brokerageText, lotteryText, lookMoreText,
            recommendText, shareText;
    TextView couponAmountText, couponUseText, couponConditionText;
    GoodsFetcher dataLoader;
    View couponLayout, countdownLayout;
    TextView countdownText;
    LinearLayout headItemView, titleBarLayout;
    TextView titleBarText;
    ImageView backButton, moreButton;
    SpanGridLayoutManager gridLayoutManager;
    HomeFeedAdapter adapter;
    RecyclerView recyclerView;
    TextView commentCountText, shopNameText, serviceText, commentUserName, commentUserText, jhs2Text;
    View commentMoreView, shopView, serviceView, commentUserView, jhsView, jhs2View, textShareView, passwordShareView;
    AutofitTextView couponTimeText;
    ImageView favImage;
    View videoBgView;
    TextView videoTab, picTab;
    Drawable navUpDrawable, navDownDrawable;
    ImageView videoIcon;
    View lotteryLayout;
    /**
     * Parsed from price_last_coupon in bindDetail, with NaN replaced by 0.
     */
    double priceValue;
    View presaleLayout;
    TextView quanMarkText, presaleText0, presaleText1, presaleText2, presaleText3;
    /**
     * The helper built on titleText in bindDetail uses this as its callback, and shareListener as
     * its selection listener.
     */
    TextSelectionCallback loginListener = new InputCallback(this);
    SelectionListener shareListener = new DetailSelectionListener(this);
    MotionEvent touchEvent;
    View.OnTouchListener touchListener = new DetailTouchListener(this);

    /**
     * onSelected copies this text to the clipboard after passing it through Sousuo.toSearchText,
     * whatever range was selected.
     */
    public String keyword = "";
    /**
     * Six hex digits without alpha; initDetailView prefixes "#00", so the default "FFFFFF" becomes
     * "#00FFFFFF" and the title text starts fully transparent.
     */
    public String titleColorHex = "FFFFFF";
    public Drawable titleBarDrawable;
    /**
     * Set to true when detail images are shown inline and to false when they are collapsed.
     */
    boolean useImageAnim = true;
    /**
     * Computed in initDetailView as the screen width minus a tenth of it, e.g. 1080 px gives 1080
     * - 108 = 972.
     */
    int fadeDistance = 0;
    boolean titleBarTransparent = true;
    RecyclerView.OnScrollListener scrollListener = new DetailScrollListener(this);
    LoadingDialog loadingDialog;
    View wenTi1Bg, wenTi2Bg;
    ScaleImageView wenTi1Image, wenTi2Image;
    TextView wenText, wenTi1Text, wenTi1Sub, wenTi2Text, wenTi2Sub;
    View priceBadgeLayout;
    ImageView priceBadgeImage;
    TextView priceBadgeText;
    long endTime = 0L;
    long startTime = 0L;
    Handler countdownHandler = new CountdownHandler4(this);
    long tickTime = 0L;
    Handler tickHandler = new IdleHandler(this);
    ShareDialog2 shareDialog;
    JSONObject cachedJson = null;
    View priceLayout;
    View shippingLayout;
    TextView yunfeiText, soldText, shipFromText;
    View couponLookView;
    View xiuLayout;
    ImageView xiuImage1, xiuImage2, xiuImage3, xiuImage4;
    View xiuVideo1, xiuVideo2, xiuVideo3, xiuVideo4;
    DisplayImageOptions imageOptions, avatarOptions;
    CookieUtil recommendLoader;
    BGAFlowLayout wenTagLayout;
    TextView priceText2, jhsOriginalPrice, jhsSoldLayout, jhsSold;
    AutofitTextView jhsSecond;
    AutofitTextView jhsFen, jhsMinute, jhsHundredth;

    View wenLayout;
    ScaleImageView shopImage1, shopImage2, jhs2Image;
    TextView shopFen1, shopFen2, shopFen3, shopText1, shopText2, shopText3;
    ImageView shopImage, commentUserImage;
    /**
     * Overwritten from the fetched or passed-in JSON by parseDetail and loadDetailFromIntent, so
     * later loaders always use the server's item_id.
     */
    String itemId;
    String extraText = "", sellerId = "", taokeId = "";
    Handler mainHandler = new HideHandler(this);

    /**
     * Returns markup for an "拍N件" suffix only when cc is all digits and greater than 1; "3" gives
     * the suffix, while "1" gives "". cc must not be null, because length() is called on it.
     */
    public static String buildBuyCountHtml(String cc) {
        String cckk = "";
        if (cc.length() > 0) {
            if (application.isAllDigits(cc)) {
                try {
                    if ((Integer.parseInt(cc) > 1)) {
                        // The surrounding small tags shrink the suffix relative to the price
                        // markup it is appended to in bindDetail.
                        cckk = "<small><small><a>拍" + cc + "件<a/><small/><small/>";
                    }
                } catch (NumberFormatException e) {
                    // A digit string too long for int, such as "99999999999", lands here, and the
                    // method returns "".
                    e.printStackTrace();
                }
            }
        }

        return cckk;
    }



    /**
     * Removes pending what=0 messages from both timer handlers so that neither fires into a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UrlRouter.destroySdk();
        try {
            countdownHandler.removeMessages(0);
            tickHandler.removeMessages(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the delayed message that onDataReady posts to mainHandler and quiets couponApi. On
     * the launchType 0 path couponApi is never created, so that call throws and the catch absorbs
     * it.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            mainHandler.removeMessages(0);
            couponApi.setQuiet(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flagT holds the result of the last parseDetail call; onActivityResult reads it to decide
     * whether the first fetch must be retried.
     */
    boolean flagR = false, flagS = false, flagT = false, flagU = false;
    String istmall = "";
    /**
     * Created only on the animated launch path in onCreate; later retries of the initial fetch go
     * through it again.
     */
    GoodsFetcher couponApi;
    //加载动画
    TranslateAnimation slideAnimation;

    /**
     * Detail image URLs, from the passed-in JSON or set later. showDetailImages and
     * openImageViewer both read it.
     */
    List<String> picList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is only the shell layout; the real detail content is inflated later into detailView
        // and added at index 0 of rootLayout.
        setContentView(R.layout.activity_xiangqing_x);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");

        StatusBarHelper.immerse(this, new View[]{findViewById(R.id.chenjin)});
        //显示图片
        avatarImage = findViewById(R.id.avater);
        avatarZhongView = findViewById(R.id.avater_zhong);
        avatarDiView = findViewById(R.id.avater_di);
        rootLayout = findViewById(R.id.abc);
        abc2View = findViewById(R.id.abc2);
        failView = findViewById(R.id.yanzhengshibai);
        // Kept invisible until a load fails; tapping it runs BuyClickListener.
        failView.setVisibility(View.INVISIBLE);
        failView.setOnClickListener(new BuyClickListener(this));

        // The static bitmap is copied to a local so that the choice of image below is made once.
        Bitmap avaterbit = transitionBitmap;
        int x = 0, y = 0, width = 0, height = 0;
        //获取来源标志
        try {
            // A non-zero leixing means the caller supplied the source image rectangle in dgw, dgh,
            // dgx and dgy, which the entry animation starts from.
            launchType = getIntent().getExtras().getInt("leixing");
            if (launchType != 0) {
                width = getIntent().getExtras().getInt("dgw");
                height = getIntent().getExtras().getInt("dgh");
                x = getIntent().getExtras().getInt("dgx");
                y = getIntent().getExtras().getInt("dgy");
            }
            //没有ID时判定为0,使用内置数据。
            itemId = getIntent().getExtras().getString("item_id");
            activityId = getIntent().getExtras().getString("activityid");
            // Guarded separately so that a failure reading taoke_id does not drop the other extras
            // already read.
            try {
                taokeId = getIntent().getExtras().getString("taoke_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (taokeId == null) taokeId = "";
            // Without a taoke id, both item_id and activityid are needed for the network fetch; if
            // either is missing, the page falls back to the intent JSON. Any exception above, such
            // as null extras, also falls back.
            if (taokeId.length() == 0 && (itemId == null || activityId == null)) {
                launchType = 0;
            }


        } catch (Exception e) {
            e.printStackTrace();
            launchType = 0;
        }
        // A zero-sized source rectangle cannot seed the scale animation, so the page is built
        // statically instead.
        if (width == 0 || height == 0) {
            launchType = 0;//没获取到图片位置信息，改为不执行动画
        }

        // This local shadows the backButton field; the field is set later from detailView in
        // initDetailView.
        ImageView backButton = findViewById(R.id.houtui);
        backButton.setColorFilter(Color.parseColor("#FFFFFF"));
        backButton.setOnClickListener(new ActivityFinishClickListener(this));
        //对返回键进行一下美化
        int c = AppUtil.dpToPx(20);
        // Gives the back icon a translucent dark round background, with 20 dp passed to the shape
        // factory.
        backButton.setBackgroundDrawable(ShapeDrawableFactory.create(c, Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));

        if (launchType == 0) {
            abc2View.setVisibility(View.GONE);

            // This may call finish() and return without inflating anything, which leaves
            // detailView null; the check below handles that.
            loadDetailFromIntent();

            if (detailView != null) {
                // Index 0 places the detail content beneath the shell's other children, and -1, -1
                // is MATCH_PARENT in both directions.
                rootLayout.addView(detailView, 0, new RelativeLayout.LayoutParams(-1, -1));
            }
        } else {
            // max, the first entry of getScreenSize, is both the animation's target edge and the
            // square image height set below.
            int[] wh = ScreenUtil.getScreenSize(this);
            int max = wh[0];
            if (avaterbit != null) {
                int xx = width;
                // A 1 x 1 rectangle is treated as no real size: width becomes max, so the scale
                // starts at 1 and only the translation is visible.
                if (width + height == 2) {
                    xx = max;
                }
                width = xx;
            } else {
                // Without a bitmap, the bundled drawable animates from full size, and only its
                // position moves.
                width = max;
            }


            // Moves the image from the absolute offset (x, y) back to its layout position over 400
            // ms.
            slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, x,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, y,
                    Animation.ABSOLUTE, 0

            );
            slideAnimation.setDuration(400);

            // Scales from width/max up to 1 about the pivot (x, y); for example, width 360 with
            // max 1080 starts at about 0.333. The scale runs for 500 ms, longer than the 400 ms
            // translation.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    width / (float) max,
                    1,
                    width / (float) max,
                    1, Animation.ABSOLUTE, x, Animation.ABSOLUTE, y);
            AnimationSet slideAnimationSet = new AnimationSet(false);
            slideAnimationSet.addAnimation(slideAnimation);
            scaleAnimation.setDuration(500);
            DecelerateInterpolator dii = new DecelerateInterpolator();
            slideAnimationSet.setInterpolator(dii);
            // fillAfter keeps the image at its final size and position once the set ends.
            slideAnimationSet.setFillAfter(true);
            slideAnimationSet.addAnimation(scaleAnimation);
            slideAnimationSet.setInterpolator(dii);
            //设置二级图片动画结束回调
            slideAnimationSet.setAnimationListener(new AnimationEndListener(this));
            try {
                // Sets the image height to the screen edge so that the target is square; a
                // non-RelativeLayout parameter type is caught below.
                RelativeLayout.LayoutParams aaa = (RelativeLayout.LayoutParams) avatarImage.getLayoutParams();
                aaa.height = max;
                //设置平方
                avatarImage.setLayoutParams(aaa);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The view stays INVISIBLE, but a ViewGroup still draws a child that has a running
            // animation, so the image shows only while it animates.
            avatarImage.setVisibility(View.INVISIBLE);
            if (avaterbit == null) {
                //如果图片为空，则一开始用内置图片开始动画
                avatarImage.setImageResource(R.drawable.mmrr);
            } else {
                avatarImage.setImageBitmap(avaterbit);
            }
            avatarImage.startAnimation(slideAnimationSet);
            Animation topToDownAnim = AnimationUtils.loadAnimation(this, R.anim.ok_xinshangpin_slide_in_top);
            backButton.startAnimation(topToDownAnim);

            // One fade instance runs on both views, so they appear in step over the same 400 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(400);

            avatarZhongView.startAnimation(alphaAnimation);
            avatarDiView.startAnimation(alphaAnimation);


            // ProductCallback receives the fetch result; onDataReady then parses it once flagU and
            // flagS are both set.
            couponApi = new GoodsFetcher(new ProductCallback(this));


            // A taoke id takes priority over the item and activity pair, and onActivityResult
            // repeats this same choice on retry.
            if (taokeId.length() > 0) {
                couponApi.loadDataokeDetail(taokeId);
            } else {
                couponApi.loadDetail(itemId, activityId);
            }


        }
    }


    /**
     * Stays null until initDetailView inflates it; onDataReady detaches and re-adds it under
     * rootLayout.
     */
    View detailView;
    int launchType = 0;
    ImageView avatarImage;
    View avatarZhongView, avatarDiView, abc2View, failView;
    RelativeLayout rootLayout;
    /**
     * resultJson and resultCode are read by onDataReady when it builds the page.
     */
    JSONObject resultJson;
    int resultCode;

    /**
     * Does nothing until both flagU and flagS are true. For resultCode 122 it still goes on to
     * parse. On success it builds the page, posts a message to mainHandler after 4000 ms and
     * mounts detailView. On failure it shows failView.
     */
    public void onDataReady() {
        if (flagU && flagS) {
            if (resultCode == 122) {
                //淘宝未绑定，需要授权
                loadingDialog.dismiss();
                // The authorizer is constructed for its side effects; failView is shown so that
                // the user can retry after authorizing.
                new TaobaoAuthorizer(this);
                failView.setVisibility(View.VISIBLE);
            }

            flagT = parseDetail(resultJson);

            if (flagT) {
                initDetailView();

                // finish() removes this delayed message again if the user leaves before the 4000
                // ms pass.
                mainHandler.sendEmptyMessageDelayed(0, 4000);
                if (detailView != null) {
                    ViewParent viewGroup = detailView.getParent();
                    // A view can have only one parent, so it is detached first; addView would
                    // throw IllegalStateException if it were still attached.
                    if (viewGroup != null) {
                        ViewGroup viewGroup1 = (ViewGroup) viewGroup;
                        viewGroup1.removeView(detailView);
                    }

                    rootLayout.addView(detailView, 0, new RelativeLayout.LayoutParams(-1, -1));
                }

            } else {
                loadingDialog.dismiss();
                failView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the key fields from data into this activity. It returns true only when both title and
     * item_id are non-empty; for example, {"item_id":"123","title":""} gives false. A missing data
     * object or item_id throws and also gives false, even though detailJson has already been
     * replaced.
     */
    boolean parseDetail(JSONObject json) {
        boolean ok = false;
        int titleLength;
        try {
            detailJson = json;
            JSONObject data = detailJson.getJSONObject("data");
            itemId = data.getString("item_id");
            activityId = data.optString("activityid");
            vid = data.optString("vid");
            istmall = data.optString("istmall");
            sellerId = data.optString("seller_id");
            desc = data.optString("desc");
            titleLength = data.optString("title").length();
        } catch (Exception e) {
            e.printStackTrace();
            return ok;
        }
        if (titleLength != 0 && itemId.length() != 0) {
            ok = true;
        }
        return ok;
    }

    //使用页面传入的数据
    void loadDetailFromIntent() {
        try {
            detailJson = new JSONObject(getIntent().getExtras().getString("json2"));
            JSONObject data = detailJson.getJSONObject("data");
            itemId = data.getString("item_id");
            activityId = data.optString("activityid");
            vid = data.optString("vid");
            istmall = data.optString("istmall");
            sellerId = data.optString("seller_id");
            desc = data.optString("desc");
            if (data.optString("title").length() == 0) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        if (itemId.length() == 0) {
            finish();
        } else {
            initDetailView();
        }
    }

    /**
     * The order of steps here matters. The adapter must exist before initHeadItem adds the head
     * view to its container, initHeadItem must run before initBottomViews and bindDetail because
     * they use headItemView and its children, and itemId, sellerId and istmall must already be set
     * for the loaders started here.
     */
    void initDetailView() {
        detailView = LayoutInflater.from(this).inflate(R.layout.activity_xiangqing, null);
        StatusBarHelper.immerse(this, new View[]{detailView.findViewById(R.id.chenjin)});
        new StatusBarHelper(this).setColor(Color.parseColor("#00000000"), detailView.findViewById(R.id.chenjin));
        // Replaces the dialog created in onCreate, so any later show() or dismiss() acts on this
        // new instance.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setPrompt("获取资料中...");
        titleColorHex = ThemeHelper.getTitleColorHex();
        titleBarDrawable = ThemeHelper.getTitleDrawable(this);
        titleBarLayout = detailView.findViewById(R.id.biaotis);
        titleBarLayout.setBackground(titleBarDrawable);
        // The title bar background starts fully transparent, just as its text does with the "#00"
        // prefix below.
        titleBarLayout.getBackground().setAlpha(0);
        titleBarText = detailView.findViewById(R.id.text);
        titleBarText.setTextColor(Color.parseColor("#00" + titleColorHex));
        AppUtils.reserveText(titleBarText, "BigYoungBoldGB.TTF");
        backButton = detailView.findViewById(R.id.houtui);
        backButton.setColorFilter(Color.parseColor("#FFFFFF"));
        moreButton = detailView.findViewById(R.id.gengduo);
        backButton.setOnClickListener(new CloseClickListener6(this));
        moreButton.setOnClickListener(new SwitchClickListener(this));
        backButton.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dpToPx(20), Color.parseColor("#60000000"),
                Color.parseColor("#60000000"), -2));
        // Records this item and its JSON with FavoriteStore each time a detail page is built.
        FavoriteStore.getInstance(this).addRecord(itemId, detailJson.toString(), 0);
        dataLoader = new GoodsFetcher(new OrderCallback(this));
        recyclerView = detailView.findViewById(R.id.rongqi);
        // The grid has six columns; DetailSpanSizeLookup decides how many columns each row takes.
        gridLayoutManager = new SpanGridLayoutManager(this, 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new DetailSpanSizeLookup(this));
        recyclerView.addItemDecoration(new DetailItemDecoration(this));
        adapter = new HomeFeedAdapter(this);
        adapter.detailMode = true;
        adapter.setLoadMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CountChangeListener(this));
        fadeDistance = getScreenWidth() - getScreenWidth() / 10;
        recyclerView.setOnScrollListener(scrollListener);
        JSONObject headItem = new JSONObject();
        try {
            // adapter.items starts with exactly two entries, this head marker (hunhe -11) and the
            // foot marker (hunhe -121) below. Detail image rows are inserted between them and
            // trimmed back to these two.
            headItem.put("hunhe", -11);
            adapter.items.add(headItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject footItem = new JSONObject();
        try {
            footItem.put("hunhe", -121);
            adapter.items.add(footItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initHeadItem();
        initBottomViews();
        bindDetail(detailJson, true);
        // Loaded separately from the detail JSON, through the same OrderCallback as the other
        // dataLoader requests.
        dataLoader.loadExtraInfo(itemId);
        List<String> images = new ArrayList<>();
        try {
            // A missing key throws and leaves the list empty, which sends control to the separate
            // image request below.
            JSONArray detailImages = detailJson.getJSONObject("data").getJSONArray("good_detail_images");
            for (int i = 0; i < detailImages.length(); i++) {
                images.add(detailImages.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (images.size() > 0) {
            picList = images;
            // isNetworkOk returns true for any context, so this branch always expands the images.
            if (isNetworkOk(this)) {
                useImageAnim = true;
                showDetailImages();
            } else {
                useImageAnim = false;
                hideDetailImages();
            }
        } else {
            //没有详情图，单独获取
            dataLoader.loadDetailImages(itemId);
        }
    }

    /**
     * Returns the default display's width in pixels; it is used for fadeDistance and for the
     * countdown overlay height.
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    //把详情图插到列表最后一项之前
    protected void showDetailImages() {
        if (picList != null) {
            for (int i = 0; i < picList.size(); i++) {
                JSONObject item = new JSONObject();
                try {
                    item.put("hunhe", -14);
                    // Each image row carries its index in xvhao and its URL in img, so a tapped
                    // row can open openImageViewer at that index.
                    item.put("xvhao", i);
                    item.put("img", picList.get(i));
                    adapter.items.add(adapter.items.size() - 1, item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            adapter.refreshData();
            lookMoreText.setText(Html.fromHtml("查看宝贝详情<font color='#fe4949'>(点击可收缩)</font>"));
            lookMoreText.setCompoundDrawables(null, null, navDownDrawable, null);
        }
    }

    //只保留首尾两项
    protected void hideDetailImages() {
        while (adapter.items.size() > 2) {
            adapter.items.remove(1);
        }
        adapter.refreshData();
        lookMoreText.setText(Html.fromHtml("查看宝贝详情<font color='#fe4949'>(点击可展开)</font>"));
        lookMoreText.setCompoundDrawables(null, null, navUpDrawable, null);
    }

    /**
     * Fills the head item from json. flagBind is true only when the page is first built, and only
     * then is the banner filled; later calls refresh the text, price and coupon parts only.
     */
    public void bindDetail(JSONObject json, boolean flagBind) {
        detailJson = json;

        //不是初始化，不需要绑定图片
        if (flagBind) {
            picLayout.setVisibility(View.VISIBLE);
            try {
                // With a video, main_image is added first, tagged "bofang", as the video slot, and
                // then added again as the first real picture.
                if (vid.length() > 0) {
                    imageSlider.appendItem(json.getJSONObject("data").getString("main_image"), "", "", "", 0, "bofang");
                }
                imageSlider.appendItem(json.getJSONObject("data").getString("main_image"), "", "", "", 0, "");
                imageSlider.start(600000);
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
                // Without main_image, the page cannot show a banner, so the activity closes and
                // the rest of the binding is skipped.
                return;
            }
            try {
                // A missing small_images array only leaves the banner with its main image(s); it
                // is not treated as fatal.
                JSONArray js2 = json.getJSONObject("data").getJSONArray("small_images");
                if (js2.length() > 0) {
                    for (int i = 0; i < js2.length(); i++) {
                        imageSlider.appendItem(js2.getString(i), "", "", "", 0, "");
                    }
                    imageSlider.start(600000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (imageSlider.items.size() < 2) {
                imageSlider.start(600000);
            }

            imageSlider.setLoop(false);
            updatePicIndicator(0);
            // Video pages show the video and picture tabs, while picture-only pages show the plain
            // "n/total" counter.
            if (vid.length() > 0) {
                videoBgView.setVisibility(View.VISIBLE);
                picCountText.setVisibility(View.GONE);
            } else {
                videoBgView.setVisibility(View.GONE);
                picCountText.setVisibility(View.VISIBLE);
            }
        }

        try {
            JSONObject data = json.getJSONObject("data");
            // istmall is read as an int here; only 1 switches the title tag and the original-price
            // label to the alternative wording.
            int onLoad = data.optInt("istmall");
            String headTag = "[淘宝]";
            if (onLoad == 1) {
                headTag = "[天猫]";

            }
            String goodName = data.optString("title");

            title = data.optString("title");

            DecimalFormat df = new DecimalFormat("#0.00");

            // Adds up the coupon value and, below, the brokerage; the total is what the lottery
            // button shows to a logged-in user.
            Double yongjin = 0d;
            // optString returns "" for a missing key, so an absent coupon_price counts as no
            // coupon, as do the three zero spellings checked here.
            if (data.optString("coupon_price").equals("0") ||
                    data.optString("coupon_price").equals("0.0") ||
                    data.optString("coupon_price").equals("0.00") ||
                    data.optString("coupon_price").length() ==0
                    ) {
                //无法获取优惠券
                couponAmountText.setText("暂无优惠券");
                couponTimeText.setText("");
                couponUseText.setText("暂无优惠券");
                couponTimeText.setVisibility(View.GONE);
                couponConditionText.setVisibility(View.GONE);

            } else {
                couponLayout.setVisibility(View.VISIBLE);
                couponAmountText.setText(Html.fromHtml("<a>" + "\u00a5" + "</a><big><big><big><a>" + data.optString("coupon_price")
                        + "</a></big></big></big><a>优惠券</a>"));
                couponUseText.setText("立即用券");
                // A start time longer than six characters is treated as epoch seconds; appending
                // "000" turns it into the milliseconds string that TimeUtil.formatDate takes.
                if (data.optString("coupon_start_time").length() > 6) {
                    String c1 = "使用期限:" + TimeUtil.formatDate(data.optString("coupon_start_time") + "000");
                    String c2 = "-" + TimeUtil.formatDate(data.optString("coupon_end_time") + "000");
                    couponTimeText.setText(c1 + c2);

                    try {
                        // Integer.parseInt accepts the seconds value as long as it fits in an int;
                        // a value that does not fit goes to the catch and hides the countdown.
                        int c3 = Integer.parseInt(data.optString("coupon_start_time"));
                        // A start time still in the future shows the countdown overlay, with text
                        // from TimeUtil.formatStartTime.
                        if (c3 > TimeUtil.nowSeconds()) {
                            //意味着优惠券未开始
                            couponUseText.setText("立即用券");
                            countdownText.setText(TimeUtil.formatStartTime(c3));
                            countdownLayout.setVisibility(View.VISIBLE);
                        } else {
                            countdownLayout.setVisibility(View.GONE);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        countdownLayout.setVisibility(View.GONE);
                    }


                } else {
                    countdownLayout.setVisibility(View.GONE);
                    couponTimeText.setText("");
                }
                couponConditionText.setVisibility(View.GONE);
                couponConditionText.setText("满" + data.optDouble("coupon_condition") + "元可以使用");
                try {
                    // A non-numeric coupon_price leaves yongjin at 0, and the literal "NaN" parses
                    // to NaN, which the next check resets.
                    yongjin = Double.parseDouble(data.optString("coupon_price"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (Double.isNaN(yongjin)) {
                    yongjin = 0d;
                }

            }

            TextUtil.setTitleText(titleText, headTag + goodName);

            //拍多少件
            priceText.setText(Html.fromHtml(buildPriceHtml(data.optString("price_last_coupon")) + buildBuyCountHtml(data.optString("buy_num"))));

            lotteryText.setText("购买");


            try {
                priceValue = Double.parseDouble(data.optString("price_last_coupon"));
                if (Double.isNaN(priceValue)) {
                    priceValue = 0d;
                }

                // The record is refreshed with the current JSON before contains() decides how the
                // badge is styled.
                CartStore.getInstance(AppContext.getContext()).updateRecord(itemId, json.toString(), 0);
                if (CartStore.getInstance(AppContext.getContext()).contains(itemId)) {
                    priceBadgeImage.setColorFilter(ContextCompat.getColor(okxiangqing.this, R.color.appzhuse));
                    priceBadgeText.setText("已添加");
                    priceBadgeText.setTextColor(ContextCompat.getColor(okxiangqing.this, R.color.appzhuse));
                } else {
                    priceBadgeImage.setColorFilter(0);
                    priceBadgeText.setText("降价通知");
                    priceBadgeText.setTextColor(Color.parseColor("#2E2D2D"));
                }

                if (priceValue > 5) {
                    priceBadgeLayout.setVisibility(View.GONE);
                } else {
                    priceBadgeLayout.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            originalPriceText.setText((onLoad == 1 ? "天猫价" : "淘宝价") + data.optString("price"));

            // The strike-through flag is set on the paint, so it stays on for every later text set
            // on this view.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            monthSalesText.setText("已售" + data.optString("moth_amount"));

            // buyNow and copyOrBuy both treat an empty buyUrl as a reason to reload the detail
            // instead of buying.
            buyUrl = data.optString("buy_url");
            buyTkl = data.optString("buy_tkl");
            buyTkl.equals("无淘口令");
            //把佣金显示在按钮上
            if (data.has("buy_brokerage")) {
                brokerageLayout.setVisibility(View.VISIBLE);
                // Only the exact string "0.0" shows the no-commission text; "0" or "0.00" are
                // shown as amounts.
                if (data.optString("buy_brokerage").equals("0.0")) {
                    brokerageText.setText("暂无佣金");
                    shareText.setText("分享奖\n暂无佣金");
                } else {
                    brokerageText.setText("\u00a5" + data.optString("buy_brokerage"));
                    shareText.setText("分享奖\n\u00a5" + data.optString("buy_brokerage"));
                }
                Double yongjin2 = 0d;

                try {
                    // The value parsed from buy_brokerage is replaced whenever selfbuy_brokerage
                    // also parses. If selfbuy_brokerage is missing, parsing "" throws and
                    // buy_brokerage stays. For example, a coupon of 5 with buy 1.5 and selfbuy 2.0
                    // gives yongjin 7.0.
                    yongjin2 = Double.parseDouble(data.optString("buy_brokerage"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    yongjin2 = Double.parseDouble(data.optString("selfbuy_brokerage"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (!Double.isNaN(yongjin2)) {
                    yongjin = yongjin + yongjin2;
                }

            } else {
                brokerageLayout.setVisibility(View.GONE);
                shareText.setText("分享");
            }
            //已登录才加上返利
            if (UserSession.isAuthenticated()) {


                // df pads to two decimals, so a total of 7.0 shows as "¥7.00".
                if (yongjin == 0d) {
                    lotteryText.setText("购买省\n暂无佣金");
                } else {
                    lotteryText.setText("购买省\n\u00a5" + df.format(yongjin));
                }


            }
            //淘金币价格
            if (json.getJSONObject("data").has("priceTag")) {
                JSONArray jj = json.getJSONObject("data").getJSONArray("priceTag");
                // The price-tag text stays hidden unless one of the entries below matches.
                taojinbiText.setVisibility(View.GONE);
                for (int k = 0; k < jj.length(); k++) {
                    try {
                        if (jj.getJSONObject(k)
                                .getString("text").contains("淘金币") && jj.getJSONObject(k)
                                .getString("text").contains("+")) {
                            taojinbiText.setText(jj.getJSONObject(k)
                                    .getString("text"));
                            taojinbiText.setVisibility(View.VISIBLE);
                            quanMarkText.setText("淘金币价");
                            originalPriceText.setText("淘金币抵扣前" + data.optString("price"));
                            // Setting k to 100 pushes the index past the end for arrays of up to
                            // 101 entries, so the scan stops at the first match.
                            k = 100;
                        } else if (jj.getJSONObject(k)
                                .getString("text").contains("淘金币抵")) {
                            taojinbiText.setText(jj.getJSONObject(k)
                                    .getString("text"));
                            taojinbiText.setVisibility(View.VISIBLE);
                            k = 100;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
            //预售
            String ys = data.optString("presale_deposit", "");
            // A deposit other than empty or a zero spelling switches the page into presale mode:
            // the price is recoloured, the lottery button shows the deposit, and both time windows
            // are printed.
            if (ys.length() > 0 && !ys.equals("0") && !ys.equals("0.0") && !ys.equals("0.00")) {
                quanMarkText.setBackgroundResource(R.drawable.shape_btn_red_yushou);
                quanMarkText.setText("预售价");
                priceText.setTextColor(Color.parseColor("#9013FE"));
                String yushoudingjin = data.optString("uv_sum_pre_sale", "");
                // The booked count is appended only when the server sends one; otherwise
                // yushoudingjin stays "".
                if (yushoudingjin.length() > 0) {
                    yushoudingjin = "&nbsp;&nbsp;&nbsp;&nbsp;<a><big>已预订&nbsp;</big></a><a><big>"
                            + data.optString("uv_sum_pre_sale", "") + "人</big></a>";
                }
                presaleText0.setText(Html.fromHtml("<a><big><big>定金</big></big></a>&nbsp;"
                        + formatPriceHtml(data.optString("presale_deposit", "")) + yushoudingjin));
                if (data.optString("presale_discount_fee_text", "").length() > 0) {
                    presaleText1.setText(data.optString("presale_discount_fee_text", ""));
                }
                lotteryText.setText("付定金" + "\n\u00a5" + data.optString("presale_deposit", ""));
                detailView.findViewById(R.id.fragment_detail_lotteryLayout)
                        .setBackgroundResource(R.drawable.shape_btn_detail_quan2);
                // As with the coupon times, "000" is appended so that TimeUtil gets milliseconds;
                // the empty default then formats "000".
                presaleText2.setText("付定金时间:" + TimeUtil.formatDateTime(data.optString("presale_start_time", "") + "000")
                        + "  -  " + TimeUtil.formatDateTime(data.optString("presale_end_time", "") + "000"));
                presaleText3.setText("付尾款时间:" + TimeUtil.formatDateTime(data.optString("presale_tail_start_time", "") + "000")
                        + "  -  " + TimeUtil.formatDateTime(data.optString("presale_tail_end_time", "") + "000"));
                presaleLayout.setVisibility(View.VISIBLE);
            }

            if (FavoriteStore.getInstance(this).isFavorite(itemId)) {
                favImage.setSelected(true);
            } else {
                favImage.setSelected(false);
            }

            // When desc is empty, the recommendation text falls back to the title, and the view is
            // shown in both cases.
            if (desc.length() > 0) {
                recommendText.setVisibility(View.VISIBLE);
                recommendText.setText(Html.fromHtml(desc));
            } else {
                recommendText.setVisibility(View.VISIBLE);
                recommendText.setText(Html.fromHtml(data.optString("title")));
            }


            detailView.findViewById(R.id.chumo).setOnTouchListener(touchListener);
            // Makes the title selectable, with shareListener handling selection events and
            // loginListener as the helper's callback.
            new TextSelectionHelper(titleText).setContext(this).setSelectionListener(shareListener)
                    .setSelectedColor(getResources().getColor(R.color.selected_blue)).setCursorHandleSize(20.0F)
                    .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color)).build().setCallback(loginListener);

            //等级足够时显示升级可赚佣金和预估佣金
            if (UserSession.getOrder() > 100 && data.optString("next_grade_name").length() > 0) {
                tagFlowLayout.removeAllViews();
                tagFlowLayout.setVisibility(View.VISIBLE);
                tagFlowLayout.addView(createTagView("升级" + data.optString("next_grade_name") + "可赚佣金："
                        + data.optString("next_buy_brokerage")), new ViewGroup.MarginLayoutParams(-2, -2));
                if (data.has("buy_brokerage")) {
                    tagFlowLayout.addView(createTagView("预估佣金：" + data.optString("buy_brokerage")),
                            new ViewGroup.MarginLayoutParams(-2, -2));
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成佣金提示标签
     */
    private TextView createTagView(String text) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#fe4949"));
        textView.setBackgroundResource(R.drawable.shape_bg_home_money);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int paddingTopAndBottom = BGAFlowLayout.a(this, 3);
        int paddingLeftAndRight = BGAFlowLayout.a(this, 8);
        textView.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
        textView.setTextSize(16);
        textView.setText(text);
        return textView;
    }



    //复制选中的文字
    @Override
    public void onSelected(int start, int end) {
        AppUtil.copyToClipboard(Sousuo.toSearchText(keyword));
        AppUtil.showToast("已复制");
    }

    /**
     * Binds the head item views, attaches the head to the adapter's container and builds the
     * banner and the countdown overlay. It needs detailView and adapter to exist.
     */
    public void initHeadItem() {
        navUpDrawable = getResources().getDrawable(R.drawable.nav_up);
        navDownDrawable = getResources().getDrawable(R.drawable.nav_below);
        // setCompoundDrawables uses the drawables' current bounds, so without these calls the
        // arrows would have zero size and not appear.
        navUpDrawable.setBounds(0, 0, navUpDrawable.getMinimumWidth(), navUpDrawable.getMinimumHeight());
        navDownDrawable.setBounds(0, 0, navDownDrawable.getMinimumWidth(), navDownDrawable.getMinimumHeight());
        headItemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_detail_head_item, null);
        couponLayout = headItemView.findViewById(R.id.lingquandabeijing);
        // -1, -2 adds the head at MATCH_PARENT width and WRAP_CONTENT height.
        adapter.containerHolder.layout.addView(headItemView, -1, -2);
        picLayout = headItemView.findViewById(R.id.view_detail_head_item_picRl);
        picContainer = headItemView.findViewById(R.id.view_detail_head_item_picRl1);
        picCountText = headItemView.findViewById(R.id.view_detail_head_item_picTv);
        priceText = headItemView.findViewById(R.id.view_detail_head_item_priceTv);

        presaleLayout = headItemView.findViewById(R.id.yushou_bj);
        presaleText0 = headItemView.findViewById(R.id.yushou_text0);
        presaleText1 = headItemView.findViewById(R.id.yushou_text1);
        presaleText2 = headItemView.findViewById(R.id.yushou_text2);
        presaleText3 = headItemView.findViewById(R.id.yushou_text3);
        quanMarkText = headItemView.findViewById(R.id.view_detail_head_item_quanMarkTv);
        originalPriceText = headItemView.findViewById(R.id.view_detail_head_item_originalPriceTv);
        taojinbiText = headItemView.findViewById(R.id.view_detail_head_item_originalPriceTv_taojinbi);
        titleText = headItemView.findViewById(R.id.view_detail_head_item_titleTv);
        tagFlowLayout = headItemView.findViewById(R.id.flowlayout3);
        monthSalesText = headItemView.findViewById(R.id.view_detail_head_item_montheTv);
        // These controls belong to the bottom bar of detailView, not to the scrolling head item.
        brokerageLayout = detailView.findViewById(R.id.view_detail_head_item_moneyTv_bj);
        brokerageText = detailView.findViewById(R.id.view_detail_head_item_moneyTv);
        lotteryText = detailView.findViewById(R.id.fragment_detail_lotteryTv);
        shareText = detailView.findViewById(R.id.fragment_detail_shareTv);
        couponAmountText = headItemView.findViewById(R.id.yongquan_jine);
        couponTimeText = headItemView.findViewById(R.id.yongquan_shijian);
        couponConditionText = headItemView.findViewById(R.id.yongquan_jine_tiaojian);
        couponUseText = headItemView.findViewById(R.id.yongquan_lijiyongjuan);
        couponTimeText = headItemView.findViewById(R.id.yongquan_shijian);
        AppUtils.reserveText(couponAmountText, "bold.otf");
        AppUtils.reserveText(lotteryText, "bold.otf");
        AppUtils.reserveText(shareText, "bold.otf");

        headItemView.findViewById(R.id.lingquandabeijing).setOnClickListener(new RefreshOnClickListener(this));

        lookMoreText = headItemView.findViewById(R.id.view_detail_head_item_lookTv);
        recommendText = headItemView.findViewById(R.id.tuijian);
        textShareView = headItemView.findViewById(R.id.fuzhi_wenan);
        passwordShareView = headItemView.findViewById(R.id.fuzhi_kouling);
        passwordShareView.setVisibility(View.VISIBLE);
        textShareView.setOnClickListener(new CopyClickListener(this));
        passwordShareView.setOnClickListener(new CopyPasswordClickListener(this));

        videoIcon = headItemView.findViewById(R.id.view_detail_head_item_videoIv);
        videoBgView = headItemView.findViewById(R.id.xzhishi_beijing);
        videoTab = headItemView.findViewById(R.id.lunbo_shipin);
        picTab = headItemView.findViewById(R.id.lunbo_tupian);
        videoTab.setOnClickListener(new VideoTabClickListener(this));
        picTab.setOnClickListener(new PictureTabClickListener(this));

        favImage = detailView.findViewById(R.id.view_detail_head_item_favTv);


        favImage.setOnClickListener(new FavoriteClickListener(this));

        videoIcon.setOnClickListener(new VideoIconClickListener(this));


        detailView.findViewById(R.id.fragment_detail_shareTv_bj).setOnClickListener(new ShareClickListener(this));

        lotteryLayout = detailView.findViewById(R.id.fragment_detail_lotteryLayout);
        lotteryLayout.setOnClickListener(new LotteryClickListener(this));


        lookMoreText.setOnClickListener(new LookDetailClickListener(this));

        // scaleFitCenter and the placeholder must be set before bindDetail appends items.
        imageSlider = new BannerView(this, new BannerItemListener(this));
        imageSlider.setOn首图加载完成(new FirstImageLoadedListener(this));
        imageSlider.scaleFitCenter = true;
        imageSlider.placeholderRes = R.drawable.mmrr4;
        imageSlider.setIndicatorStyle(1, 2, 0, 0, 0, 0);
        imageSlider.setIndicatorSize(AppUtil.dipToPx(6), AppUtil.dipToPx(6), AppUtil.dipToPx(3), AppUtil.dipToPx(3));
        imageSlider.setIndicatorOffset(0, 0);
        picContainer.addView(imageSlider, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));

        countdownLayout = LayoutInflater.from(this).inflate(R.layout.view_lingdianlq, null);
        //整点倒计时
        countdownText = countdownLayout.findViewById(R.id.shijian);
        // The overlay height equals the screen width, so it covers the square picture area.
        picLayout.addView(countdownLayout, -1, getScreenWidth());
        countdownLayout.setVisibility(View.GONE);


    }

    /**
     * 更新图片轮播指示
     *
     * @param position 索引值
     */
    public void updatePicIndicator(int position) {
        if (vid.length() > 0) {
            if (position == 0) {
                videoTab.setTextColor(Color.WHITE);
                videoTab.setBackgroundResource(R.drawable.ok_lunbo_yixuan);
                picTab.setText("图片");
                picTab.setTextColor(Color.BLACK);
                picTab.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
            } else {
                picTab.setText(position + "/" + (imageSlider.items.size() - 1));
                picTab.setTextColor(Color.WHITE);
                picTab.setBackgroundResource(R.drawable.ok_lunbo_yixuan);
                videoTab.setTextColor(Color.BLACK);
                videoTab.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
            }
        } else {
            picCountText.setText((position + 1) + "/" + imageSlider.items.size());
        }
    }

    /**
     * Item 0 is main_image in both banner layouts, so the shared image is always the main picture.
     * The source link is built from app_biaoshi, itemId and activityId.
     */
    final void shareProduct(String url) {
        ShareHelper.share(url, title, imageSlider.items.get(0).get("img"), getString(R.string.app_biaoshi) + "sp://xslsp?spid=" + itemId + "&qhjid=" + activityId);
    }

    /**
     * Passes the same title, URL, image and source link as shareProduct, but hands them to a
     * separate activity instead of ShareHelper.
     */
    public void openShareActivity(String url) {
        Intent i2 = new Intent(okxiangqing.this, com.okxvitamiosp.okvitamiomg.MainActivity.class);
        i2.putExtra("biaoti", title);
        i2.putExtra("dizhi", url);
        i2.putExtra("img", imageSlider.items.get(0).get("img"));
        i2.putExtra("laiyuan", getString(R.string.app_biaoshi) + "sp://xslsp?spid=" + itemId + "&qhjid=" + activityId);
        startActivity(i2);
    }

    /**
     * Needs a logged-in user and both buyUrl and buyTkl. The shop name is written into detailJson
     * before ShareLinkRequest is sent, and ShareCallback handles the reply. If either value is
     * missing, the detail is fetched again without showing the dialog.
     */
    public void buyNow() {
        if (UserSession.isAuthenticated()) {
            if (buyUrl.length() > 0 && buyTkl.length() > 0) {
                loadingDialog.show();
                try {
                    detailJson.getJSONObject("data").put("dianpu", shopNameText.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These locals shadow the title field and are filled from detailJson, so a failed
                // read sends empty strings.
                String title = "", imgurl = "";
                try {
                    title = detailJson.getJSONObject("data").optString("title");
                    imgurl = detailJson.getJSONObject("data").optString("main_image");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //去服务器拿到分享地址
                new ShareLinkRequest(buyUrl, buyTkl, itemId, title, imgurl,
                        new ShareCallback(this));
            } else {
                //重新获取一遍
                dataLoader.loadDetail(itemId, activityId);
            }

        } else {
            goLogin();
        }
    }


    //跳转至登录页
    public void goLogin() {

        Intent i = new Intent(this, Denglu.class);
        startActivityForResult(i, 601);
    }

    public void openTaobao() {
        // The placeholder value "无淘口令" routes the URL through the generic opener; any other value
        // goes through openTaobaoUrl.
        if (buyTkl.equals("无淘口令")) {
            UrlRouter.openUrl(this, buyUrl);
        } else {

            UrlRouter.openTaobaoUrl(this, buyUrl);
        }
    }



    /**
     * Unlike buyNow, this needs only buyUrl. It opens the platform dialog, and a missing URL
     * triggers a reload with the dialog shown.
     */
    public void copyOrBuy() {
        if (UserSession.isAuthenticated()) {
            if (buyUrl.length() > 0) {
                new PlatformDialog(this, "taobao", new PlatformCallback(this));
            } else {
                //重新获取一遍
                loadingDialog.show();
                dataLoader.loadDetail(itemId, activityId);
            }
        } else {
            Intent i = new Intent(this, Denglu.class);
            startActivityForResult(i, 601);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 601) {
            if (UserSession.isAuthenticated()) {
                //登录后重新获取数据
                loadingDialog.show();
                dataLoader.loadDetail(itemId, activityId);
            }
        }

        if (requestCode == 602) {
            // If parsing never succeeded, the first fetch is repeated through couponApi with the
            // same taoke-or-item choice as onCreate, and failView is hidden while it loads.
            if (!flagT) {
                loadingDialog.show();
                if (taokeId.length() > 0) {
                    couponApi.loadDataokeDetail(taokeId);
                } else {
                    couponApi.loadDetail(itemId, activityId);
                }

                failView.setVisibility(View.INVISIBLE);
            } else if (buyUrl.length() == 0) {
                loadingDialog.show();
                dataLoader.loadDetail(itemId, activityId);
            }
        }
    }




    /**
     * Returns true for any context, including null.
     */
    public static boolean isNetworkOk(Context context) {
        return true;
    }

    //点击大图
    public void openPicViewer(int weizhi) {
        ArrayList<String> img = new ArrayList<>();
        int startValue = (vid.length() > 0 ? 1 : 0);
        for (int i = startValue; i < imageSlider.items.size(); i++) {
            img.add(imageSlider.items.get(i).get("img"));
        }
        Intent intent = new Intent(okxiangqing.this, com.oktuliulan.OKtuliulan.MainActivity.class);
        if (vid.length() > 0) {
            intent.putExtra("weizhi", (weizhi - 1));
        } else {
            intent.putExtra("weizhi", (weizhi));
        }
        intent.putStringArrayListExtra("img", img);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens the viewer over picList at the given index; picList must not be null.
     */
    public void openImageViewer(int weizhi) {
        ArrayList<String> img = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            img.add(picList.get(i));
        }
        Intent intent = new Intent(okxiangqing.this, com.oktuliulan.OKtuliulan.MainActivity.class);

        intent.putExtra("weizhi", weizhi);
        intent.putStringArrayListExtra("img", img);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Binds the lower head sections and starts three independent loaders: the preview from
     * DouquanLoader, the seller's goods and the recommendations. They use itemId, sellerId and
     * istmall as set before initDetailView.
     */
    public void initBottomViews() {
        imageOptions = application.buildImageOptions(R.drawable.mmrr);
        avatarOptions = application.buildPlainImageOptions();

        priceBadgeLayout = headItemView.findViewById(R.id.jiangjia_bj);
        priceBadgeImage = headItemView.findViewById(R.id.jiangjia_img);
        priceBadgeText = headItemView.findViewById(R.id.jiangjia_text);

        priceBadgeLayout.setOnClickListener(new PinpaiFinishListener(this));

        commentCountText = headItemView.findViewById(R.id.xq_pinglun);
        priceLayout = headItemView.findViewById(R.id.view_detail_head_item_priceLayout);
        commentUserImage = headItemView.findViewById(R.id.xq_pinglun_user_img);
        commentUserName = headItemView.findViewById(R.id.xq_pinglun_user_name);
        commentUserText = headItemView.findViewById(R.id.xq_pinglun_user_text);
        commentUserView = headItemView.findViewById(R.id.xq_pinglun_user_dj);
        wenTagLayout = headItemView.findViewById(R.id.flowlayout);
        jhsSoldLayout = headItemView.findViewById(R.id.jhs_sbj);
        serviceView = headItemView.findViewById(R.id.xq_fuuw);
        jhsView = headItemView.findViewById(R.id.jhs);
        jhs2View = headItemView.findViewById(R.id.jhs2);
        shippingLayout = headItemView.findViewById(R.id.yunfeibeijing);
        yunfeiText = headItemView.findViewById(R.id.yunfei);
        soldText = headItemView.findViewById(R.id.yixiaoshou);
        shipFromText = headItemView.findViewById(R.id.fahuo);
        wenLayout = headItemView.findViewById(R.id.xq_wen_dj);
        couponLookView = headItemView.findViewById(R.id.chakanyouhui);
        xiuLayout = headItemView.findViewById(R.id.xq_xiu_dj);
        xiuImage1 = headItemView.findViewById(R.id.xiu_img1);
        xiuImage2 = headItemView.findViewById(R.id.xiu_img2);
        xiuImage3 = headItemView.findViewById(R.id.xiu_img3);
        xiuImage4 = headItemView.findViewById(R.id.xiu_img4);
        xiuVideo1 = headItemView.findViewById(R.id.xiu_img1_vd);
        xiuVideo2 = headItemView.findViewById(R.id.xiu_img2_vd);
        xiuVideo3 = headItemView.findViewById(R.id.xiu_img3_vd);
        xiuVideo4 = headItemView.findViewById(R.id.xiu_img4_vd);

        xiuLayout.setOnClickListener(new XiuClickListener(this));

        // The preview is requested by itemId with an empty second argument, and DouquanCallback
        // handles the result.
        new DouquanLoader(itemId, "", new DouquanCallback(this)).loadPreview();

        wenLayout.setOnClickListener(new WenClickListener(this));

        wenTi1Bg = headItemView.findViewById(R.id.xq_wen_ti1_bj);
        wenTi2Bg = headItemView.findViewById(R.id.xq_wen_ti2_bj);
        wenText = headItemView.findViewById(R.id.xq_wen);
        wenTi1Image = headItemView.findViewById(R.id.xq_wen_ti1_img);
        wenTi2Image = headItemView.findViewById(R.id.xq_wen_ti2_img);
        wenTi1Text = headItemView.findViewById(R.id.xq_wen_ti1_text);
        wenTi1Sub = headItemView.findViewById(R.id.xq_wen_ti1_xiaobiao);
        wenTi2Text = headItemView.findViewById(R.id.xq_wen_ti2_text);
        wenTi2Sub = headItemView.findViewById(R.id.xq_wen_ti2_xiaobiao);

        jhs2Image = headItemView.findViewById(R.id.jhs2_img);
        jhs2Text = headItemView.findViewById(R.id.jhs2_xb);
        jhsSecond = headItemView.findViewById(R.id.jhs_s);
        jhsFen = headItemView.findViewById(R.id.jhs_f);
        jhsMinute = headItemView.findViewById(R.id.jhs_m);
        jhsHundredth = headItemView.findViewById(R.id.jhs_hm);
        priceText2 = headItemView.findViewById(R.id.view_detail_head_item_priceTv2);
        jhsOriginalPrice = headItemView.findViewById(R.id.jhs_yuanjia);
        jhsSold = headItemView.findViewById(R.id.jhs_yiqiang);
        serviceView.setOnClickListener(new ServiceClickListener(this));
        serviceText = headItemView.findViewById(R.id.xq_fuwu_text);
        commentMoreView = headItemView.findViewById(R.id.xq_pinglun_dj);
        commentMoreView.setOnClickListener(new CommentClickListener(this));
        shopView = headItemView.findViewById(R.id.xq_dianpu);
        shopImage = headItemView.findViewById(R.id.xq_dianpu_img);
        shopNameText = headItemView.findViewById(R.id.xq_dianpu_biaoti);
        shopImage1 = headItemView.findViewById(R.id.xq_dianpu_img1);
        shopImage2 = headItemView.findViewById(R.id.xq_dianpu_img2);
        shopFen1 = headItemView.findViewById(R.id.xq_dianpu_fen1);
        shopFen2 = headItemView.findViewById(R.id.xq_dianpu_fen2);
        shopFen3 = headItemView.findViewById(R.id.xq_dianpu_fen3);
        shopText1 = headItemView.findViewById(R.id.xq_dianpu_text1);
        shopText2 = headItemView.findViewById(R.id.xq_dianpu_text2);
        shopText3 = headItemView.findViewById(R.id.xq_dianpu_text3);
        couponLookView.setOnClickListener(new CouponLookClickListener(this));
        new ShopGoodsLoader(sellerId, new ShopGoodsCallback(this)).loadFirstPage();
        recommendLoader = new CookieUtil(new RecommendCallback(this));
        recommendLoader.load(itemId, istmall);

    }

    //毫秒数拆成时、分、秒和十分之一秒
    public void updateCountdown(long m) {
        long l = m / 1000;
        int h = (int) (l / 3600);
        int m2 = (int) ((l % 3600) / 60);
        int s = (int) (l % 60);
        int hundredth = (int) ((m / 100) % 10);
        // "00" is prefixed before taking the rightmost two characters, so single digits are
        // zero-padded; for example, 5 becomes "05".
        jhsSecond.setText(StringUtils.right("00" + h, 2));
        jhsFen.setText(StringUtils.right("00" + m2, 2));
        jhsMinute.setText(StringUtils.right("00" + s, 2));
        jhsHundredth.setText(hundredth + "");
    }

    /**
     * Appending ".0.0" gives the split at least two parts even for whole numbers. "12" is rendered
     * as ¥12.0 with an enlarged integer part, and "12.5" as ¥12.5.
     */
    public String formatPriceHtml(String s) {
        String[] sp = StringUtils.split(s + ".0.0", ".");
        s = "<a>" + "\u00a5" + "</a><a><big><big>" + sp[0] + "</big></big></a><a>." + sp[1] + "</a>";
        return s;
    }

    /**
     * Renders price_last_coupon through calcCouponPrice using the raw JSON numbers; optDouble
     * yields NaN for a missing key. Any exception falls back to plain markup of s.
     */
    public String buildPriceHtml(String s) {
        String[] sp = StringUtils.split(s + ".0.0", ".");
        String html;
        try {
            html = calcCouponPrice(
                    Double.valueOf(detailJson.getJSONObject("data").optDouble("price")),
                    Double.valueOf(detailJson.getJSONObject("data").optDouble("coupon_price")),
                    Double.valueOf(detailJson.getJSONObject("data").optDouble("coupon_condition")),
                    Double.valueOf(detailJson.getJSONObject("data").optDouble("price_last_coupon")),
                    s);
        } catch (Exception e) {
            e.printStackTrace();
            // calcCouponPrice splits s without the ".0.0" padding, so a whole-number string such
            // as "12" has no sp[1] there. The indexing throws and this fallback renders ¥12.0.
            html = "<a>" + "\u00a5" + "</a><a><big><big>" + sp[0] + "</big></big></a><a>." + sp[1] + "</a>";
        }
        return html;
    }

    /**
     * Renders the after-coupon price when the list price meets the coupon condition. Otherwise it
     * works out how many pieces are needed to reach the condition and prices that bundle. If any
     * of the four values is NaN, it returns the plain markup of shijishouru, and exceptions are
     * re-thrown to buildPriceHtml.
     */
    public String calcCouponPrice(Double price, Double quan, Double manjian, Double quanhou, String shijishouru) throws Exception {
        try {
            if (manjian.isNaN()) {
                // A missing condition is treated as the coupon amount itself, so a price at least
                // equal to the coupon shows the after-coupon price.
                manjian = quan;
            }
            String[] sp = StringUtils.split(shijishouru, ".");
            String quandiyong = "<a>" + "\u00a5" + "</a><a><big><big>" + sp[0] + "</big></big></a><a>." + sp[1] + "</a>";
            if (!price.isNaN() && !quan.isNaN() && !manjian.isNaN() && !quanhou.isNaN()) {
                if (price - manjian >= 0) {
                    return quandiyong;
                } else {
                    //不满足用券条件时，按需拍几件计算价格
                    int beishu = 2;
                    if (manjian > price) {
                        beishu = (int) (manjian / price);
                    }
                    // Any remainder means one more piece is needed. For example, price 9.9,
                    // condition 30 and coupon 10 give 30 / 9.9 ≈ 3.03, so 3 + 1 = 4 pieces, and
                    // 9.9 * 4 - 10 = 29.6 is shown with "拍4件".
                    if (manjian % price > 0) {
                        beishu = beishu + 1;
                    }
                    Double xinzhi = price * beishu - quan;
                    quanhou = xinzhi;
                    // One decimal is kept for the bundle price, so 29.6 splits into "29" and "6".
                    sp = StringUtils.split(new DecimalFormat("#0.0").format(quanhou), ".");
                    quandiyong = "<a>" + "\u00a5" + "</a><a><big><big>" + sp[0] + "</big></big></a><a>." + sp[1] + "</a><small><small><a>拍" +
                            beishu + "件" + "</a></small></small>";
                    return quandiyong;
                }
            }
            return "<a>" + "\u00a5" + "</a><a><big><big>" + sp[0] + "</big></big></a><a>." + sp[1] + "</a>";
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * "低" is coloured green, "高" orange-red and every other value amber; level must not be null.
     */
    public static void setLevelColor(TextView jibie, String level) {
        if (level.equals("低")) {
            jibie.setTextColor(Color.parseColor("#2DA800"));
        } else if (level.equals("高")) {
            jibie.setTextColor(Color.parseColor("#FF4400"));
        } else {
            jibie.setTextColor(Color.parseColor("#FFB900"));
        }
    }

    /**
     * Uses the same three-way choice as setLevelColor, with the same colours at 0x20 alpha as a
     * rounded background.
     */
    public static void setLevelBackground(TextView jibie, String level) {
        if (level.equals("低")) {
            int c = AppUtil.dipToPx(10);
            jibie.setBackgroundDrawable(ShapeDrawableFactory.create(c, Color.parseColor("#202DA800"), Color.parseColor("#202DA800"), -2));
        } else if (level.equals("高")) {
            int c = AppUtil.dipToPx(10);
            jibie.setBackgroundDrawable(ShapeDrawableFactory.create(c, Color.parseColor("#20FF4400"), Color.parseColor("#20FF4400"), -2));
        } else {
            int c = AppUtil.dipToPx(10);
            jibie.setBackgroundDrawable(ShapeDrawableFactory.create(c, Color.parseColor("#20FFB900"), Color.parseColor("#20FFB900"), -2));
        }
    }

    final TextView createBrokerageTag(String text) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#5F646E"));
        int c = AppUtil.dipToPx(15);
        textView.setBackgroundDrawable(ShapeDrawableFactory.create(c, Color.parseColor("#FDECEA"), Color.parseColor("#FDECEA"), -2));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        int topBottom = BGAFlowLayout.a(okxiangqing.this, 5);
        int leftright = BGAFlowLayout.a(okxiangqing.this, 10);
        textView.setPadding(leftright, topBottom, leftright, topBottom);
        textView.setText(text);
        return textView;
    }
}
