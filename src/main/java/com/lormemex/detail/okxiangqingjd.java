/*
 * Shows one goods detail screen, either straight from JSON passed in the launch intent or after a
 * zoom-in entry animation while a coupon request runs. In the animated path, tryShowContent waits
 * until both infoMiddleReady and infoReady are true, then parses pendingJson and builds the page,
 * or shows failView if parsing fails. Building the page inflates contentView and fills a six-span
 * RecyclerView whose adapter items are JSONObjects tagged with a "hunhe" type. A header view is
 * bound from the goods JSON, detail images are inserted before the last item, and recommendation,
 * comment and product-info requests are started. Bottom-bar clicks lead to login (request 601), a
 * coupon request, or the share and platform screens, depending on the session and buyUrl.
 */
package com.lormemex.detail;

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
import com.base.app.Tools;
import com.cn.bingoogolapple.flowlayout.BGAFlowLayout;
import com.df.hzn.R;
import com.lormemex.detail.LayoutUtil;
import com.lormemex.zsq.Jingdong.CommentRequest;
import com.lormemex.zsq.Jingdong.ProductInfoRequest;
import com.lormemex.zsq.duihua.PlatformDialog;
import com.lormemex.zsq.duihua.ShareDialog;
import com.lormemex.banner.keshi.ok新爱奇艺轮播;
import com.lormemex.zsq.keshi.select.TextSelectionCallback;
import com.lormemex.zsq.keshi.select.helper.SelectionListener;
import com.lormemex.zsq.keshi.select.helper.TextSelectionHelper;
import com.lormemex.zsq.net.goods.GoodsRequester;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.product.shipei.HomeFeedAdapter;
import com.lormemex.product.shipei.ShapeDrawableFactory;
import com.lormemex.product.shipei.SpanGridLayoutManager;
import com.lormemex.zsq.data.CartStore;
import com.lormemex.zsq.data.FavoriteStore;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsqdlb.util.StringUtils;
import com.lormemex.zsqdlb.util.TimeUtil;
import com.im.TextUtil;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.lib.ui.util.ScreenUtil;
import com.lib.ui.util.SelectMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.okkeshi.Yinying.ScaleImageView;
import com.oktuliulan.OKtuliulan.MainActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SelectMenu.OnItemClickListener so that the text-selection menu built over titleTv in
 * bindGoodInfo reports its taps to onItemClick.
 */
public class okxiangqingjd extends okActivity implements SelectMenu.OnItemClickListener{
	/**
	 * Filled from the "data" object of the goods JSON by loadFromIntent or parseGoodData. good_id
	 * and good_short_title are required; the others fall back to optString defaults.
	 */
	String goodId,goodUrl,couponUrl,goodShortTitle,goodDesc;
	String placeholderText="";
	/**
	 * Six hex digits with no alpha. Callers put their own alpha in front, as "#00" does when the
	 * title text is set up.
	 */
	public String titleColorHex="FFFFFF";
	/**
	 * 0 means no entry animation. onCreate forces 0 whenever the extras are missing or the source
	 * rectangle has zero width or height.
	 */
	int launchType=0;
	LoadingDialog loadingDialog;
	JSONObject dataJson;
	/**
	 * Message 0 is posted 4000 ms after tryShowContent attaches the content, and it is removed
	 * again in finish.
	 */
	Handler delayHandler=new HideHandler2(this);
	View contentView;
	boolean initialized=false;
	KelperTask keplerTask;
	LinearLayout headView;
	TextView countdownTv;

	TextView shipFromText;
	View wenLayout;
	View wenTi1Layout;
	View wenTi2Layout;
	TextView wenText;
	ScaleImageView wenTi1Image;
	View descLayout;
	ScaleImageView wenTi2Image;
	TextView wenTi1Text;
	TextView wenTi1Sub;
	TextView wenTi2Text;
	TextView wenTi2Sub;

	//头部图片UI=============================
	ok新爱奇艺轮播 imageGallery;
	RelativeLayout headPicLayout;
	LinearLayout headPicLayout1;
	TextView picCountTv;
	View xzhishiBg;
	TextView picTabText;

	//头部标题,优惠券区UI=================================
	ImageView favImage;
	TextView titleTv,priceTv,originalPriceTv,monthSalesTv;
	TextView recommendTv;
	TextView lotteryTv,shareTv;
	TextView videoTabText;
	ImageView videoIcon;
	LinearLayout titleBarLayout;
	TextView titleBarText;
	ImageView backButton;
	ImageView moreButton;
	public Drawable titleBarDrawable;
	Drawable navUpDrawable,navDownDrawable;
	BGAFlowLayout flowLayout3;

	View lotteryLayout;
	View brokerageLayout;
	TextView brokerageTv,couponAmountTv,couponTimeTv;
	private View lingquanBg;
	long countdownStartMs=0,countdownEndMs=0;
	View countdownLayout;

	/**
	 * Its message 0 is cleared in onDestroy.
	 */
	Handler hideHandler=new CountdownHandler5(this);
	long lastTickMs=0;
	View brokerageBg;
	ImageView brokerageIcon;
	TextView brokerageText;
	//=================

	RecyclerView detailRecycler;
	SpanGridLayoutManager gridLayoutManager;
	HomeFeedAdapter detailAdapter;
	GoodsRequester requestHelper;
	GoodsRequester couponRequest;
	/**
	 * Price after coupon, parsed in bindGoodInfo. A NaN parse result is stored as 0.
	 */
	double lastCouponPrice;
	MotionEvent lastMotionEvent;

	/**
	 * Reads the "json2" extra. A missing extra, or a missing good_id or good_short_title, throws,
	 * and the activity finishes without building anything. setupPage runs only for a non-empty
	 * good_id.
	 */
	void loadFromIntent()
	{
		try {
			dataJson=new JSONObject (getIntent().getExtras().getString("json2"));
			JSONObject objA=dataJson.getJSONObject("data");
			goodId=objA.getString("good_id");
			goodUrl=objA.optString("good_url");
			couponUrl=objA.optString("coupon_url");
			goodShortTitle=objA.getString("good_short_title");
			goodDesc=objA.optString("good_desc");
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			return;
		}
		// getString can return an empty string, so this length check is a separate case from the
		// missing-key case that the catch handles.
		if(goodId.length()==0)finish();
		else
		{
			setupPage();
		}
	}
	/**
	 * Inflates the detail layout into contentView without attaching it; the caller must add it to
	 * contentRl. The title bar starts fully transparent, with both its background alpha and its
	 * text alpha at 0.
	 */
	void setupPage()
	{
		contentView =LayoutInflater.from(this).inflate(R.layout.activity_xiangqing, null);
		LayoutUtil.applyImmersive(this, new View[]{contentView.findViewById(R.id.chenjin)});
		new LayoutUtil(this).setStatusBarColor(Color.parseColor("#00000000"), contentView.findViewById(R.id.chenjin));
		loadingDialog=new LoadingDialog(this);
		loadingDialog.setPrompt("获取资料中...");

		titleColorHex =  ThemeHelper.getTitleColorHex();
		titleBarDrawable=ThemeHelper.getTitleBackground(this);
		titleBarLayout=(LinearLayout) contentView.findViewById(R.id.biaotis);
		titleBarLayout.setBackground(titleBarDrawable);
		titleBarLayout.getBackground().setAlpha(0);

		titleBarText=(TextView) contentView.findViewById(R.id.text);
		// For example, "FFFFFF" becomes "#00FFFFFF", which is white at zero alpha.
		titleBarText.setTextColor(Color.parseColor("#00"+ titleColorHex));
		AppUtils.reserveText(titleBarText,"BigYoungBoldGB.TTF");

		backButton=(ImageView) contentView.findViewById(R.id.houtui);
		backButton.setColorFilter(Color.parseColor("#FFFFFF"));
		moreButton=(ImageView) contentView.findViewById(R.id.gengduo);
		backButton.setOnClickListener( new BackClickListener6(this));
		moreButton.setOnClickListener( new SwitchClickListener2(this));
		backButton.setBackgroundDrawable( ShapeDrawableFactory.create(Tools.dpToPx(20), Color.parseColor("#60000000"),
				Color.parseColor("#60000000"), -2));

		// Stores goodId and the whole JSON with value 1 before c2fusetll runs, so the
		// FavoriteStore.contains check in bindGoodInfo sees this save.
		FavoriteStore.getInstance(this).save(goodId,dataJson.toString(),1);
		c2fusetll();
	}
	boolean infoReady=false;
	/**
	 * Builds the list. The adapter must be created first, because initHeadView uses its
	 * headerHolder and detailTitleHolder. initHeadView must run before bindHeadViews and
	 * bindGoodInfo, which use the views it looks up.
	 */
	void c2fusetll()
	{
		requestHelper=new GoodsRequester( new RecommendCallback(this));

		detailRecycler= (RecyclerView) contentView.findViewById(R.id.rongqi);

		AppUtils.disableItemAnimations(detailRecycler);

		// Six spans per row; GridSpanSizeLookup decides how many spans each item takes.
		gridLayoutManager = new SpanGridLayoutManager(this,6);
		detailRecycler.setLayoutManager(gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup( new GridSpanSizeLookup(this));

		detailRecycler.addItemDecoration(new GridItemDecoration(this));
		detailAdapter =new HomeFeedAdapter(this);
		detailAdapter.detailMode=true;
		detailAdapter.setLoadMore(false);
		detailRecycler.setAdapter(detailAdapter);
		detailAdapter.setCallback(new TabSelectCallback(this));
		// 屏宽的 9/10
		scrollThreshold=getScreenWidth()-getScreenWidth()/10;
		detailRecycler.setOnScrollListener(scrollListener);
		// Seeds three marker items in the order -11, -15, -121. addDetailImages relies on the -121
		// item being last, since it inserts before it.
		JSONObject jo = new JSONObject();
		try {
			jo.put("hunhe",-11);
			detailAdapter.items.add(jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			jo = new JSONObject();
			jo.put("hunhe",-15);
			detailAdapter.items.add(jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		jo = new JSONObject();
		try {
			jo.put("hunhe",-121);
			detailAdapter.items.add(jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		initHeadView();
		bindHeadViews();
		bindGoodInfo(dataJson,true);

		List<String> imgUrls = new ArrayList<>();
		try {
			// If this key is absent, the exception skips both branches and detailImageUrls stays
			// null. The recommendation request below still runs because it sits outside the try.
			JSONArray images= dataJson.getJSONObject("data").getJSONArray("good_detail_images");
			for (int i = 0; i < images.length(); i++) {
				imgUrls.add(images.getString(i));
			}
			detailImageUrls=imgUrls;
			// networkOk records whether the detail images were inserted (true) or the section was
			// put in its collapsed state (false).
			if(okxiangqing.isNetworkOk(this)){
				networkOk=true;
				addDetailImages();
			}else{
				networkOk=false;
				collapseDetailImages();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Resets the requester before asking for recommendations for goodId; results are delivered
		// to RecommendCallback.
		requestHelper.reset();
		requestHelper.requestRecommend(goodId);
	}


	/**
	 * Width in pixels of the default display, read fresh on each call.
	 */
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	//详情图插入到最后一项之前
	protected void addDetailImages() {
		if (detailImageUrls != null) {
			for (int i = 0; i < detailImageUrls.size(); i++) {
				JSONObject jo = new JSONObject();
				try {
					jo.put("hunhe", -14);
					jo.put("xvhao", i);
					jo.put("img", detailImageUrls.get(i));
					detailAdapter.items.add(detailAdapter.items.size() - 1, jo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			detailAdapter.refresh();
			detailAdapter.detailTitleHolder.titleView.setText(Html.fromHtml("查看宝贝详情<font color='#fe4949'>(点击可收缩)</font>"));
			detailAdapter.detailTitleHolder.titleView.setCompoundDrawables(null, null, navDownDrawable, null);
		}
	}

	/**
	 * Repeats once per detail URL and removes the item just before the last one only while the
	 * adapter reports view type -14 there, so images are peeled off from the end. For example,
	 * [..,img0,img1,-121] loses img1 and then img0.
	 */
	protected void collapseDetailImages() {
		for (int i = 0; i < detailImageUrls.size(); i++) {
			if (detailAdapter.getItemViewType(detailAdapter.items.size() - 2) == -14) {
				detailAdapter.items.remove(detailAdapter.items.size() - 2);
			}
		}
		detailAdapter.refresh();
		detailAdapter.detailTitleHolder.titleView.setText(Html.fromHtml("查看宝贝详情<font color='#fe4949'>(点击可展开)</font>"));
		detailAdapter.detailTitleHolder.titleView.setCompoundDrawables(null, null, navUpDrawable, null);
	}

	TranslateAnimation animation1;

	JSONObject pendingJson;
	boolean infoMiddleReady=false;

	/**
	 * Safe to call after either response arrives, because it does nothing until both flags are
	 * set. It also stops with failView shown when pendingJson has no usable good_id.
	 */
	public void tryShowContent()
	{
		if(!infoMiddleReady||!infoReady)return;
		// Replaces dataJson and the goods fields with the fetched JSON.
		hasData= parseGoodData(pendingJson);
		if(!hasData)
		{
			loadingDialog.dismiss();
			failView.setVisibility(View.VISIBLE);
			return;
		}
		setupPage();
		delayHandler.sendEmptyMessageDelayed(0,4000);
		if(contentView!=null)
		{
			// A view can have only one parent, so any earlier parent is detached first. Index 0
			// puts the content behind the existing children of contentRl.
			ViewParent parent = contentView.getParent();
			if(parent!=null)
			{
				ViewGroup parentViewGroup = (ViewGroup) parent;
				parentViewGroup.removeView(contentView);
			}
			contentRl.addView(contentView, 0, new RelativeLayout.LayoutParams(-1,-1));

		}
	}
	@Override
	public void finish() {
		super.finish();
		try {
			delayHandler.removeMessages(0);
			couponRequest.cancel(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiangqing_x);
		loadingDialog=new LoadingDialog(this);
		loadingDialog.setPrompt("获取资料中...");
		LayoutUtil.applyImmersive(this, new View[]{findViewById(R.id.chenjin)});
		avatarImage= ((ImageView) findViewById(R.id.avater));
		avatarZhongView = findViewById(R.id.avater_zhong);
		avatarDiView = findViewById(R.id.avater_di);
		contentRl= ((RelativeLayout) findViewById(R.id.abc));
		abc2View=findViewById(R.id.abc2);
		failView= findViewById(R.id.yanzhengshibai);
		failView.setVisibility(View.INVISIBLE);
		failView.setOnClickListener(new RefreshClickListener(this));
		// Static bitmap read once here as the starting image of the entry animation; it is shared
		// by every instance of this class.
		Bitmap bitmap = sharedBitmap;
		int dgW = 0, dgH = 0, dgX = 0, dgY = 0;
		try {
			launchType = getIntent().getExtras().getInt("leixing");
			if (launchType != 0) {
				dgW = getIntent().getExtras().getInt("dgw");
				dgH = getIntent().getExtras().getInt("dgh");
				dgX = getIntent().getExtras().getInt("dgx");
				dgY = getIntent().getExtras().getInt("dgy");
			}
			goodId = getIntent().getExtras().getString("item_id");
			couponUrl = getIntent().getExtras().getString("coupon_url");
			// For example, leixing 2 with a null coupon_url still falls back to launchType 0.
			if(goodId==null||couponUrl==null)launchType=0;
		} catch (Exception e) {
			e.printStackTrace();
			launchType = 0;
		}
		if(dgW==0||dgH==0)launchType=0;

		ImageView backView= ((ImageView) findViewById(R.id.houtui));
		backView.setColorFilter(Color.parseColor("#FFFFFF"));
		backView.setOnClickListener(new CloseClickListener7(this));
		backView.setBackgroundDrawable(ShapeDrawableFactory.create(Tools.dpToPx(20), Color.parseColor("#60000000"),
				Color.parseColor("#60000000"), -2));

		if(launchType==0)
		{
			//无动画,直接使用传入的数据
			abc2View.setVisibility(View.GONE);
			loadFromIntent();
			// contentView stays null when loadFromIntent finished early, so nothing is attached in
			// that case.
			if(contentView!=null)contentRl.addView(contentView,0,new
					RelativeLayout.LayoutParams(-1,-1));

		}else{
			int screenW = ScreenUtil.getScreenSize(this)[0];
			// Without a bitmap, or for a 1×1 source, the width becomes the screen width, which
			// makes the scale factor below exactly 1.
			if(bitmap==null||dgW+dgH==2) dgW=screenW;
			// Moves the image from the source offset (dgX, dgY) to (0, 0) over 400 ms.
			animation1=new TranslateAnimation(
					Animation.ABSOLUTE,dgX,
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, dgY, Animation.ABSOLUTE, 0);
			animation1.setDuration(400);
			// For example, dgW 360 on a 1080 px screen gives sf ≈ 0.333. The image grows from one
			// third to full size around the absolute point (dgX, dgY) over 500 ms. fillAfter keeps
			// the final frame, and HideAnimationListener handles the end of the set.
			float sf=(float)dgW/screenW;
			ScaleAnimation sa=new ScaleAnimation(sf,1,sf,1,Animation.ABSOLUTE,dgX,Animation.ABSOLUTE,dgY);
			AnimationSet s=new AnimationSet(false);
			s.addAnimation(animation1);
			sa.setDuration(500);
			DecelerateInterpolator dcl=new DecelerateInterpolator();
			s.setInterpolator(dcl);
			s.setFillAfter(true);
			s.addAnimation(sa);
			s.setInterpolator(dcl);
			s.setAnimationListener(new HideAnimationListener(this));

			try {
				// Makes the image square, with height equal to the screen width. The catch covers
				// parameters that are not RelativeLayout parameters.
				RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) avatarImage.getLayoutParams());
				layoutParams.height=screenW;
				avatarImage.setLayoutParams(layoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			avatarImage.setVisibility(View.INVISIBLE);
			if(bitmap==null)
			{
				avatarImage.setImageResource(R.drawable.mmrr);
			}else{
				avatarImage.setImageBitmap(bitmap);
			}
			avatarImage.startAnimation(s);

			Animation topAni= AnimationUtils.loadAnimation(this, R.anim.ok_xinshangpin_slide_in_top);
			backView.startAnimation(topAni);

			AlphaAnimation alphaAnimation=new AlphaAnimation(0,1);
			alphaAnimation.setFillAfter(true);
			alphaAnimation.setDuration(400);
			avatarZhongView.startAnimation(alphaAnimation);
			avatarDiView.startAnimation(alphaAnimation);

			// The coupon request runs while the animation plays; its response goes to
			// CouponInfoCallback.
			couponRequest =new GoodsRequester( new CouponInfoCallback(this));
			couponRequest.requestCoupon(goodId,couponUrl);

		}

	}
	ImageView avatarImage;
	View avatarZhongView;
	View avatarDiView;
	RelativeLayout contentRl;
	View abc2View;
	View failView;

	boolean hasData=false;
	/**
	 * Same parsing as loadFromIntent, but it returns false instead of finishing. It is true only
	 * when good_id exists and is non-empty.
	 */
	boolean parseGoodData(JSONObject o){
		try {
			dataJson=o;
			JSONObject objA=dataJson.getJSONObject("data");
			goodId=objA.getString("good_id");
			goodUrl=objA.optString("good_url");
			couponUrl=objA.optString("coupon_url");
			goodShortTitle=objA.getString("good_short_title");
			goodDesc=objA.optString("good_desc");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return goodId.length()!=0;
	}

	/**
	 * Fills the header and bottom bar from obj's "data". withImages additionally loads the small
	 * images into the gallery and resets the page counter. A JSONException from a missing "data"
	 * object skips everything after the gallery step.
	 */
	public void bindGoodInfo(JSONObject obj, boolean withImages) {
		if (withImages) {
			headPicLayout.setVisibility(View.VISIBLE);
			try {
				JSONArray smallImages = obj.getJSONObject("data").getJSONArray("good_small_images");
				if (smallImages.length() > 0) {
					for (int i = 0; i < smallImages.length(); i++) {
						// Only the image URL is given; the other item fields are left empty.
						imageGallery.appendItem(smallImages.getString(i),"","","",0,"");
					}
					imageGallery.start(600000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This is also reached when the array is empty or missing, so the gallery is started
			// in every case with fewer than two items.
			if (imageGallery.items.size() < 2) imageGallery.start(600000);
			imageGallery.setLoop(false);
			updatePageIndicator(0);
			xzhishiBg.setVisibility(View.GONE);
			picCountTv.setVisibility(View.VISIBLE);
		}
		try {
			JSONObject objA = obj.getJSONObject("data");
			// A non-zero good_isself puts a bracketed prefix before the title shown in titleTv.
			// titleText keeps the plain title for the copy summary.
			boolean isJd=objA.optInt("good_isself")!=0;
			String head=isJd?"[大京东]":"";
			head+=objA.optString("good_short_title");
			titleText=objA.optString("good_short_title");

			DecimalFormat showFormat = new DecimalFormat("#0.00");
			double couponNum=0;
			String couponPrice = objA.optString("coupon_price");
			// Only these exact strings mean "no coupon". Any other text, such as "0.000", takes
			// the coupon branch.
			if(couponPrice.equals("0")
					||couponPrice.equals("0.0")
					||couponPrice.equals("0.00")
					||couponPrice.length()
					==0){
				// 没有优惠券;
				couponAmountTv.setText("暂无优惠券");
				couponTimeTv.setText("");
				couponTimeTv.setVisibility(View.GONE);
			}else{
				// 有优惠券;
				lingquanBg.setVisibility(View.VISIBLE);
				// Strips ".00" so that a price like "10.00" shows as "10"; "10.50" is left
				// unchanged.
				couponAmountTv.setText(Html.fromHtml(
						"<a>¥</a><big><big><big><a>"
								+StringUtils.replace(objA.optString("coupon_price")
								,".00","")
								+"</a></big></big></big><a>优惠券</a>"));
				// coupon_start and coupon_end are in seconds, as the nowSeconds comparison below
				// shows. Appending "000" turns them into milliseconds text, for example
				// "1700000000" becomes "1700000000000".
				couponTimeTv.setText("使用期限:\n"
						+ TimeUtil.formatDate(objA.optString("coupon_start") +"000")
						+"-"
						+ TimeUtil.formatDate(objA.optString("coupon_end") +"000"));
				try {
					// A start time still in the future shows the countdown overlay. A past or
					// unparsable start hides it.
					int couponTime= Integer.parseInt(objA.optString("coupon_start"));
					if(couponTime> TimeUtil.nowSeconds())
					{
						countdownTv.setText(TimeUtil.formatStartTime(couponTime));
						countdownLayout.setVisibility(View.VISIBLE);
					}else{
						countdownLayout.setVisibility(View.GONE);
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					countdownLayout.setVisibility(View.GONE);
				}
				try {
					// couponNum holds the coupon value and later has the brokerage added to it.
					// Parsing "NaN" yields NaN, hence the reset to 0.
					couponNum = Double.parseDouble(objA.optString("coupon_price"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if(Double.isNaN( couponNum)){
					couponNum=0;
				}
			}

			TextUtil.setText(titleTv,head);
			priceTv.setText(Html.fromHtml(formatPriceHtml(objA.optString("good_price_last_coupon"))));
			try {
				lastCouponPrice = Double.parseDouble(objA.optString("good_price_last_coupon"));
				if(Double.isNaN( lastCouponPrice)){
					lastCouponPrice=0;
				}
				// Saves the goods under goodId before checking contains, then styles the
				// price-alert button from the result.
				CartStore.getInstance(AppContext.get()).save(goodId,obj.toString(),1);
				if(CartStore.getInstance(AppContext.get()).contains(goodId))
				{
					brokerageIcon.setColorFilter(ContextCompat.getColor(this,
							R.color.appzhuse));
					brokerageText.setText("已添加");
					brokerageText.setTextColor(ContextCompat.getColor(this,
							R.color.appzhuse));
				}else{
					brokerageIcon.setColorFilter(0);
					brokerageText.setText("降价通知");
					brokerageText.setTextColor(Color.parseColor("#2E2D2D"));
				}
				if(lastCouponPrice>5.00){
					brokerageBg.setVisibility(View.GONE);
				}else{
					brokerageBg.setVisibility(View.GONE);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			originalPriceTv.setText("原价" + objA.optString("good_price"));
			originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			lotteryTv.setText("购买");
			monthSalesTv.setText("已售"+objA.optString("moth_amount"));
			buyUrl=objA.optString("buy_url");

			// Only the exact string "0.0" shows the no-brokerage text; "0" would show "¥0". Any
			// parsed brokerage is added to couponNum. For example, a coupon of 10 plus a brokerage
			// of 1.5 gives 11.5, which the format below shows as "11.50".
			if(objA.has("buy_brokerage")){
				if(Double.isNaN(objA.optDouble("buy_brokerage"))){
				}

				if(objA.optString("buy_brokerage").equals("0.0")){
					brokerageTv.setText("暂无佣金");
					shareTv.setText("分享奖\n暂无佣金");
				}else{
					brokerageTv.setText("¥" + objA.optString("buy_brokerage"));
					shareTv.setText("分享奖\n¥" + objA.optString("buy_brokerage"));
				}
				brokerageLayout.setVisibility(View.VISIBLE);

				brokerageLayout.setVisibility(View.VISIBLE);
				double brokerage=0;
				try {
					brokerage = Double.parseDouble(objA.optString("buy_brokerage"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				if(!Double.isNaN(brokerage)){
					couponNum+=brokerage;
				}

			}else{
				brokerageLayout.setVisibility(View.GONE);
				shareTv.setText("分享");
			}
			// Only signed-in users see the savings line; others keep the "购买" text set above.
			if(UserSession.isAuthenticated()){
				if(couponNum==0)
				{
					lotteryTv.setText("购买省\n暂无佣金");
				}else{
					lotteryTv.setText("购买省\n¥"+showFormat.format(couponNum));
				}
			}

			if(FavoriteStore.getInstance(this).contains(goodId)){
				favImage.setSelected(true);
			}else
			{
				favImage.setSelected(false);
			}

			if(goodDesc.length()>0)
			{
				recommendTv.setVisibility(View.VISIBLE);
				recommendTv.setText(Html.fromHtml(goodDesc));

			}else{
				recommendTv.setVisibility(View.GONE);
			}
			//设置复制内容;
			//原价;
			double priceRaw = objA.optDouble("good_price");
			if(Double.isNaN(priceRaw)){
				priceRaw=0;
			}
			//券后价;
			double last = objA.optDouble("good_price_last_coupon");
			if(Double.isNaN(last)){
				last=0;
			}

			// Copy summary. For example, good_price 100 and good_price_last_coupon 90 give
			// "100.00", "90.00" and a saving of "10.00". Missing prices count as 0 because
			// optDouble returns NaN for them.
			String result =titleText+
					"\n--------------------"+
					"\n◆原价:"+showFormat.format(priceRaw)+"元"+
					"\n◆券后价:"+showFormat.format(last)+"元"+
					"\n◆节省:"+showFormat.format(priceRaw-last)+"元";
			result+="\n--------------------\n领券链接:"+buyUrl;

			recommendTv.setVisibility(View.VISIBLE);
			recommendTv.setText(result);

			//设置选择商品名;
			View view = contentView.findViewById(R.id.chumo);
			view.setOnTouchListener(touchListener);
			TextSelectionHelper helper = new TextSelectionHelper(titleTv);

			helper.setMenuListener(this).setMotionSource(selectionListener).setSelectedColor(getResources().getColor(R.color.selected_blue)).setHandleSize(20f)
					.setHandleColor(getResources().getColor(R.color.cursor_handle_color)).build()
					.setSelectionCallback(textSelectionCallback);
			// Upgrade tags appear only for order values above 100 and a non-empty next_grade_name.
			// removeAllViews keeps repeated binds from stacking duplicate tags.
			boolean highLevel = UserSession.getOrder() > 100;

			if (highLevel && objA.optString("next_grade_name").length() > 0
			){
				flowLayout3.removeAllViews();
				flowLayout3.setVisibility(View.VISIBLE);
				flowLayout3.addView(createInfoTag("升级" + objA.optString("next_grade_name") +"可赚佣金："+objA.optString("next_grade_buy_brokerage")), new
						ViewGroup.MarginLayoutParams(-2,-2));
				if(objA.has("buy_brokerage")){
					flowLayout3.addView(createInfoTag("预估佣金："+objA.optString("buy_brokerage")), new
							ViewGroup.MarginLayoutParams(-2,-2));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds a single-line, end-ellipsized tag with 8 dp horizontal and 3 dp vertical padding, for
	 * the upgrade flow layout.
	 */
	private TextView createInfoTag(String text) {
		TextView tv = new TextView(this);
		tv.setTextColor(Color.parseColor("#fe4949"));
		tv.setBackgroundResource(R.drawable.shape_bg_home_money);
		tv. setGravity(Gravity.CENTER);
		tv. setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		int paddingY = BGAFlowLayout.dp2px(this, 3);
		int paddingX = BGAFlowLayout.dp2px(this, 8);
		tv.setPadding(paddingX, paddingY, paddingX, paddingY);
		tv.setTextSize(14f);
		tv.setText(text);
		return tv;
	}
	TextSelectionCallback textSelectionCallback=new ShareTextCallback(this);
	SelectionListener selectionListener = new MotionEventProvider(this);

	View.OnTouchListener touchListener =new TouchTracker(this);

	/**
	 * Text handed to onItemClick for copying; it starts empty.
	 */
	public String copiedText="";
	/**
	 * position and key are ignored; every menu tap copies copiedText after Sousuo.formatCopyText
	 * and shows a toast.
	 */
	@Override
	public void onItemClick(int position, int key) {
		Tools.copyToClipboard(Sousuo.formatCopyText(copiedText));
		Tools.toast("已复制");
	}
	boolean networkOk=true;

	/**
	 * Bounds are set on both arrows because setCompoundDrawables draws a drawable at its existing
	 * bounds, and these are used by addDetailImages and collapseDetailImages. Some views come from
	 * headView and others from the contentView bottom bar, so contentView and detailAdapter must
	 * already exist.
	 */
	public void initHeadView() {
		navUpDrawable = getResources().getDrawable(R.drawable.nav_up);
		navDownDrawable = getResources().getDrawable(R.drawable.nav_below);
		navUpDrawable.setBounds(0, 0, navUpDrawable.getMinimumWidth(),
				navUpDrawable.getMinimumHeight());
		navDownDrawable.setBounds(0, 0,
				navDownDrawable.getMinimumWidth(),
				navDownDrawable.getMinimumHeight());

		headView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_detail_head_item, null);
		lingquanBg=headView.findViewById(R.id.lingquandabeijing);
		// The header is added to the adapter's header container with MATCH_PARENT width (-1) and
		// WRAP_CONTENT height (-2).
		detailAdapter.headerHolder.container.addView(headView, -1, -2);
		headPicLayout = (RelativeLayout) headView.findViewById(R.id.view_detail_head_item_picRl);
		headPicLayout1 = (LinearLayout)headView.findViewById(R.id.view_detail_head_item_picRl1);
		picCountTv = (TextView) headView.findViewById(R.id.view_detail_head_item_picTv);
		priceTv = (TextView) headView.findViewById(R.id.view_detail_head_item_priceTv);
		originalPriceTv = (TextView) headView.findViewById(R.id.view_detail_head_item_originalPriceTv);
		titleTv = (TextView) headView.findViewById(R.id.view_detail_head_item_titleTv);
		flowLayout3= (BGAFlowLayout) headView.findViewById(R.id.flowlayout3);
		monthSalesTv = (TextView) headView.findViewById(R.id.view_detail_head_item_montheTv);
		brokerageLayout=contentView.findViewById(R.id.view_detail_head_item_moneyTv_bj);
		brokerageTv = (TextView) contentView.findViewById(R.id.view_detail_head_item_moneyTv);
		lotteryTv = (TextView) contentView.findViewById(R.id.fragment_detail_lotteryTv);
		shareTv = (TextView) contentView.findViewById(R.id.fragment_detail_shareTv);
		couponAmountTv = (TextView) headView.findViewById(R.id.yongquan_jine);
		couponTimeTv = (TextView) headView.findViewById(R.id.yongquan_shijian);
		AppUtils.reserveText(couponAmountTv,"bold.otf");
		AppUtils.reserveText(lotteryTv,"bold.otf");
		AppUtils.reserveText(shareTv,"bold.otf");

		headView.findViewById(R.id.lingquandabeijing).setOnClickListener(new DetailRefreshClickListener(this));
		headView.findViewById(R.id.view_detail_head_item_lookTv).setVisibility(View.GONE);
		recommendTv = (TextView) headView.findViewById(R.id.tuijian);
		//复制文案;
		copyTextView = headView.findViewById(R.id.fuzhi_wenan);
		copyTextView.setOnClickListener(new CopyClickListener2(this));
		videoIcon = (ImageView) headView.findViewById(R.id.view_detail_head_item_videoIv);

		xzhishiBg= headView.findViewById(R.id.xzhishi_beijing);
		videoTabText= (TextView) headView.findViewById(R.id.lunbo_shipin);
		picTabText= (TextView) headView.findViewById(R.id.lunbo_tupian);

		videoTabText.setOnClickListener(new TabZeroClickListener(this));
		picTabText.setOnClickListener(new TabOneClickListener(this));


		favImage = (ImageView) contentView.findViewById(R.id.view_detail_head_item_favTv);
		favImage.setOnClickListener(new FavoriteClickListener2(this));

		videoIcon.setOnClickListener(new NoopClickListener(this));
		contentView.findViewById(R.id.fragment_detail_shareTv_bj).setOnClickListener(new RetryClickListener(this));


		lotteryLayout=contentView.findViewById(R.id.fragment_detail_lotteryLayout);
		lotteryLayout.setOnClickListener(new ReloadClickListener5(this));

		detailAdapter.detailTitleHolder.titleView.setOnClickListener(new ExpandClickListener(this));
		// The gallery is created here and inserted at index 0 of headPicLayout1, so bindGoodInfo
		// can append images to it.
		imageGallery=new ok新爱奇艺轮播(this,new KeyboardPanelCallback(this) );
		imageGallery.setOn首图加载完成(new KeyboardPanelCloseCallback(this));
		imageGallery.scaleFitCenter = true;
		imageGallery.placeholderRes=R.drawable.mmrr4;
		imageGallery.setIndicatorStyle(1, 2,0,0,0,0);
		imageGallery.setIndicatorSize(Tools.sizeToPx(6), Tools.sizeToPx(6), Tools.sizeToPx(3), Tools.sizeToPx(3));
		imageGallery.setIndicatorOffset(0, 0);
		headPicLayout1.addView(imageGallery,  0, new
				RelativeLayout.LayoutParams(-1,-2)
		);

		//优惠券未开始时的倒计时部分;
		countdownLayout= LayoutInflater.from(this).inflate(R.layout.view_lingdianlq,null);
		countdownTv= ((TextView) countdownLayout.findViewById(R.id.shijian));
		// The countdown overlay is full width and as tall as the screen is wide, matching a square
		// image area. It stays hidden until bindGoodInfo finds a coupon that has not started yet.
		headPicLayout.addView(countdownLayout,-1, getScreenWidth());
		countdownLayout.setVisibility(View.GONE);

	}

	/**
	 * For example, position 0 in a five-image gallery shows "1/5".
	 */
	public void updatePageIndicator(int position) {
		picCountTv.setText((position + 1) + "/" + imageGallery.items.size());
	}


	/**
	 * Signed-out users go to login with request 601. With no buyUrl yet, a coupon request is made
	 * instead. Otherwise the shop name is written into dataJson as "dianpu", and Shengcheng is
	 * started with the share JSON built from it.
	 */
	public void onBuyClicked() {
		if(UserSession.isAuthenticated())
		{
			if (buyUrl.length()>0){
				try {
					dataJson.getJSONObject("data").put("dianpu",shopNameText.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Intent i = new Intent(this, Shengcheng.class);
				i.putExtra("json", GoodsRequester.buildShareJson(dataJson,buyUrl).toString());
				startActivityWithSlide(i);
			}else

			{
				requestHelper.requestCoupon(goodId,couponUrl);
			}

		}else
		{
			startActivityForResult(new Intent(this,Denglu.class),601);
		}
	}

	/**
	 * Opens buyUrl through UrlRouter.
	 */
	public void onShareClicked() {
		UrlRouter.openUrl(this,buyUrl);
	}
	/**
	 * Same sign-in and buyUrl checks as onBuyClicked, but a valid buyUrl opens a PlatformDialog
	 * whose result goes to CuCallback.
	 */
	public void onLotteryClicked() {
		if(UserSession.isAuthenticated())
		{
			if(buyUrl.length()>0)new PlatformDialog(this,"jd",new CuCallback(this));
			else
			{
				requestHelper.requestCoupon(goodId,couponUrl);

			}

		}else
		{
			startActivityForResult(new Intent(this,Denglu.class),601);
		}
	}
	public void goToLogin(){
		startActivityForResult(new Intent(this,Denglu.class),601);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 601) {
			// 登录返回
			if(UserSession.isAuthenticated())
			{
				loadingDialog.show();
				requestHelper.requestCoupon(goodId,couponUrl);
			}
		}
	}

	//图片查看器
	public void openImageViewer(int position){
		ArrayList<String> img = new ArrayList<>();
		for (int i = 0; i < imageGallery.items.size(); i++) {
			img.add(imageGallery.items.get(i).getValue("img"));
		}
		Intent localIntent = new Intent(this, MainActivity.class);
		localIntent.putExtra("weizhi", position);
		localIntent.putStringArrayListExtra("img",img);
		startActivity(localIntent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	/**
	 * Same as openImageViewer, but uses the detail image URLs.
	 */
	public void openDetailImageViewer(int position){
		ArrayList<String> img = new ArrayList<>();
		for (int i = 0; i < detailImageUrls.size(); i++) {
			img.add(detailImageUrls.get(i));
		}
		Intent localIntent = new Intent(this, MainActivity.class);
		localIntent.putExtra("weizhi", position);
		localIntent.putStringArrayListExtra("img",img);
		startActivity(localIntent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Requires headView from initHeadView. It looks up the remaining header views, then starts the
	 * comment and product-info requests, which run only after every lookup above has completed.
	 */
	public void bindHeadViews() {

		imageOptions=application.buildImageOptions(R.drawable.mmrr);
		plainImageOptions = application.buildPlainImageOptions();
		brokerageBg=headView.findViewById(R.id.jiangjia_bj);
		brokerageIcon=(ImageView)headView.findViewById(R.id.jiangjia_img);
		brokerageText=(TextView)headView.findViewById(R.id.jiangjia_text);
		brokerageBg.setOnClickListener(new AddCouponClickListener(this));
		commentCountText=((TextView)headView.findViewById(R.id.xq_pinglun));
		priceLayout=headView.findViewById(R.id.view_detail_head_item_priceLayout);
		commentUserAvatar=((ImageView)headView.findViewById(R.id.xq_pinglun_user_img));
		commentUserName=((TextView)headView.findViewById(R.id.xq_pinglun_user_name));
		commentUserText=((TextView)headView.findViewById(R.id.xq_pinglun_user_text));
		commentUserLayout=((LinearLayout)headView.findViewById(R.id.xq_pinglun_user_dj));
		tagFlowLayout= (BGAFlowLayout) headView.findViewById(R.id.flowlayout);
		jhsTitleText=(TextView)headView.findViewById(R.id.jhs_sbj);
		serviceView=headView.findViewById(R.id.xq_fuuw);
		jhsLayout=headView.findViewById(R.id.jhs);
		jhs2Layout=headView.findViewById(R.id.jhs2);
		freightLayout=headView.findViewById(R.id.yunfeibeijing);
		freightText=((TextView)headView.findViewById(R.id.yunfei));
		soldText=((TextView)headView.findViewById(R.id.yixiaoshou));
		shipFromText=(TextView)headView.findViewById(R.id.fahuo);
		wenLayout=headView.findViewById(R.id.xq_wen_dj);
		wenLayout.setOnClickListener(new CallbackClickListener(this));
		wenTi1Layout=headView.findViewById(R.id.xq_wen_ti1_bj);
		wenTi2Layout=headView.findViewById(R.id.xq_wen_ti2_bj);
		wenText=((TextView)headView.findViewById(R.id.xq_wen));
		wenTi1Image =((ScaleImageView) headView.findViewById(R.id.xq_wen_ti1_img));
		wenTi2Image =((ScaleImageView) headView.findViewById(R.id.xq_wen_ti2_img));
		wenTi1Text =((TextView)headView.findViewById(R.id.xq_wen_ti1_text));
		wenTi1Sub=((TextView) headView.findViewById(R.id.xq_wen_ti1_xiaobiao));
		wenTi2Text =((TextView)headView.findViewById(R.id.xq_wen_ti2_text));
		wenTi2Sub=((TextView) headView.findViewById(R.id.xq_wen_ti2_xiaobiao));
		descLayout=headView.findViewById(R.id.miaoshubeijing);

		jhs2Image=((ScaleImageView) headView.findViewById(R.id.jhs2_img));
		jhs2Text=((TextView) headView.findViewById(R.id.jhs2_xb));

		jhsHour=(AutofitTextView)headView.findViewById(R.id.jhs_s);
		jhsMinute=(AutofitTextView)headView.findViewById(R.id.jhs_f);
		jhsSecond=(AutofitTextView)headView.findViewById(R.id.jhs_m);
		jhsHundredth=(AutofitTextView)headView.findViewById(R.id.jhs_hm);

		priceText2=(TextView)headView.findViewById(R.id.view_detail_head_item_priceTv2);
		jhsOriginalPrice=((TextView)headView.findViewById(R.id.jhs_yuanjia));
		jhsSold=((TextView)headView.findViewById(R.id.jhs_yiqiang));

		serviceView.setOnClickListener(new OpenBrowserClickListener(this));
		serviceText=((TextView)headView.findViewById(R.id.xq_fuwu_text));
		commentMoreView=headView.findViewById(R.id.xq_pinglun_dj);
		commentMoreView.setVisibility(View.GONE);
		commentMoreView.setOnClickListener(new OpenJingdongClickListener(this));
		shopView=headView.findViewById(R.id.xq_dianpu);
		shopView.setOnClickListener(new OpenShopClickListener(this));
		shopImage=((ImageView)headView.findViewById(R.id.xq_dianpu_img));
		shopNameText=((TextView)headView.findViewById(R.id.xq_dianpu_biaoti));
		shopImage1 =((ScaleImageView)headView.findViewById(R.id.xq_dianpu_img1));
		headView.findViewById(R.id.xq_dianpu_img_bj).setVisibility(View.GONE);
		headView.findViewById(R.id.jindian).setVisibility(View.VISIBLE);
		shopImage2 =((ScaleImageView)headView.findViewById(R.id.xq_dianpu_img2));
		shopFen1=((TextView)headView.findViewById(R.id.xq_dianpu_fen1));
		shopFen2=((TextView)headView.findViewById(R.id.xq_dianpu_fen2));
		shopFen3=((TextView)headView.findViewById(R.id.xq_dianpu_fen3));

		shopText1=((TextView)headView.findViewById(R.id.xq_dianpu_text1));
		shopText2=((TextView)headView.findViewById(R.id.xq_dianpu_text2));
		shopText3=((TextView)headView.findViewById(R.id.xq_dianpu_text3));
		// load and loadMore are both called right after creation; the results go to
		// CommentCallback.
		commentRequest = new CommentRequest(new CommentCallback(this),goodId);
		commentRequest.load();
		commentRequest.loadMore();
		productInfoRequest= new ProductInfoRequest(new ProductInfoCallback(this),goodId);
		productInfoRequest.load();

	}
	Handler hideHandler2 = new MessageHandler(this);

	String shareText="";

	/**
	 * For example, 3723456 ms gives 3723 s, which is 1 h, 2 min and 3 s, and 37234 % 10 = 4 for
	 * the tenths digit, so it shows "01", "02", "03" and "4". Keeping the right two characters
	 * pads to two digits; hours of 100 or more keep only their last two digits.
	 */
	public void updateCountdown(long lefMs) {

		long secTotal = lefMs / 1000;
		int h = (int) (secTotal / 3600);
		int m = (int) ((secTotal % 3600) / 60);
		int s = (int) (secTotal % 60);
		int ms = (int) ((lefMs / 100) % 10); // 十分之一秒位

		jhsHour.setText(StringUtils.right("00" + h, 2));
		jhsMinute.setText(StringUtils.right("00" + m, 2));
		jhsSecond.setText(StringUtils.right("00" + s, 2));
		jhsHundredth.setText(ms + "");
	}
	/**
	 * Appending ".0.0" makes sure a second part exists even for whole prices. For example, "19.9"
	 * splits into "19" and "9" and shows ¥19 in large text followed by ".9"; "20" splits into "20"
	 * and "0" and shows ".0".
	 */
	public String formatPriceHtml(String priceStr) {

		String[] parts = StringUtils.split(priceStr+".0.0", ".");
		String html =
				"<a>¥</a>" +
						"<a><big><big>" + parts[0] + "</big></big></a>" +
						"<a>." + parts[1] + "</a>";

		return html;
	}
	/**
	 * "低" gives green, "高" gives red-orange, and any other value gives amber.
	 */
	public void setLevelTextColor(TextView tv,String md){
		if(md.equals("低")){
			tv.setTextColor(Color.parseColor("#2DA800"));
		}else  	if(md.equals("高")){
			tv.setTextColor(Color.parseColor("#FF4400"));
		}else{
			tv.setTextColor(Color.parseColor("#FFB900"));
		}
	}
	/**
	 * The same three-way choice as setLevelTextColor, using the colors with alpha 0x20 (32/255,
	 * about 12.5 %) as rounded fills.
	 */
	public void setLevelBackground(TextView tv,String md){
		if(md.equals("低")){
			tv.setBackgroundDrawable(ShapeDrawableFactory.create(Tools
					.sizeToPx(10), Color.parseColor("#202DA800"), Color.parseColor("#202DA800"), -2));

		}else if(md.equals("高")){
			tv.setBackgroundDrawable(ShapeDrawableFactory.create(Tools
					.sizeToPx(10), Color.parseColor("#20FF4400"), Color.parseColor("#20FF4400"), -2));

		}else{
			tv.setBackgroundDrawable(ShapeDrawableFactory.create(Tools
					.sizeToPx(10), Color.parseColor("#20FFB900"), Color.parseColor("#20FFB900"), -2));

		}
	}

	/** A comment tag of the goods, for CommentCallback. */
	static TextView createTagView(okxiangqingjd owner, String text) {
		return owner.createTagView(text);
	}

	private TextView createTagView(String text) {
		TextView tagView = new TextView(this);
		tagView.setTextColor(Color.parseColor("#5F646E"));
		tagView.setBackgroundDrawable(
				ShapeDrawableFactory.create(
						Tools.sizeToPx(15),
						Color.parseColor("#FDECEA"),
						Color.parseColor("#FDECEA"),
						-2
				)
		);
		tagView.setGravity(Gravity.CENTER);
		tagView.setSingleLine(true);
		tagView.setEllipsize(TextUtils.TruncateAt.END);
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		int paddingY = BGAFlowLayout.dp2px(this, 5);
		int paddingX = BGAFlowLayout.dp2px(this, 10);
		tagView.setPadding(paddingX, paddingY, paddingX, paddingY);
		tagView.setText(text);
		return tagView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UrlRouter.destroySdk();
		try {
			hideHandler.removeMessages(0);
			hideHandler2.removeMessages(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	String titleText;
	KeplerAttachParameter keplerParam = new KeplerAttachParameter();
	OpenAppAction openAppAction=new OpenAppActionListener(this);

	/**
	 * Any caller can set this before launching; onCreate uses the image set at that time, or a
	 * placeholder drawable if it is null.
	 */
	public static Bitmap sharedBitmap=null;
	static Handler mainHandler=new Handler();

	/**
	 * Taken from "buy_url" in bindGoodInfo and null until that runs. An empty value makes the buy
	 * and lottery actions request a coupon instead.
	 */
	String buyUrl;
	/** The JD shop of the goods (ProductInfoCallback keeps it; OpenShopClickListener opens it). */
	String shopId = "";
	ShareDialog shareDialog;
	View copyTextView;
	TextView commentCountText;
	List<String> detailImageUrls;
	TextView shopNameText;
	TextView serviceText;
	TextView commentUserName;
	TextView commentUserText;
	TextView jhs2Text;
	View commentMoreView;
	View shopView;
	View serviceView;
	View jhsLayout;
	View jhs2Layout;
	View priceLayout;
	View freightLayout;
	ImageView shopImage;
	ImageView commentUserAvatar;

	ScaleImageView shopImage1;
	ScaleImageView shopImage2;
	ScaleImageView jhs2Image;
	LinearLayout commentUserLayout;
	TextView shopFen1;
	TextView shopFen2;
	TextView shopFen3;
	TextView shopText1;
	TextView shopText2;
	TextView shopText3;

	BGAFlowLayout tagFlowLayout;
	TextView jhsTitleText;
	TextView freightText;
	TextView soldText;
	AutofitTextView jhsHour;
	AutofitTextView jhsMinute;
	AutofitTextView jhsSecond;
	AutofitTextView jhsHundredth;
	TextView priceText2;
	TextView jhsOriginalPrice;
	TextView jhsSold;
	CommentRequest commentRequest;
	ProductInfoRequest productInfoRequest;

	DisplayImageOptions imageOptions;
	DisplayImageOptions plainImageOptions;

	boolean scrollEnabled=true;
	/**
	 * Set in c2fusetll to nine tenths of the screen width.
	 */
	int scrollThreshold = 0;
	boolean titleFadeActive = true;

	/**
	 * Installed on detailRecycler in c2fusetll.
	 */
	RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
}
