/*
 * Shows one goods detail screen, built either straight from a JSON string in the launching Intent
 * or, on the animated path, from a detail fetched by a GoodsDetailLoader while a cached bitmap
 * animates into place and onDetailReady waits for two readiness flags. initDetailView inflates the
 * layout and sets up a six-span grid RecyclerView whose adapter list starts with two marker items.
 * It then runs initHeaderViews, initShopViews and bindDetail in that order, because each uses
 * views or objects the one before created. bindDetail fills the header from the JSON's data
 * object: slider images, coupon, prices, brokerage, savings text and a share text block. Buy,
 * share and coupon clicks go through login (request code 601) and reload the detail when no buy
 * URL is known. Handlers made in the constructor carry delayed messages that finish and onDestroy
 * remove.
 */
package com.lormemex.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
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
import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.df.hzn.R;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.zsq.duihua.DetailDialog;
import com.lormemex.zsq.duihua.PlatformDialog;
import com.lormemex.banner.keshi.ok新爱奇艺轮播;
import com.lormemex.zsq.keshi.select.TextSelectionCallback;
import com.lormemex.zsq.keshi.select.helper.SelectionListener;
import com.lormemex.zsq.keshi.select.helper.TextSelectionHelper;
import com.lormemex.zsq.net.goods.AuthDialogController;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.pinduoduo.GoodsDetailLoader;
import com.lormemex.zsq.pinduoduo.ShopInfoLoader;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.ShapeDrawableFactory;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.data.CartStore;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.lib.ui.util.CopyHelper;
import com.lib.ui.util.ScreenUtil;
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

/**
 * Implements CopyHelper.CopyCallback so that bindDetail can hand this activity to
 * TextSelectionHelper as its copy callback, which leads to onCopy.
 */
public class okxiangqingpdd extends okActivity implements CopyHelper.CopyCallback {
   /**
    * When non-empty, slider item 0 is treated as a separate first slide: updateImageIndicator
    * switches tabs on it, and openSmallGallery leaves it out and shifts the index by one.
    */
   String promoText = "";
   /**
    * Zero selects building from the Intent's json2 extra; nonzero selects the animated path that
    * fetches the detail. onCreate forces zero when reading extras fails, item_id is null, or dgw
    * or dgh is 0.
    */
   int launchType = 0;
   String authUrl = "";
   String searchId = "";
   /**
    * Receives message 0 four seconds after a successful onDetailReady; finish removes that
    * message.
    */
   Handler delayHandler;
   boolean smallImagesReady = false;
   /**
    * priceReady and headerReady must both be true before onDetailReady parses responseJson; until
    * then its calls have no effect.
    */
   boolean priceReady = false;
   /**
    * Holds the result of the last parseDetail call made by onDetailReady.
    */
   boolean detailParsed = false;
   boolean headerReady = false;
   /**
    * RGB hex text with no alpha and no '#'; initDetailView puts "#00" in front to make a fully
    * transparent colour. The default is replaced by the theme colour.
    */
   public String bgColorHex;
   public Drawable titleBarBg;
   String pendingText = "";
   RelativeLayout rootLayout;
   ImageView mainImage;
   View mainImageMid;
   View mainImageBg;
   LinearLayout titleBar;

   View placeholderView;
   View errorView;
   View detailView;
   /**
    * Replaced by a new dialog in initDetailView, so code that runs later shows the newer one.
    */
   LoadingDialog loadingDialog;
   String goodId;
   String title;
   /**
    * Null until bindDetail runs and then never null, since optString gives "" for a missing key;
    * an empty value makes buy, share and coupon clicks reload the detail instead.
    */
   String buyUrl;
   String pageUrl;
   String goodDesc;
   String goodTitle;
   TextSelectionCallback copyCallback;

   SelectionListener selectionListener;
   double currentPrice;
   DetailDialog detailDialog;

   // Views - Top bar
   TextView titleText;
   ImageView backBtn;
   ImageView moreBtn;

   // Views - Head
   RelativeLayout headPicLayout;
   LinearLayout headPicContainer;
   TextView picCounterTv;
   ok新爱奇艺轮播 imageSlider;
   TextView priceTv;
   TextView originalPriceTv;
   TextView titleTv;
   TextView salesTv;
   BGAFlowLayout tagFlow;
   TextView brokerageTv;
   TextView lotteryTv;
   TextView shareTv;
   TextView descTv;
   View brokerageBg;
   TextView couponAmountTv;
   TextView couponTimeTv;
   TextView lookTv;
   RecyclerView recyclerView;
   View copyTextBtn;
   ImageView favIcon;
   View lotteryLayout;
   ImageView videoIcon;
   TextView pictureTab;
   TextView videoTab;
   View bannerBg;

   // Views - Shop info
   private View couponRow;
   View couponBg;
   ImageView couponImg;
   TextView couponTv;
   View descBg;
   TextView shopNameTv;
   TextView soldTv;
   TextView shipFromTv;
   TextView shippingTv;
   View shippingBg;
   View wenDj;
   View wenTi1Bg;
   View wenTi2Bg;
   TextView wenTv;
   ScaleImageView wenTi1Img;
   TextView wenTi1Text;
   TextView wenTi1Sub;
   ScaleImageView wenTi2Img;
   TextView wenTi2Text;
   TextView wenTi2Sub;
   View serviceBg;
   TextView serviceTv;
   TextView jhsSbj;
   BGAFlowLayout tagFlow2;
   TextView pricePlaceholderTv;
   TextView jhsOriginalPriceTv;
   TextView jhsSoldTv;
   AutofitTextView jhsS;
   AutofitTextView jhsF;
   AutofitTextView jhsM;
   AutofitTextView jhsHm;
   View jhsView;
   View jhs2View;
   ScaleImageView jhs2Img;
   TextView jhs2Xb;
   View commentBg;
   TextView commentTv;
   ImageView commentUserImg;
   TextView commentUserName;
   TextView commentText;
   LinearLayout commentUserLevelLayout;
   View shopBg;
   ImageView shopImg;
   LinearLayout headView;
   ScaleImageView shopImg1;
   ScaleImageView shopImg2;
   TextView shopFen1;
   TextView shopFen2;
   TextView shopFen3;
   TextView shopText1;
   TextView shopText2;
   TextView shopText3;
   View priceLayout;
   DisplayImageOptions smallImageOptions;
   DisplayImageOptions largeImageOptions;
   public String copyText = "";
   /**
    * Static, so every instance shares it; onCreate reads it once as the image for the enter
    * animation and uses a placeholder drawable when it is null.
    */
   public static Bitmap cachedBitmap = null;
   boolean imagesExpanded = true;
   /**
    * Set in initDetailView to screen width minus a tenth, e.g. 1080 px gives 1080 - 108 = 972.
    */
   int scrollThreshold = 0;
   boolean firstScroll = true;
   RecyclerView.OnScrollListener scrollListener;

   // Countdown
   ShopInfoLoader shopInfoLoader;
   long countdownMs = 0L;
   long countdownBaseMs = 0L;
   Handler countdownHandler;
   long elapsedMs = 0L;
   Handler priceHandler;

   // Detail data
   JSONObject detailJson;
   HomeFeedAdapter adapter;
   GoodsDetailLoader detailLoader;
   GoodsDetailLoader primaryLoader;
   TranslateAnimation slideAnim;
   View.OnTouchListener chumoTouchListener;
   /**
    * Set by markNeedRefresh and cleared by every onResume.
    */
   boolean needRefresh;
   MotionEvent lastTouchEvent;
   Drawable arrowDownDrawable;
   Drawable arrowUpDrawable;
   SpanGridLayoutManager gridLayoutManager;
   /**
    * Null until initDetailView reads good_detail_images; showDetailImages returns early while it
    * is null.
    */
   List<String> detailImages;
   /**
    * Read by onDetailReady; when it is null, parseDetail catches the exception and returns false.
    */
   JSONObject responseJson;

   /**
    * Handlers and listeners are given this activity so they can reach its fields; each instance
    * gets its own.
    */
   public okxiangqingpdd() {
      this.delayHandler = new HideLoadingHandler(this);
      this.bgColorHex = "FFFFFF";
      this.copyCallback = new InputCallback2(this);
      this.selectionListener = new SelectionListenerImpl(this);
      this.chumoTouchListener = new ChumoTouchListener(this);
      this.copyText = "";
      this.scrollListener = new DetailScrollListener(this);
      this.countdownHandler = new CountdownHandler(this);
      this.priceHandler = new PriceRefreshHandler(this);
      this.needRefresh = false;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Releases the router SDK, then removes pending message 0 from the countdown and price
      // handlers so neither runs after destruction; any exception is printed and ignored.
      UrlRouter.destroySdk();
      try {
         this.countdownHandler.removeMessages(0);
         this.priceHandler.removeMessages(0);
      } catch (Exception exp) {
         exp.printStackTrace();
      }
   }

   @Override
   public void finish() {
      super.finish();
      try {
         // The delayHandler message goes first. primaryLoader is created only on the animated
         // path, so on the other path the next line throws NullPointerException into the catch and
         // nothing after it runs.
         this.delayHandler.removeMessages(0);
         this.primaryLoader.setSilent(true);
      } catch (Exception exp) {
         exp.printStackTrace();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_xiangqing_x);
      this.loadingDialog = new LoadingDialog(this);
      // The prompt text means "fetching data".
      this.loadingDialog.setPrompt((CharSequence)"获取资料中...");
      StatusBarHelper.fitStatusBar(this, new View[]{this.findViewById(R.id.chenjin)});
      this.mainImage = (ImageView)this.findViewById(R.id.avater);
      this.mainImageMid = this.findViewById(R.id.avater_zhong);
      this.mainImageBg = this.findViewById(R.id.avater_di);
      this.rootLayout = (RelativeLayout)this.findViewById(R.id.abc);
      this.placeholderView = this.findViewById(R.id.abc2);
      this.errorView = this.findViewById(R.id.yanzhengshibai);
      this.errorView.setVisibility(View.INVISIBLE);
      this.errorView.setOnClickListener(new RetryClickListener(this));
      // Snapshot of the static bitmap so later changes to cachedBitmap don't affect this launch.
      Bitmap bm = cachedBitmap;
      int offsetX = 0;
      int offsetY = 0;
      int offsetW = 0;
      int offsetH = 0;

      try {
         // Bundle.getInt returns 0 for a missing key. If getExtras() is null the exception lands
         // in the catch, which sets launchType to 0.
         this.launchType = this.getIntent().getExtras().getInt("leixing");
         if(this.launchType != 0) {
            offsetX = this.getIntent().getExtras().getInt("dgw");
            offsetY = this.getIntent().getExtras().getInt("dgh");
            offsetW = this.getIntent().getExtras().getInt("dgx");
            offsetH = this.getIntent().getExtras().getInt("dgy");
         }

         this.goodId = this.getIntent().getExtras().getString("item_id");
         // Without item_id there is nothing to fetch, so the Intent path is used and searchId is
         // cleared just below.
         if(this.goodId == null) {
            this.launchType = 0;
         }

         this.searchId = this.getIntent().getExtras().getString("search_id");
         if(this.goodId == null) {
            this.searchId = "";
         }
      } catch (Exception exp) {
         exp.printStackTrace();
         this.launchType = 0;
      }

      // A zero dgw or dgh can't describe a start rectangle, so the screen is built from the Intent
      // instead of animating.
      if(offsetX == 0 || offsetY == 0) {
         this.launchType = 0;
      }

      ImageView backBtn= (ImageView)this.findViewById(R.id.houtui);
      backBtn.setColorFilter(Color.parseColor("#FFFFFF"));
      backBtn.setOnClickListener(new BackClickListener(this));
      // A translucent black shape (alpha 0x60) behind the white-tinted back icon; initDetailView
      // gives its own back button the same look.
      backBtn.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dpToPx(20), Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));
      if(this.launchType == 0) {
         this.placeholderView.setVisibility(View.GONE);
         // May call finish and leave detailView null, which the following check covers.
         this.loadFromIntent();
         if(this.detailView != null) {
            // Index 0 puts the detail view first among rootLayout's children, so it draws beneath
            // the ones already there.
            this.rootLayout.addView(this.detailView, 0, new RelativeLayout.LayoutParams(-1, -1));
         }
      } else {
         int sw = ScreenUtil.getScreenSize(this)[0];
         int cw = sw;
         if(bm != null) {
            cw = sw;
            // With a bitmap, the start width is dgw unless dgw + dgh equals 2; e.g. sw = 1080 and
            // dgw = 540 gives scale 0.5, so the image grows from half size to full size.
            if(offsetX + offsetY != 2) {
               cw = offsetX;
            }
         }

         // Moves from the absolute point (dgx, dgy) to zero offset over 400 ms, while the scale
         // below runs 500 ms around the same pivot.
         this.slideAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, (float)offsetW, TranslateAnimation.ABSOLUTE, 0.0F, TranslateAnimation.ABSOLUTE, (float)offsetH, TranslateAnimation.ABSOLUTE, 0.0F);
         this.slideAnim.setDuration(400L);
         float scale = (float)cw / (float)sw;
         ScaleAnimation scaleAnim = new ScaleAnimation(scale, 1.0F, scale, 1.0F, ScaleAnimation.ABSOLUTE, (float)offsetW, ScaleAnimation.ABSOLUTE, (float)offsetH);
         AnimationSet animSet = new AnimationSet(false);
         animSet.addAnimation(this.slideAnim);
         scaleAnim.setDuration(500L);
         DecelerateInterpolator interp = new DecelerateInterpolator();
         animSet.setInterpolator(interp);
         // setFillAfter keeps the final transform in place after the animation ends.
         animSet.setFillAfter(true);
         animSet.addAnimation(scaleAnim);
         animSet.setInterpolator(interp);
         animSet.setAnimationListener(new AnimationEndListener2(this));

         try {
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams)this.mainImage.getLayoutParams();
            // Height equal to the screen width makes the image area square, matching the
            // full-width end of the scale.
            params.height = sw;
            this.mainImage.setLayoutParams(params);
         } catch (Exception exp) {
            exp.printStackTrace();
         }

         this.mainImage.setVisibility(View.INVISIBLE);
         if(bm == null) {
            this.mainImage.setImageResource(R.drawable.mmrr);
         } else {
            this.mainImage.setImageBitmap(bm);
         }

         this.mainImage.startAnimation(animSet);
         Animation navAnim = AnimationUtils.loadAnimation(this, R.anim.ok_xinshangpin_slide_in_top);
         backBtn.startAnimation(navAnim);
         AlphaAnimation alphaAnim = new AlphaAnimation(0.0F, 1.0F);
         alphaAnim.setFillAfter(true);
         alphaAnim.setDuration(400L);
         this.mainImageMid.startAnimation(alphaAnim);
         this.mainImageBg.startAnimation(alphaAnim);
         // The fetched detail arrives through DataCallback; finish later sets this loader silent.
         this.primaryLoader = new GoodsDetailLoader(new DataCallback(this));
         this.primaryLoader.loadDetail(this.goodId, this.searchId);
      }

   }

   /**
    * Parses responseJson and builds the detail view, but only when both readiness flags are set;
    * on a parse failure it dismisses the loading dialog and shows the retry view.
    */
   public void onDetailReady() {
      if(this.headerReady && this.priceReady) {
         this.detailParsed = this.parseDetail(this.responseJson);
         if(!this.detailParsed) {
            this.loadingDialog.dismiss();
            this.errorView.setVisibility(View.VISIBLE);
         } else {
            this.initDetailView();
            this.delayHandler.sendEmptyMessageDelayed(0, 4000L);
            if(this.detailView != null) {
               // ViewGroup.addView throws IllegalStateException for a child that already has a
               // parent, so any parent is removed first.
               ViewParent p = this.detailView.getParent();
               if(p != null) {
                  ((ViewGroup)p).removeView(this.detailView);
               }

               this.rootLayout.addView(this.detailView, 0, new RelativeLayout.LayoutParams(-1, -1));
            }
         }

      }
   }

   /**
    * Returns true only when data has a non-empty good_id. A missing data, good_id or good_title
    * makes getString throw and returns false. detailJson and the fields read before the failure
    * keep their new values even when the result is false.
    */
   boolean parseDetail(JSONObject json) {
      boolean fine = false;
      try {
         this.detailJson = json;
         JSONObject data = this.detailJson.getJSONObject("data");
         this.goodId = data.getString("good_id");
         this.goodTitle = data.getString("good_title");
         // optString gives "" for a missing good_desc, so goodDesc is never null after this.
         this.goodDesc = data.optString("good_desc");
      } catch (Exception exp) {
         exp.printStackTrace();
         return fine;
      }

      if(this.goodId.length() != 0) {
         fine = true;
      }

      return fine;
   }

   /**
    * Reads the same fields as parseDetail from the json2 extra; any exception or an empty good_id
    * calls finish and leaves detailView null.
    */
   void loadFromIntent() {
      try {
         this.detailJson = new JSONObject(this.getIntent().getExtras().getString("json2"));
         JSONObject data = this.detailJson.getJSONObject("data");
         this.goodId = data.getString("good_id");
         this.goodTitle = data.getString("good_title");
         this.goodDesc = data.optString("good_desc");
      } catch (Exception exp) {
         exp.printStackTrace();
         this.finish();
         return;
      }

      if(this.goodId.length() == 0) {
         this.finish();
      } else {
         this.initDetailView();
      }

   }

   void initDetailView() {
      // Inflates a fresh view on each call; the caller attaches it to rootLayout.
      this.detailView = LayoutInflater.from(this).inflate(R.layout.activity_xiangqing, (ViewGroup)null);
      StatusBarHelper.fitStatusBar(this, new View[]{this.detailView.findViewById(R.id.chenjin)});
      (new StatusBarHelper(this)).setStatusBarColor(Color.parseColor("#00000000"), this.detailView.findViewById(R.id.chenjin));
      this.loadingDialog = new LoadingDialog(this);
      this.loadingDialog.setPrompt((CharSequence)"获取资料中...");
      this.bgColorHex = ThemeHelper.getThemeColorText();
      this.titleBarBg = ThemeHelper.getTopBackground(this);
      this.titleBar = (LinearLayout)this.detailView.findViewById(R.id.biaotis);
      this.titleBar.setBackground(this.titleBarBg);
      // The title bar background starts fully transparent, and the title text is made transparent
      // too by the "#00" prefix below.
      this.titleBar.getBackground().setAlpha(0);
      this.titleText = (TextView)this.detailView.findViewById(R.id.text);
      this.titleText.setTextColor(Color.parseColor("#00" + this.bgColorHex));
      AppUtils.applyFont(this.titleText, "BigYoungBoldGB.TTF");
      this.backBtn = (ImageView)this.detailView.findViewById(R.id.houtui);
      this.backBtn.setColorFilter(Color.parseColor("#FFFFFF"));
      this.moreBtn = (ImageView)this.detailView.findViewById(R.id.gengduo);
      this.backBtn.setOnClickListener(new FinishClickListener4(this));
      this.moreBtn.setOnClickListener(new SwitchClickListener3(this));
      this.backBtn.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dpToPx(20), Color.parseColor("#60000000"), Color.parseColor("#60000000"), -2));
      // Records this good's JSON in FavoriteStore with type 2 each time the view is built.
      FavoriteStore.getInstance(this).save(this.goodId, this.detailJson.toString(), 2);
      this.detailLoader = new GoodsDetailLoader(new ListCallback(this));
      this.recyclerView = (RecyclerView)this.detailView.findViewById(R.id.rongqi);
      // Six spans per row; GridSpanSizeLookup2 decides how many each item takes.
      this.gridLayoutManager = new SpanGridLayoutManager(this, 6);
      this.recyclerView.setLayoutManager(this.gridLayoutManager);
      this.gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup2(this));
      this.recyclerView.addItemDecoration(new GridItemDecoration2(this));
      this.adapter = new HomeFeedAdapter(this);
      this.adapter.cardMode = true;
      this.adapter.setShowHeader(false);
      this.recyclerView.setAdapter(this.adapter);
      this.adapter.setPositionListener(new IndexCallback(this));
      this.scrollThreshold = this.getScreenWidth() - this.getScreenWidth() / 10;
      this.recyclerView.setOnScrollListener(this.scrollListener);
      // The adapter list starts as two marker items, -11 first and -121 last. showDetailImages
      // inserts between them and collapseDetailImages removes back down to them, so the list
      // always keeps at least these two.
      JSONObject obj = new JSONObject();

      try {
         obj.put("hunhe", -11);
         this.adapter.primaryItems.add(obj);
      } catch (JSONException exp) {
         exp.printStackTrace();
      }

      JSONObject obj2 = new JSONObject();

      try {
         obj2.put("hunhe", -121);
         this.adapter.primaryItems.add(obj2);
      } catch (JSONException exp) {
         exp.printStackTrace();
      }

      // Order matters: initHeaderViews needs adapter and detailView, initShopViews needs headView,
      // and bindDetail uses views from both.
      this.initHeaderViews();
      this.initShopViews();
      this.bindDetail(this.detailJson, true);
      List<String> imageList = new ArrayList<>();

      try {
         // If good_detail_images is missing, the catch skips both branches, detailImages keeps its
         // old value and lookTv keeps its layout text.
         JSONArray arr = this.detailJson.getJSONObject("data").getJSONArray("good_detail_images");

         for(int i = 0; i < arr.length(); ++i) {
            imageList.add(arr.getString(i));
         }

         this.detailImages = imageList;
         // Detail images start expanded when the network check passes and collapsed otherwise;
         // imagesExpanded records which one.
         if(okxiangqing.isNetworkOk(this)) {
            this.imagesExpanded = true;
            this.showDetailImages();
         } else {
            this.imagesExpanded = false;
            this.collapseDetailImages();
         }
      } catch (JSONException exp) {
         exp.printStackTrace();
      }

      this.detailLoader.loadLikeGoods();
   }

   public int getScreenWidth() {
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      return metrics.widthPixels;
   }

   /**
    * Inserts one item per image at size - 1, just before the last marker, so order is kept; e.g.
    * three images turn [A, B] into [A, img0, img1, img2, B]. Each item has marker -14, its index
    * as xvhao and its URL as img.
    */
   protected void showDetailImages() {
      if(this.detailImages == null) {
         return;
      }

      for(int i = 0; i < this.detailImages.size(); ++i) {
         JSONObject obj = new JSONObject();

         try {
            obj.put("hunhe", -14);
            obj.put("xvhao", i);
            obj.put("img", this.detailImages.get(i));
            this.adapter.primaryItems.add(this.adapter.primaryItems.size() - 1, obj);
         } catch (JSONException exp) {
            exp.printStackTrace();
         }
      }

      this.adapter.refreshAll();
      // The text means "view item details (tap to collapse)"; the down arrow uses the bounds set
      // in initHeaderViews.
      this.lookTv.setText(Html.fromHtml("查看宝贝详情<font color=\'#fe4949\'>(点击可收缩)</font>"));
      this.lookTv.setCompoundDrawables((Drawable)null, (Drawable)null, this.arrowDownDrawable, (Drawable)null);
   }

   /**
    * Removes index 1 until only the two markers remain, e.g. five items become two.
    */
   protected void collapseDetailImages() {
      while(this.adapter.primaryItems.size() > 2) {
         this.adapter.primaryItems.remove(1);
      }

      this.adapter.refreshAll();
      // The text means "view item details (tap to expand)", shown with the up arrow.
      this.lookTv.setText(Html.fromHtml("查看宝贝详情<font color=\'#fe4949\'>(点击可展开)</font>"));
      this.lookTv.setCompoundDrawables((Drawable)null, (Drawable)null, this.arrowUpDrawable, (Drawable)null);
   }

   /**
    * Fills the header and bottom bar from json's data object. With needSmallImages it also loads
    * the slider; data errors are printed and leave the views as they were.
    */
   public void bindDetail(JSONObject json, boolean needSmallImages) {
      if(needSmallImages) {
         this.headPicLayout.setVisibility(View.VISIBLE);

         try {
            JSONArray arr = json.getJSONObject("data").getJSONArray("good_small_images");
            if(arr.length() > 0) {
               for(int i = 0; i < arr.length(); ++i) {
                  this.imageSlider.appendItem(arr.getString(i), "", "", "", 0, "");
               }

               // start is called after adding at least one image. The check below also calls it
               // when fewer than two items exist, which covers an empty or missing array.
               this.imageSlider.start(600000);
            }
         } catch (JSONException exp) {
            exp.printStackTrace();
         }

         if(this.imageSlider.items.size() < 2) {
            this.imageSlider.start(600000);
         }

         this.imageSlider.setLoop(false);
         // Shows the indicator for slide 0, hides the banner background and shows the counter
         // text.
         this.updateImageIndicator(0);
         this.bannerBg.setVisibility(View.GONE);
         this.picCounterTv.setVisibility(View.VISIBLE);
      }

      try {
         JSONObject data = json.getJSONObject("data");
         String titleHtml = data.optString("good_title");
         this.title = data.optString("good_title");
         this.authUrl = data.optString("auth_url");
         DecimalFormat df = new DecimalFormat("#0.00");
         double saveMoney = 0.0D;
         // A coupon counts when coupon_price is non-empty and not "0", "0.0" or "0.00"; e.g.
         // "5.00" is shown as ¥5 with the ".00" removed and adds 5 to saveMoney.
         if(!data.optString("coupon_price").equals("0") && !data.optString("coupon_price").equals("0.0") && !data.optString("coupon_price").equals("0.00") && data.optString("coupon_price").length() != 0) {
            this.couponRow.setVisibility(View.VISIBLE);
            this.couponAmountTv.setText(Html.fromHtml("<a>\u00a5</a><big><big><big><a>" + StringUtils.replace(data.optString("coupon_price"), ".00", "") + "</a></big></big></big><a>元优惠券</a>"));
            // Appending "000" multiplies a whole-seconds timestamp by 1000 before
            // TimeUtil.formatDate gets it.
            this.couponTimeTv.setText("使用期限:\n" + TimeUtil.formatDate(data.optString("coupon_start") + "000") + "-" + TimeUtil.formatDate(data.optString("coupon_end") + "000"));

            try {
               saveMoney = Double.parseDouble(data.optString("coupon_price"));
            } catch (NumberFormatException exp) {
               exp.printStackTrace();
            }

            // parseDouble accepts "NaN", so NaN is reset to 0 to keep the savings sum a number.
            if(Double.isNaN(saveMoney)) {
               saveMoney = 0.0D;
            }
         } else {
            this.couponAmountTv.setText("暂无优惠券");
            this.couponTimeTv.setText("");
            this.couponTimeTv.setVisibility(View.GONE);
         }

         // HtmlImageGetter supplies drawables for any img tags in the title HTML.
         this.titleTv.setText(Html.fromHtml(titleHtml, new HtmlImageGetter(this), null));
         this.priceTv.setText(Html.fromHtml(this.formatPriceHtml(data.optString("good_price_last_coupon"))));

         try {
            this.currentPrice = Double.parseDouble(data.optString("good_price_last_coupon"));
            if(Double.isNaN(this.currentPrice)) {
               this.currentPrice = 0.0D;
            }

            // Updates this good in CartStore, then colours the price-drop row and sets its text to
            // "added" when the good is in the store and "price drop alert" otherwise.
            CartStore.getInstance(AppContext.get()).update(this.goodId, json.toString(), 2);
            if(CartStore.getInstance(AppContext.get()).contains(this.goodId)) {
               this.couponImg.setColorFilter(ContextCompat.getColor(this, R.color.appzhuse));
               this.couponTv.setText("已添加");
               this.couponTv.setTextColor(ContextCompat.getColor(this, R.color.appzhuse));
            } else {
               this.couponImg.setColorFilter(0);
               this.couponTv.setText("降价通知");
               this.couponTv.setTextColor(Color.parseColor("#2E2D2D"));
            }

            if(this.currentPrice > 5.0D) {
               this.couponBg.setVisibility(View.GONE);
            } else {
               this.couponBg.setVisibility(View.GONE);
            }
         } catch (NumberFormatException exp) {
            exp.printStackTrace();
         }

         this.originalPriceTv.setText("原价" + data.optString("good_price"));
         // Paint flag 16 is STRIKE_THRU_TEXT_FLAG, crossing out the original price.
         this.originalPriceTv.getPaint().setFlags(16);
         this.lotteryTv.setText("购买");
         this.salesTv.setText("已售" + data.optString("moth_amount"));
         this.buyUrl = data.optString("buy_url");
         this.pageUrl = data.optString("url");
         // Brokerage is shown only when buy_brokerage exists, parses as a number and is above 0;
         // otherwise the share button just reads "share".
         if(data.has("buy_brokerage")) {
            double brokerage = data.optDouble("buy_brokerage");
            boolean isNan = Double.isNaN(brokerage);
            if(!isNan && brokerage > 0.0D) {
               this.brokerageBg.setVisibility(View.VISIBLE);
               this.brokerageTv.setText("\u00a5" + data.optString("buy_brokerage"));
               this.shareTv.setText("分享奖\n\u00a5" + data.optString("buy_brokerage"));
               // The value is parsed again from the string; if that fails it stays 0 and adds
               // nothing to saveMoney.
               brokerage = 0.0D;

               try {
                  brokerage = Double.parseDouble(data.optString("buy_brokerage"));
               } catch (NumberFormatException exp) {
                  exp.printStackTrace();
               }

               if(!Double.isNaN(brokerage)) {
                  saveMoney += brokerage;
               }
            } else {
               this.brokerageBg.setVisibility(View.GONE);
               this.shareTv.setText("分享");
            }
         } else {
            this.brokerageBg.setVisibility(View.GONE);
            this.shareTv.setText("分享");
         }

         // saveMoney is coupon plus brokerage, e.g. 5 + 1.2 prints "省6.20元" using #0.00. A missing
         // predict_promotion_rate gives -1, so only an explicit 0 shows the no-rebate text.
         if(saveMoney > 0.0D) {
            if(data.optInt("predict_promotion_rate", -1) == 0) {
               this.lotteryTv.setText(Html.fromHtml("<small><a>立即购买</small><a><br/>比价无返利"));
            } else {
               this.lotteryTv.setText(Html.fromHtml("<small><a>立即购买</small><a><br/>省" + df.format(saveMoney) + "元"));
            }
         }

         if(FavoriteStore.getInstance(this).contains(this.goodId)) {
            this.favIcon.setSelected(true);
         } else {
            this.favIcon.setSelected(false);
         }

         // Html.fromHtml renders tags in good_desc; an empty value hides the view, but the share
         // text below makes it visible again.
         if(this.goodDesc.length() > 0) {
            this.descTv.setVisibility(View.VISIBLE);
            this.descTv.setText(Html.fromHtml(this.goodDesc));
         } else {
            this.descTv.setVisibility(View.GONE);
         }

         // optDouble returns NaN for a missing or non-numeric value, so both prices fall back to
         // 0.
         double price = data.optDouble("good_price");
         if(Double.isNaN(price)) {
            price = 0.0D;
         }

         double couponPrice = data.optDouble("good_price_last_coupon");
         if(Double.isNaN(couponPrice)) {
            couponPrice = 0.0D;
         }

         // Example: price 20 and coupon price 15 give lines with 20.00, 15.00 and a saving of
         // 5.00, followed by the buy URL.
         String qmqShare = this.title + "\n--------------------\n" + "◆原价:" + df.format(price) + "元\n" + "◆券后价:" + df.format(couponPrice) + "元\n" + "◆节省:" + df.format(price - couponPrice) + "元\n--------------------\n" + "领券链接:" + this.buyUrl;
         this.descTv.setVisibility(View.VISIBLE);
         this.descTv.setText(qmqShare);
         this.detailView.findViewById(R.id.chumo).setOnTouchListener(this.chumoTouchListener);
         // Makes the title selectable; this activity is the copy callback, so copying runs onCopy.
         TextSelectionHelper helper = new TextSelectionHelper(this.titleTv);
         helper.setCopyCallback(this).setSelectionListener(this.selectionListener).setSelectedColor(this.getResources().getColor(R.color.selected_blue)).setCursorHandleSize(20.0F).setCursorHandleColor(this.getResources().getColor(R.color.cursor_handle_color)).build().setCallback(this.copyCallback);
         // Upgrade tags appear only when UserSession.getOrder() is above 100 and next_grade_name
         // is non-empty; the tag flow is cleared first so repeated binds don't stack tags.
         if(UserSession.getOrder() > 100 && data.optString("next_grade_name").length() > 0) {
            this.tagFlow.removeAllViews();
            this.tagFlow.setVisibility(View.VISIBLE);
            this.tagFlow.addView(this.createTagView("升级" + data.optString("next_grade_name") + "可赚佣金：" + data.optString("next_grade_buy_brokerage")), new ViewGroup.MarginLayoutParams(-2, -2));
            if(data.has("buy_brokerage")) {
               this.tagFlow.addView(this.createTagView("预估佣金：" + data.optString("buy_brokerage")), new ViewGroup.MarginLayoutParams(-2, -2));
            }
         }
      } catch (JSONException exp) {
         exp.printStackTrace();
      }

   }

   /**
    * Builds a single-line, end-ellipsized red tag for tagFlow.
    */
   private TextView createTagView(String text) {
      TextView tv = new TextView(this);
      tv.setTextColor(Color.parseColor("#fe4949"));
      tv.setBackgroundResource(R.drawable.shape_bg_home_money);
      tv.setGravity(Gravity.CENTER);
      tv.setSingleLine(true);
      tv.setEllipsize(TextUtils.TruncateAt.END);
      int pad = BGAFlowLayout.a(this, 3.0F);
      int hPad = BGAFlowLayout.a(this, 8.0F);
      tv.setPadding(hPad, pad, hPad, pad);
      tv.setTextSize(14.0F);
      tv.setText(text);
      return tv;
   }

   @Override
   public void onCopy(int start, int end) {
      AppUtil.copyToClipboard(Sousuo.cleanText(this.copyText));
      AppUtil.showToast("已复制");
   }

   /**
    * Needs adapter and detailView to exist already. The header is inflated and added to the
    * adapter's container layout; the bottom-bar views are looked up in detailView.
    */
   public void initHeaderViews() {
      this.arrowUpDrawable = this.getResources().getDrawable(R.drawable.nav_up);
      this.arrowDownDrawable = this.getResources().getDrawable(R.drawable.nav_below);
      // setCompoundDrawables draws with the bounds given, so each arrow gets bounds from its own
      // minimum size before being used.
      this.arrowUpDrawable.setBounds(0, 0, this.arrowUpDrawable.getMinimumWidth(), this.arrowUpDrawable.getMinimumHeight());
      this.arrowDownDrawable.setBounds(0, 0, this.arrowDownDrawable.getMinimumWidth(), this.arrowDownDrawable.getMinimumHeight());
      this.headView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.view_detail_head_item, null);
      this.couponRow = this.headView.findViewById(R.id.lingquandabeijing);
      this.adapter.containerHolder.layout.addView(this.headView, -1, -2);
      this.headPicLayout = (RelativeLayout)this.headView.findViewById(R.id.view_detail_head_item_picRl);
      this.headPicContainer = (LinearLayout)this.headView.findViewById(R.id.view_detail_head_item_picRl1);
      this.picCounterTv = (TextView)this.headView.findViewById(R.id.view_detail_head_item_picTv);
      this.priceTv = (TextView)this.headView.findViewById(R.id.view_detail_head_item_priceTv);
      this.originalPriceTv = (TextView)this.headView.findViewById(R.id.view_detail_head_item_originalPriceTv);
      this.titleTv = (TextView)this.headView.findViewById(R.id.view_detail_head_item_titleTv);
      this.tagFlow = (BGAFlowLayout)this.headView.findViewById(R.id.flowlayout3);
      this.salesTv = (TextView)this.headView.findViewById(R.id.view_detail_head_item_montheTv);
      this.brokerageBg = this.detailView.findViewById(R.id.view_detail_head_item_moneyTv_bj);
      this.brokerageTv = (TextView)this.detailView.findViewById(R.id.view_detail_head_item_moneyTv);
      this.lotteryTv = (TextView)this.detailView.findViewById(R.id.fragment_detail_lotteryTv);
      this.shareTv = (TextView)this.detailView.findViewById(R.id.fragment_detail_shareTv);
      this.couponAmountTv = (TextView)this.headView.findViewById(R.id.yongquan_jine);
      this.couponTimeTv = (TextView)this.headView.findViewById(R.id.yongquan_shijian);
      AppUtils.applyFont(this.couponAmountTv, "bold.otf");
      AppUtils.applyFont(this.lotteryTv, "bold.otf");
      AppUtils.applyFont(this.shareTv, "bold.otf");
      this.headView.findViewById(R.id.lingquandabeijing).setOnClickListener(new ReloadClickListener6(this));
      this.lookTv = (TextView)this.headView.findViewById(R.id.view_detail_head_item_lookTv);
      this.descTv = (TextView)this.headView.findViewById(R.id.tuijian);
      this.copyTextBtn = this.headView.findViewById(R.id.fuzhi_wenan);
      this.copyTextBtn.setOnClickListener(new CopyTextClickListener(this));
      this.videoIcon = (ImageView)this.headView.findViewById(R.id.view_detail_head_item_videoIv);
      this.bannerBg = this.headView.findViewById(R.id.xzhishi_beijing);
      this.videoTab = (TextView)this.headView.findViewById(R.id.lunbo_shipin);
      this.pictureTab = (TextView)this.headView.findViewById(R.id.lunbo_tupian);
      this.videoTab.setOnClickListener(new VideoTabClickListener(this));
      this.pictureTab.setOnClickListener(new PictureTabClickListener(this));
      this.favIcon = (ImageView)this.detailView.findViewById(R.id.view_detail_head_item_favTv);
      this.favIcon.setOnClickListener(new FavClickListener(this));
      this.videoIcon.setOnClickListener(new VideoIconClickListener(this));
      this.detailView.findViewById(R.id.fragment_detail_shareTv_bj).setOnClickListener(new ShareBgClickListener(this));
      this.lotteryLayout = this.detailView.findViewById(R.id.fragment_detail_lotteryLayout);
      this.lotteryLayout.setOnClickListener(new LotteryClickListener(this));
      this.lookTv.setOnClickListener(new LookMoreClickListener(this));
      // The slider is added at index 0 of headPicContainer with full width and wrap-content
      // height.
      this.imageSlider = new ok新爱奇艺轮播(this, new BannerCallback(this));
      this.imageSlider.setOn首图加载完成(new FirstImageLoadListener(this));
      this.imageSlider.scaleFitCenter = true;
      this.imageSlider.placeholderRes = R.drawable.mmrr4;
      this.imageSlider.setIndicatorStyle(1, 2, 0, 0, 0, 0);
      this.imageSlider.setIndicatorSize(AppUtil.dipToPixel(6), AppUtil.dipToPixel(6), AppUtil.dipToPixel(3), AppUtil.dipToPixel(3));
      this.imageSlider.setIndicatorOffset(0, 0);
      this.headPicContainer.addView(this.imageSlider, 0, new RelativeLayout.LayoutParams(-1, -2));
   }

   /**
    * With promoText set, position 0 selects the first tab and position p shows p/(size-1), e.g. p
    * = 2 of 5 items reads "2/4". Without it the counter reads (p+1)/size, e.g. "1/5".
    */
   public void updateImageIndicator(int position) {
      if(this.promoText.length() > 0) {
         if(position == 0) {
            this.videoTab.setTextColor(-1);
            this.videoTab.setBackgroundResource(R.drawable.ok_lunbo_yixuan);
            this.pictureTab.setText("图片");
            this.pictureTab.setTextColor(ViewCompat.MEASURED_STATE_MASK);
            this.pictureTab.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
         } else {
            this.pictureTab.setText(position + "/" + (this.imageSlider.items.size() - 1));
            this.pictureTab.setTextColor(-1);
            this.pictureTab.setBackgroundResource(R.drawable.ok_lunbo_yixuan);
            this.videoTab.setTextColor(ViewCompat.MEASURED_STATE_MASK);
            this.videoTab.setBackgroundResource(R.drawable.ok_lunbo_weixuan);
         }
      } else {
         this.picCounterTv.setText((position + 1) + "/" + this.imageSlider.items.size());
      }

   }

   /**
    * Needs at least one slider item, since item 0's image goes with the share. The extra link is
    * built from R.string.app_biaoshi and goodId.
    */
   final void shareToQmq(String path) {
      ShareHelper.share(path, this.title, this.imageSlider.items.get(0).getValue("img"), this.getString(R.string.app_biaoshi) + "sppdd://xslsppdd?spid=" + this.goodId);
   }

   /**
    * Opens the in-app page with title, URL, first slider image and the same goodId-based link as
    * sharing; needs a non-empty slider.
    */
   public void openWebPage(String url) {
      Intent i = new Intent(this, com.okxvitamiosp.okvitamiomg.MainActivity.class);
      i.putExtra("biaoti", this.title);
      i.putExtra("dizhi", url);
      i.putExtra("img", this.imageSlider.items.get(0).getValue("img"));
      i.putExtra("laiyuan", this.getString(R.string.app_biaoshi) + "sppdd://xslsppdd?spid=" + this.goodId);
      this.startActivity(i);
   }

   /**
    * Logged-in users with a buy URL go to Shengcheng. Without a buy URL the detail is reloaded;
    * without login the login screen opens with request 601.
    */
   public void onBuyClick() {
      if(UserSession.isAuthenticated()) {
         if(this.buyUrl.length() > 0) {
            try {
               // Stores the shop name text in data under "dianpu" so it goes out in the JSON made
               // by toGoodJson.
               this.detailJson.getJSONObject("data").put("dianpu", this.shopNameTv.getText().toString());
            } catch (JSONException exp) {
               exp.printStackTrace();
            }

            Intent i = new Intent(this, Shengcheng.class);
            i.putExtra("json", GoodsDetailLoader.toGoodJson(this.detailJson, this.buyUrl).toString());
            this.startActivityWithSlide(i);
         } else {
            this.detailLoader.loadDetail(this.goodId, this.searchId);
         }
      } else {
         this.startActivityForResult(new Intent(this, Denglu.class), 601);
      }

   }

   /**
    * Same gates as onBuyClick. authUrl is used once: later clicks pass "" until bindDetail reads
    * auth_url again.
    */
   public void onShareClick() {
      if(UserSession.isAuthenticated()) {
         if(this.buyUrl.length() > 0) {
            new AuthDialogController(this.authUrl, this, true, new AuthCallback(this));
            this.authUrl = "";
         } else {
            this.detailLoader.loadDetail(this.goodId, this.searchId);
         }
      } else {
         this.goToLogin();
      }

   }

   /**
    * Unlike buy and share, this needs no login; it only needs a known buy URL.
    */
   public void onCouponClick() {
      if(this.buyUrl.length() > 0) {
         new PlatformDialog(this, "pdd", new PlatformCallback(this));
      } else {
         this.detailLoader.loadDetail(this.goodId, this.searchId);
      }

   }

   public void goToLogin() {
      this.startActivityForResult(new Intent(this, Denglu.class), 601);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(requestCode == 601 && UserSession.isAuthenticated()) {
         this.loadingDialog.show();
         this.detailLoader.loadDetail(this.goodId, this.searchId);
      }

   }

   /**
    * With promoText set, item 0 is left out and the index drops by one so it still points at the
    * same image, e.g. slider index 3 becomes gallery position 2.
    */
   public void openSmallGallery(int index) {
      ArrayList<String> images = new ArrayList<>();
      int startIdx = this.promoText.length() > 0 ? 1 : 0;

      for(int i = startIdx; i < this.imageSlider.items.size(); ++i) {
         images.add(this.imageSlider.items.get(i).getValue("img"));
      }

      Intent intent = new Intent(this, com.oktuliulan.OKtuliulan.MainActivity.class);
      if(this.promoText.length() > 0) {
         intent.putExtra("weizhi", index - 1);
      } else {
         intent.putExtra("weizhi", index);
      }

      intent.putStringArrayListExtra("img", images);
      this.startActivity(intent);
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }

   /**
    * Copies detailImages into the gallery list, so it needs detailImages to be non-null; index is
    * passed through unchanged.
    */
   public void openDetailGallery(int index) {
      ArrayList<String> images = new ArrayList<>();

      for(int i = 0; i < this.detailImages.size(); ++i) {
         images.add(this.detailImages.get(i));
      }

      Intent intent = new Intent(this, com.oktuliulan.OKtuliulan.MainActivity.class);
      intent.putExtra("weizhi", index);
      intent.putStringArrayListExtra("img", images);
      this.startActivity(intent);
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }

   /**
    * Needs headView from initHeaderViews and a set goodId, since it ends by starting
    * ShopInfoLoader for that good.
    */
   public void initShopViews() {
      this.smallImageOptions = application.buildImageOptions(R.drawable.mmrr);
      this.largeImageOptions = application.buildPlainImageOptions();
      this.couponBg = this.headView.findViewById(R.id.jiangjia_bj);
      this.couponImg = (ImageView)this.headView.findViewById(R.id.jiangjia_img);
      this.couponTv = (TextView)this.headView.findViewById(R.id.jiangjia_text);
      this.couponBg.setOnClickListener(new PriceDropClickListener(this));
      this.commentTv = (TextView)this.headView.findViewById(R.id.xq_pinglun);
      this.priceLayout = this.headView.findViewById(R.id.view_detail_head_item_priceLayout);
      this.commentUserImg = (ImageView)this.headView.findViewById(R.id.xq_pinglun_user_img);
      this.commentUserName = (TextView)this.headView.findViewById(R.id.xq_pinglun_user_name);
      this.commentText = (TextView)this.headView.findViewById(R.id.xq_pinglun_user_text);
      this.commentUserLevelLayout = (LinearLayout)this.headView.findViewById(R.id.xq_pinglun_user_dj);
      this.tagFlow2 = (BGAFlowLayout)this.headView.findViewById(R.id.flowlayout);
      this.jhsSbj = (TextView)this.headView.findViewById(R.id.jhs_sbj);
      this.serviceBg = this.headView.findViewById(R.id.xq_fuuw);
      this.jhsView = this.headView.findViewById(R.id.jhs);
      this.jhs2View = this.headView.findViewById(R.id.jhs2);
      this.shippingBg = this.headView.findViewById(R.id.yunfeibeijing);
      this.shippingTv = (TextView)this.headView.findViewById(R.id.yunfei);
      this.soldTv = (TextView)this.headView.findViewById(R.id.yixiaoshou);
      this.shipFromTv = (TextView)this.headView.findViewById(R.id.fahuo);
      this.wenDj = this.headView.findViewById(R.id.xq_wen_dj);
      this.wenDj.setOnClickListener(new WenClickListener(this));
      this.wenTi1Bg = this.headView.findViewById(R.id.xq_wen_ti1_bj);
      this.wenTi2Bg = this.headView.findViewById(R.id.xq_wen_ti2_bj);
      this.wenTv = (TextView)this.headView.findViewById(R.id.xq_wen);
      this.wenTi1Img = (ScaleImageView)this.headView.findViewById(R.id.xq_wen_ti1_img);
      this.wenTi2Img = (ScaleImageView)this.headView.findViewById(R.id.xq_wen_ti2_img);
      this.wenTi1Text = (TextView)this.headView.findViewById(R.id.xq_wen_ti1_text);
      this.wenTi1Sub = (TextView)this.headView.findViewById(R.id.xq_wen_ti1_xiaobiao);
      this.wenTi2Text = (TextView)this.headView.findViewById(R.id.xq_wen_ti2_text);
      this.wenTi2Sub = (TextView)this.headView.findViewById(R.id.xq_wen_ti2_xiaobiao);
      this.jhs2Img = (ScaleImageView)this.headView.findViewById(R.id.jhs2_img);
      this.jhs2Xb = (TextView)this.headView.findViewById(R.id.jhs2_xb);
      this.jhsS = (AutofitTextView)this.headView.findViewById(R.id.jhs_s);
      this.jhsF = (AutofitTextView)this.headView.findViewById(R.id.jhs_f);
      this.jhsM = (AutofitTextView)this.headView.findViewById(R.id.jhs_m);
      this.jhsHm = (AutofitTextView)this.headView.findViewById(R.id.jhs_hm);
      this.pricePlaceholderTv = (TextView)this.headView.findViewById(R.id.view_detail_head_item_priceTv2);
      this.jhsOriginalPriceTv = (TextView)this.headView.findViewById(R.id.jhs_yuanjia);
      this.jhsSoldTv = (TextView)this.headView.findViewById(R.id.jhs_yiqiang);
      this.serviceBg.setOnClickListener(new ServiceClickListener(this));
      this.serviceTv = (TextView)this.headView.findViewById(R.id.xq_fuwu_text);
      this.commentBg = this.headView.findViewById(R.id.xq_pinglun_dj);
      this.commentBg.setOnClickListener(new CommentClickListener(this));
      this.shopBg = this.headView.findViewById(R.id.xq_dianpu);
      this.shopImg = (ImageView)this.headView.findViewById(R.id.xq_dianpu_img);
      this.shopNameTv = (TextView)this.headView.findViewById(R.id.xq_dianpu_biaoti);
      this.shopImg1 = (ScaleImageView)this.headView.findViewById(R.id.xq_dianpu_img1);
      this.shopImg2 = (ScaleImageView)this.headView.findViewById(R.id.xq_dianpu_img2);
      this.shopFen1 = (TextView)this.headView.findViewById(R.id.xq_dianpu_fen1);
      this.shopFen2 = (TextView)this.headView.findViewById(R.id.xq_dianpu_fen2);
      this.shopFen3 = (TextView)this.headView.findViewById(R.id.xq_dianpu_fen3);
      this.shopText1 = (TextView)this.headView.findViewById(R.id.xq_dianpu_text1);
      this.shopText2 = (TextView)this.headView.findViewById(R.id.xq_dianpu_text2);
      this.shopText3 = (TextView)this.headView.findViewById(R.id.xq_dianpu_text3);
      this.descBg = this.headView.findViewById(R.id.miaoshubeijing);
      this.shopInfoLoader = new ShopInfoLoader(new ShopInfoCallback(this));
      this.shopInfoLoader.load(this.goodId);
   }

   /**
    * Example: 3725300 ms gives 3725 s, so 1 h, 2 min (125 / 60), 5 s and tenths 3 (37253 % 10).
    * Each two-digit field is padded, so 1 shows as 01.
    */
   public void updateCountdown(long millis) {
      long totalSeconds = millis / 1000L;
      int hours = (int)(totalSeconds / 3600L);
      int minutes = (int)(totalSeconds % 3600L / 60L);
      int seconds = (int)(totalSeconds % 60L);
      int tenths = (int)(millis / 100L % 10L);
      this.jhsS.setText(StringUtils.right("00" + hours, 2));
      this.jhsF.setText(StringUtils.right("00" + minutes, 2));
      this.jhsM.setText(StringUtils.right("00" + seconds, 2));
      this.jhsHm.setText(tenths + "");
   }

   public String formatPriceHtml(String priceStr) {
      String[] parts = StringUtils.split(priceStr + ".0.0", ".");
      return "<a>\u00a5</a><a><big><big>" + parts[0] + "</big></big></a><a>." + parts[1] + "</a>";
   }

   /**
    * "低" gives green, "高" gives orange-red, and any other text gives amber.
    */
   public void setLevelTextColor(TextView tv, String level) {
      if(level.equals("低")) {
         tv.setTextColor(Color.parseColor("#2DA800"));
      } else if(level.equals("高")) {
         tv.setTextColor(Color.parseColor("#FF4400"));
      } else {
         tv.setTextColor(Color.parseColor("#FFB900"));
      }

   }

   /**
    * Same three hues as setLevelTextColor at alpha 0x20 (32 of 255) behind the text.
    */
   public void setLevelBackground(TextView tv, String level) {
      if(level.equals("低")) {
         tv.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dipToPixel(10), Color.parseColor("#202DA800"), Color.parseColor("#202DA800"), -2));
      } else if(level.equals("高")) {
         tv.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dipToPixel(10), Color.parseColor("#20FF4400"), Color.parseColor("#20FF4400"), -2));
      } else {
         tv.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dipToPixel(10), Color.parseColor("#20FFB900"), Color.parseColor("#20FFB900"), -2));
      }

   }

   /**
    * Builds a single-line, ellipsized grey label with 12 dip text on a pale red background, for
    * use in a flow layout.
    */
   final TextView createLabelView(String path) {
      TextView tv = new TextView(this);
      tv.setTextColor(Color.parseColor("#5F646E"));
      tv.setBackgroundDrawable(ShapeDrawableFactory.create(AppUtil.dipToPixel(15), Color.parseColor("#FDECEA"), Color.parseColor("#FDECEA"), -2));
      tv.setGravity(Gravity.CENTER);
      tv.setSingleLine(true);
      tv.setEllipsize(TextUtils.TruncateAt.END);
      tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
      int pad = BGAFlowLayout.a(this, 5.0F);
      int hPad = BGAFlowLayout.a(this, 10.0F);
      tv.setPadding(hPad, pad, hPad, pad);
      tv.setText(path);
      return tv;
   }

   public void markNeedRefresh() {
      this.needRefresh = true;
   }

   @Override
   protected void onResume() {
      super.onResume();
      if(this.needRefresh && UserSession.isAuthenticated()) {
         this.loadingDialog.show();
         this.detailLoader.loadDetail(this.goodId, this.searchId);
      }

      this.needRefresh = false;
   }
}
