/*
 * Builds and fills a scrollable account page inside a RelativeLayout: a header, a user card,
 * income figures, three icon grids, a looping top banner carousel and a floating banner carousel.
 * The constructor only reads the H5 base URL. Every child view is created lazily by initViews the
 * first time setVisibility(VISIBLE) runs, so refreshData, refreshRequests, updateIncomeTexts and
 * set未读 depend on that first showing. refreshData copies the current UserSession values into the
 * views, and updateIncomeTexts draws amounts from the BalanceRequest result. parseBannerConfig
 * routes banner JSON to showTopBanner and showFloatBanner, which hold the data until their pagers
 * exist and skip data that has not changed.
 */
package com.lormemex.banner.keshi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.CacheDialog;
import com.lormemex.detail.DrawableUtil;
import com.lormemex.detail.Liulanqi;
import com.lormemex.detail.LoadingDialog;
import com.lormemex.detail.StatusBarHelper;
import com.lormemex.detail.Wode;
import com.lormemex.detail.application;
import com.lormemex.banner.keshi.ConfirmDialog;
import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.ClientBasicLoader;
import com.lormemex.zsq.net.goods.ThemeHelper;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.product.shipei.ToolAdapter;
import com.lormemex.zsq.update.AppUtils;
import com.lormemex.zsq.update.UpdateChecker;
import com.lormemex.zsq.update.UpdateDialog;
import com.lormemex.zsq.update.UpdateListener;
import com.lormemex.zsqdlb.util.FileUtil;
import com.lormemex.zsqdlb.keshi.ObservableScrollView;
import com.lormemex.zsqdlb.keshi.ZGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.okkeshi.Yinying.ScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Children are added in this order: the inflated scroll content, the teacher icon, the header from
 * initTopBar, then the floating banner. A RelativeLayout draws later children above earlier ones,
 * so the header and floating banner overlay the scrolling content.
 */
public class MineView extends RelativeLayout {

	StatusBarHelper titleBarHelper;

	ImageView settingsIcon;
	ImageView messageIcon;

	TextView titleView;
	/**
	 * Six hex digits without the leading '#'. initTopBar prepends '#' and tints the message and
	 * settings icons with it, so the default "000000" tints them black.
	 */
	public String colorHex = "000000";
	public ScaleImageView bannerImage;
	/**
	 * Text of the array last drawn in the top pager. showTopBanner compares its hash with the
	 * incoming array's and returns early when they match.
	 */
	String lastBannerJson = "";
	/**
	 * Float banner array kept while floatBannerPager is still null; initFloatBanner replays it
	 * once the pager is built.
	 */
	String pendingFloatBannerJson = "";
	public ScaleImageView floatBannerImage;
	/**
	 * Counterpart of lastBannerJson for the floating pager, checked the same way in
	 * showFloatBanner.
	 */
	String lastFloatBannerJson = "";
	/**
	 * Top banner array kept while bannerPager is still null; initBanners replays it after creating
	 * the pager.
	 */
	String pendingBannerJson = "";
	View headerView;
	public LinearLayout bannerLayout;
	public LinearLayout floatBannerLayout;

	CacheDialog logUploadDialog;

	ConfirmDialog chatManager;

	public MineView(Context context) {
		super(context);
		loadBaseUrl();
	}

	/**
	 * Paired by index with mainLabels and mainSubtitles. The fill loops index all three with
	 * mainLabels.length, so the three arrays must stay the same length (four here).
	 */
	int[] iconResIds = { R.mipmap.ic_new_mine_earnings,
			R.mipmap.ic_new_mine_order, R.mipmap.ic_new_mine_fan,
			R.mipmap.ic_new_mine_friend };
	String[] mainLabels = { "我的收益", "订单明细", "我的粉丝", "邀请好友" };
	String[] mainSubtitles = { "", "", "", "" };
	/**
	 * Maps a grid label to its icon. toolLabels and serviceLabels are replaced from string
	 * resources in initViews and each label is looked up here, so a label added to those arrays
	 * needs an entry too, otherwise get returns null.
	 */
	Map<String, Integer> iconMap;
	ToolAdapter mainAdapter;
	ToolAdapter toolAdapter;
	ToolAdapter toolAdapter2;

	// 工具列表
	String[] toolLabels = { "一键转链", "新人指引", "我的收藏", "常见问题", "订单查询" };

	// 服务与帮助
	String[] serviceLabels = { "专属客服", "地推物料", "关于我们", "商务合作" };

	/**
	 * Empty until the constructor calls loadBaseUrl. openMyPage and openOrderPage append a path
	 * and the session token to it.
	 */
	String baseUrl = "";

	public void loadBaseUrl() {
		baseUrl = getContext().getString(R.string.app_h5);
	}

	ZGridView mainGrid;
	// 主要工具
	ZGridView toolGrid;
	// 服务与帮助
	ZGridView toolGrid2;

	int iconSize = AppUtil.dpToPx(70);

	UpdateChecker incomeLoader;
	ClientBasicLoader dataRequest;
	/**
	 * Created during field initialization, before the constructor body runs, and handed to the
	 * UpdateChecker built in initViews.
	 */
	UpdateListener accountListener = new IncomeLoaderCallback(this);
	BalanceRequest balanceRequest;
	UpdateDialog balanceHelper;

	int currencyIndex = 0;
	// The income card last tapped (0-3), set by the card listeners.
	int tabIndex = 0;
	/**
	 * Prefixed to every amount shown. It is empty by default, so a zero amount is shown as "0".
	 */
	String currencySymbol = "";

	/**
	 * ensureLoaded runs before super.setVisibility, so the children already exist when the view
	 * first becomes visible. GONE and INVISIBLE pass straight through without building anything.
	 */
	@Override
	public void setVisibility(int visibility) {
		if (visibility == VISIBLE) {
			ensureLoaded();
		}
		super.setVisibility(visibility);
	}

	/**
	 * Guards initViews so it runs once. A second run would add another scroll view, teacher icon,
	 * header and floating banner, and would register new listeners.
	 */
	boolean initialized = false;
	boolean hasLoaded = false;

	/**
	 * Can be called any number of times. Only the first call builds the views.
	 */
	public void ensureLoaded() {
		if (!initialized) {
			initViews();
			initialized = true;
		}
	}

	/**
	 * Both branches set the same placeholders, memory and disk caching, and a 400 fade-in. When
	 * cornerRadius > 0, a second displayer call replaces the fade-in with RoundedBitmapDisplayer,
	 * because the builder keeps a single displayer. For example, initViews passes 0, so the avatar
	 * fades in unrounded; passing 8 would give rounded corners without the fade.
	 */
	public DisplayImageOptions buildImageOptions(int loadingRes,
                                                 int emptyRes, int failRes, int cornerRadius) {
		DisplayImageOptions.Builder builder = cornerRadius > 0 ? new DisplayImageOptions.Builder()
																.showImageOnLoading(loadingRes)
																.showImageForEmptyUri(emptyRes)
																.showImageOnFail(failRes)
																.cacheInMemory(true)
																.cacheOnDisk(true)
																.considerExifParams(false)
																.displayer(new FadeInBitmapDisplayer(400))
																.bitmapConfig(Bitmap.Config.ALPHA_8)
																.displayer(new RoundedBitmapDisplayer(cornerRadius))
: new DisplayImageOptions.Builder()
.showImageOnLoading(loadingRes)
.showImageForEmptyUri(emptyRes)
.showImageOnFail(failRes)
.cacheInMemory(true)
.cacheOnDisk(true)
.considerExifParams(false)
.displayer(new FadeInBitmapDisplayer(400))
.bitmapConfig(Bitmap.Config.ALPHA_8);
		return builder.build();
	}

	DisplayImageOptions imageOptions;
	ObservableScrollView scrollView;
	ImageView avatarView;
	TextView nameView;
	TextView nameEdView;
	TextView inviteCodeView;
	TextView identityView;
	View identitySjView;
	View identityBg;
	View logoView;
	ImageView teacherIcon;

	/**
	 * Registered through set我的. onAction is the only method an implementer has to supply.
	 */
	public interface MineListener {
		public void onAction();

		/** The login has expired (code 116): by default the same as asking to log in. */
		default void onLoginExpired() {
			onAction();
		}
	}

	// 初始化控件
	private void initViews() {
		// Runs once through ensureLoaded. Its order matters. iconMap and the label arrays must be
		// ready before the grids are filled. titleBarHelper must exist before the status bar
		// height is read. scrollView must be inflated before initBanners and initIncomeViews,
		// because both look up their views inside it.
		iconMap = new HashMap<String, Integer>();
		// tool
		iconMap.put("一键转链", R.mipmap.yijianzl);
		iconMap.put("新人指引", R.mipmap.ic_new_mine_tool1);
		iconMap.put("我的收藏", R.mipmap.ic_new_mine_tool2);
		iconMap.put("常见问题", R.mipmap.ic_new_mine_tool3);
		iconMap.put("订单查询", R.mipmap.ic_new_mine_tool6);

		// service
		iconMap.put("专属客服", R.mipmap.ic_new_mine_tool4);
		iconMap.put("地推物料", R.mipmap.wuliao);
		iconMap.put("关于我们", R.mipmap.ic_new_mine_tool7);
		iconMap.put("商务合作", R.mipmap.ic_new_mine_tool8);
			iconMap.put("我的足迹", R.mipmap.wo_gj_zuji);
		iconMap.put("下载管理", R.mipmap.wo_gj_xzgl);
		iconMap.put("系统设置", R.mipmap.wo_gj_xtsz);
			iconMap.put("意见反馈", R.mipmap.ic_new_mine_tool3);
		// Replaces the default labels with resource arrays before the grids are sized and filled.
		// The column count set on toolGrid below follows the resource, so five labels give five
		// columns.
		toolLabels = getContext().getResources().getStringArray(
				R.array.wode_cygj);
		serviceLabels = getContext().getResources().getStringArray(
				R.array.wode_bbgj);

		// Casts the context, so the view must be created with an Activity; any other Context
		// throws ClassCastException here.
		titleBarHelper = new StatusBarHelper((Activity) getContext());

		imageOptions = buildImageOptions(R.drawable.ic_launcher,
				R.drawable.ic_launcher, R.drawable.ic_launcher, 0);

		// 主要布局
		scrollView = (ObservableScrollView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine_new, null);
		// The inflated page fills this layout. The teacher icon, header and floating banner are
		// overlaid on it.
		addView(scrollView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		teacherIcon = new ImageView(getContext());
		teacherIcon.setImageResource(R.mipmap.wode_daoshi);
		RelativeLayout.LayoutParams teacherParams = new RelativeLayout.LayoutParams(
				AppUtil.dpToPx(50), AppUtil.dpToPx(50));
		teacherParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The offset is 240dp plus the status bar height, so the icon keeps the same distance
		// below the bar on any device.
		teacherParams.topMargin = AppUtil.dpToPx(240) + titleBarHelper.getStatusBarHeight();
		addView(teacherIcon, teacherParams);
		teacherIcon.setOnClickListener(new AvatarClick(this));
		teacherIcon.setVisibility(View.VISIBLE);

		// 初始化标题栏和轮播
		initBanners();
		// Creates loadingDialog, balanceRequest and the amount views that refreshData,
		// refreshRequests and updateIncomeTexts use later. initBanners has already run initTopBar,
		// which sets titleView.
		initIncomeViews();
		scrollView.setScrollViewListener(new ScrollAlphaListener(
				this));
		// Makes the status bar transparent above the scroll content's chenjin view. initTopBar
		// does the same for the header.
		titleBarHelper.setupStatusBar(Color.parseColor("#00000000"),
				scrollView.findViewById(R.id.chenjin));
		settingsBtn = scrollView.findViewById(R.id.fragment_mine_new_settingIv);
		logoView = scrollView.findViewById(R.id.huanguan_logo);
		unreadBadge  = (TextView) scrollView.findViewById(R.id.xioaxishu);
		avatarView = (ImageView) scrollView.findViewById(R.id.fragment_mine_login_iconIv);
		nameView = (TextView) scrollView.findViewById(R.id.fragment_mine_login_nameTv);
		nameEdView = (TextView) scrollView
				.findViewById(R.id.fragment_mine_login_nameTv_ed);
		loginNameIcon = (ImageView) scrollView.findViewById(R.id.fragment_mine_login_nameTv_img);
		loginNameIcon.setColorFilter(Color.parseColor("#333333"));
		loginNameBg = scrollView.findViewById(R.id.fragment_mine_login_nameTv_bj);

		inviteBg = scrollView.findViewById(R.id.yaoqiangma_bj);
		inviteIcon = (ImageView) scrollView.findViewById(R.id.yaoqiangma_img);
		inviteCodeView = (TextView) scrollView.findViewById(R.id.yaoqiangma_text);
		inviteIcon.setColorFilter(Color.BLACK);
		inviteBg.setOnClickListener(new InviteClick(this));

		upgradeBg = scrollView.findViewById(R.id.shengji_bj2);
		upgradeView = (TextView) scrollView.findViewById(R.id.shengji_text);
		upgradeView2 = (TextView) scrollView.findViewById(R.id.shengji_text2);
		upgradeBg.setOnClickListener(new UpgradeClick(this));

		avatarView.setOnClickListener(new AvatarClickListener(
				this));

		loginNameBg.setOnClickListener(new LoginNameClick(this));
		identityView = (TextView) scrollView
				.findViewById(R.id.fragment_mine_login_identityIv);
		identityView.setOnClickListener(new IdentityClick(this));
		identityBg = scrollView.findViewById(R.id.fragment_mine_login_identityIv_bj);
		identitySjView = scrollView.findViewById(R.id.fragment_mine_login_identityIv_sj);
		identitySjView.setOnClickListener(new IdentityIconClick(this));
		identityBg.setOnClickListener(new IdentityBgClick(this));
		agentApplyView = scrollView.findViewById(R.id.shenqingdaili);
		agentApplyView.setOnClickListener(new AgentApplyClick(this));

		inviteTipView = scrollView.findViewById(R.id.fragment_mine_login_msgTv_liang);
		copyTipView = scrollView
				.findViewById(R.id.fragment_mine_login_copyTv_shezhi);
		// Starts hidden. refreshData shows it only when UserSession.isCustomCodeOpen() is true.
		copyTipView.setVisibility(View.GONE);
		msgView = (TextView) scrollView.findViewById(R.id.fragment_mine_login_msgTv);
		copyView = (TextView) scrollView.findViewById(R.id.fragment_mine_login_copyTv);
		copyView.setOnClickListener(new CopyClick(this));
		copyTipView.setOnClickListener(new CopyTipClick(this));

		incomeTopLayout = scrollView
				.findViewById(R.id.view_mine_income_topLayout2);
		incomeBottomLayout = scrollView
				.findViewById(R.id.view_mine_income_bottomLayout);
		withdrawRecordView = scrollView
				.findViewById(R.id.tixianjilu3);
		incomeBottomView2 = scrollView
				.findViewById(R.id.view_mine_income_bottomLayout2);
		incomeBottomView = scrollView
				.findViewById(R.id.xview_mine_income_bottomLayout);
		// All five income sections start hidden. refreshData shows some of them only when
		// UserSession.getOrder() is greater than 1.
		incomeTopLayout.setVisibility(View.GONE);
		incomeBottomLayout.setVisibility(View.GONE);

		withdrawRecordView.setVisibility(View.GONE);
		incomeBottomView2.setVisibility(View.GONE);
		incomeBottomView.setVisibility(View.GONE);

		// accountListener receives this checker's callbacks.
		incomeLoader = new UpdateChecker(getContext(), accountListener);
		balanceHelper =  new UpdateDialog(getContext());

		incomeTopLayout.setOnClickListener(new IncomeClick(this));

		withdrawBtn = scrollView.findViewById(R.id.view_mine_income_withdrawTv_2);
		withdrawEntry = scrollView
				.findViewById(R.id.view_mine_income_tixian);
		withdrawBtn.setOnClickListener(new WithdrawClick(this));
		withdrawEntry.setOnClickListener(new WithdrawEntryClick(this));

		msgBtn = scrollView.findViewById(R.id.fragment_mine_new_msgIv);
		msgBtn.setOnClickListener(new MsgClick(this));
		// 跳转到设置页面
		settingsBtn.setOnClickListener(new SettingsClick(this));

		// 主要工具列表布局参数设置
		mainGrid = (ZGridView) scrollView.findViewById(R.id.fragment_mine_new_selectGv);
		mainGrid.setVerticalSpacing(AppUtil.dpToPx(15));
		mainAdapter = new ToolAdapter(getContext());
		mainGrid.setAdapter(mainAdapter);
		mainGrid.addOnLayoutChangeListener(new MainGridLayoutListener(
				this));
		mainGrid.setOnItemClickListener(new ProfileMenuClickListener(
				this));

		// 工具列表布局参数设置
		toolGrid = (ZGridView) scrollView.findViewById(R.id.fragment_mine_new_selectToolGv);
		toolGrid.setVerticalSpacing(0);
		// Puts every tool label in a single row, one column per label.
		toolGrid.setNumColumns(toolLabels.length);
		toolAdapter = new ToolAdapter(getContext());
		toolGrid.setAdapter(toolAdapter);
		toolGrid.addOnLayoutChangeListener(new ToolGridLayoutListener(
				this));
		toolGrid.setOnItemLongClickListener(new ProfileMenuLongClickListener(
				this));
		toolGrid.setOnItemClickListener(new SettingsClickListener(
				this));
		// 服务列表布局参数设置
		toolGrid2 = (ZGridView) scrollView.findViewById(R.id.fragment_mine_new_selectToolGv2);
		toolGrid2.setVerticalSpacing(0);
		toolAdapter2 = new ToolAdapter(getContext());
		toolGrid2.setAdapter(toolAdapter2);
		toolGrid2.addOnLayoutChangeListener(new ToolGrid2LayoutListener(
				this));
		toolGrid2.setOnItemLongClickListener(new SettingsLongClickListener(
				this));
		toolGrid2.setOnItemClickListener(new ServiceMenuClickListener(
				this));

		// 填充列表数据
		for (int j = 0; j < mainLabels.length; j++) {
			// One item per label, with icon, label and subtitle taken from the same index.
			mainAdapter.items.add(mainAdapter.createItem(iconResIds[j], mainLabels[j], mainSubtitles[j]));
		}
		// The adapter's list was appended to directly, so the grid only redraws after this notify.
		mainAdapter.notifyDataSetChanged();
		for (int j = 0; j < toolLabels.length; j++) {
			// The icon comes from iconMap by label, with an empty subtitle.
			toolAdapter.items.add(toolAdapter.createItem(iconMap.get(toolLabels[j]), toolLabels[j], ""));
		}
		toolAdapter.notifyDataSetChanged();
		for (int j = 0; j < serviceLabels.length; j++) {
			toolAdapter2.items.add(toolAdapter2.createItem(iconMap.get(serviceLabels[j]), serviceLabels[j], ""));
		}
		toolAdapter2.notifyDataSetChanged();
		// dataRequest is the last object built. Its callback is GuideDialogCallback.
		dataRequest = new ClientBasicLoader(new GuideDialogCallback(this));

	}

	View settingsBtn;
	View msgBtn;
	View withdrawBtn;
	View withdrawEntry;
	View incomeTopLayout;
	ImageView loginNameIcon;
	View loginNameBg;
	View inviteBg;
	ImageView inviteIcon;
	View upgradeBg;
	TextView upgradeView;
	TextView upgradeView2;
	View agentApplyView;

	View inviteTipView;
	View incomeBottomLayout;
	View withdrawRecordView;
	View incomeBottomView2;
	View incomeBottomView;
	TextView unreadBadge;

	TextView msgView;

	TextView copyView;

	View copyTipView;

	/**
	 * Looks for Httpcs.db inside the app's own cache directory under application.cacheRoot +
	 * "/Cache". If the file exists, it shows the upload prompt and returns true. Otherwise it
	 * returns false without any UI.
	 */
	protected boolean get上报日志() {
		File str = StorageUtils
				.getOwnCacheDirectory(getContext(), application.cacheRoot + "/"
						+ "Cache");
		boolean isshangchuan = false;
		if (FileUtil
				.exists(str.toString() + "/" + "Httpcs.db")) {
			showUploadLogDialog();
			isshangchuan = true;
		}
		return isshangchuan;
	}

	public void showUploadLogDialog() {
		// A new dialog replaces any earlier one in the field on each call. Both style methods read
		// logUploadDialog, so they must run after this assignment and before show.
		logUploadDialog = new CacheDialog(getContext(),
				 "", "是否上传日志文件？",
				"取消", "确定", "", new CacheDbCallback(this));
		logUploadDialog.messageView.setPadding(AppUtil.scaleSize(20), AppUtil.scaleSize(20),
				AppUtil.scaleSize(20), AppUtil.scaleSize(20));

		// White rounded background with a radius of 10 scaled units.
		logUploadDialog.contentView
				.setBackgroundDrawable(DrawableUtil.createRoundDrawable(
						AppUtil.scaleSize(10), Color.WHITE, Color.WHITE, -2));
		logUploadDialog.messageView.setTextColor(Color.BLACK);
		logUploadDialog.messageView.setTextSize(16);
          logUploadDialog.messageView.setGravity(Gravity.FILL);

		// Left button: black text on white with a light grey stroke. Right button: white text on
		// red. What each actually gets depends on displayMode.
		styleConfirmButton(14, Color.BLACK, Color.WHITE,
				Color.parseColor("#DDDDDD"));
		styleCancelButton(14, Color.WHITE, Color.parseColor("#ff3100"),
				Color.parseColor("#AAff3100"));

		logUploadDialog.show();
	}

	/**
	 * Styles leftButton according to logUploadDialog.displayMode. Mode 0 sets the last four radius
	 * values to 10 scaled units and the first four to zero. Mode 1 rounds only the last two. Mode
	 * 2 gives a square drawable with radius 0. Any other mode leaves the button untouched.
	 * logUploadDialog must already be assigned.
	 */
	public void styleConfirmButton(int textSize, int textColor, int bgColor,
			int strokeColor) {
		switch (logUploadDialog.displayMode) {
		case 0:
			logUploadDialog.leftButton
					.setBackgroundDrawable(DrawableUtil.createCornerDrawable(
							new float[] { 0, 0, 0, 0, AppUtil.scaleSize(10),
									AppUtil.scaleSize(10), AppUtil.scaleSize(10),
									AppUtil.scaleSize(10) }, bgColor, strokeColor));
			logUploadDialog.leftButton.setTextColor(textColor);
			logUploadDialog.leftButton.setTextSize(textSize);
			break;
		case 1:
			logUploadDialog.leftButton
					.setBackgroundDrawable(DrawableUtil.createCornerDrawable(
							new float[] { 0, 0, 0, 0, 0, 0, AppUtil.scaleSize(10),
									AppUtil.scaleSize(10) }, bgColor, strokeColor));
			logUploadDialog.leftButton.setTextColor(textColor);
			logUploadDialog.leftButton.setTextSize(textSize);
			break;
		case 2:
			logUploadDialog.leftButton.setBackgroundDrawable(DrawableUtil.createRoundDrawable(0.0F, bgColor,
					strokeColor, -2));
			logUploadDialog.leftButton.setTextColor(textColor);
			logUploadDialog.leftButton.setTextSize(textSize);
			break;
		}
	}

	/**
	 * Styles rightButton according to displayMode. Mode 1 rounds radius values five and six, and
	 * mode 2 gives a square drawable. There is no case 0, so in mode 0 the right button keeps the
	 * dialog's own styling.
	 */
	public void styleCancelButton(int textSize, int textColor, int bgColor,
			int strokeColor) {
		switch (logUploadDialog.displayMode) {
		case 1:
			logUploadDialog.rightButton
					.setBackgroundDrawable(DrawableUtil.createCornerDrawable(
							new float[] { 0, 0, 0, 0, AppUtil.scaleSize(10),
									AppUtil.scaleSize(10), 0, 0 }, bgColor, strokeColor));
			logUploadDialog.rightButton.setTextColor(textColor);
			logUploadDialog.rightButton.setTextSize(textSize);
			break;
		case 2:
			logUploadDialog.rightButton.setBackgroundDrawable(DrawableUtil.createRoundDrawable(0.0F, bgColor,
					strokeColor, -2));
			logUploadDialog.rightButton.setTextColor(textColor);
			logUploadDialog.rightButton.setTextSize(textSize);
			break;
		}
	}

	// 打开我的页面
	protected void openMyPage() {
		// Opens Wode with the title extra "biaoti" and a URL of baseUrl + "/userData?token="
		// followed by the session token, appended as is.
		Intent intent = new Intent(getContext(),
				Wode.class);
		intent.putExtra("biaoti", "我的");
		intent.putExtra("url", baseUrl + "/userData?token=" + UserSession.getToken());
		getContext().startActivity(intent);

	}


	/**
	 * Needs initViews to have run, since every view field it touches is created there. It can be
	 * called repeatedly: the avatar and income texts are redrawn only when their source value
	 * changes, and everything else is simply overwritten.
	 */
	public void refreshData() {
		UserSession.isAuthenticated();

		int[] iconResIds1 = { R.mipmap.ic_new_mine_earnings,
				R.mipmap.ic_new_mine_order, R.mipmap.ic_new_mine_fan,
				R.mipmap.ic_new_mine_friend };
		// Resets the three menu arrays to the same four defaults as the field initializers on
		// every call.
		iconResIds = iconResIds1;
		String[] mainLabels1 = { "我的收益", "订单明细", "我的粉丝", "邀请好友" };
		mainLabels = mainLabels1;
		String[] mainSubtitles1 = { "", "", "", "" };
		mainSubtitles = mainSubtitles1;
		String headUrl = UserSession.getAvatarUrl();

		// The invite tip is visible only when the selected code is fixed.
		inviteTipView.setVisibility(UserSession.isSelectedCodeFixed() ? View.VISIBLE : View.GONE);
		// Hidden first and re-shown below when the custom code is open, so its final state depends
		// only on isCustomCodeOpen.
		copyTipView.setVisibility(View.GONE);
		// The teacher icon is shown only when a team WeChat number is set (a non-empty string).
		if(UserSession.getTeamWxNumber().length()>0) {
			teacherIcon.setVisibility(View.VISIBLE);
		} else {
			teacherIcon.setVisibility(View.GONE);
		}
		if(UserSession.isCustomCodeOpen()) {
			copyTipView.setVisibility(View.VISIBLE);
		}

		logoView.setVisibility(UserSession.isAllEnabled() ? View.VISIBLE : View.GONE);
		// The tag holds the last avatar URL loaded. A null tag becomes "" so toString works. The
		// image is requested only when the URL differs, so two refreshes with the same URL load it
		// once.
		if (avatarView.getTag() == null) {
			avatarView.setTag("");
		}
		if (!avatarView.getTag().toString().equals(headUrl)) {
			ImageLoader.getInstance().displayImage(headUrl, avatarView, imageOptions);
		}
		avatarView.setTag(headUrl);

		// The upgrade card appears only when a next-grade jump URL exists. Its two texts are set
		// either way.
		upgradeBg.setVisibility(((UserSession.getNextGradeJumpUrl()).length()>0) ? View.VISIBLE : View.GONE);

		upgradeView.setText(UserSession.getNextGradeBtnTitle());
		upgradeView2.setText(UserSession.getNextGradeBtnDesc());

		// Shows the nickname-or-phone value, falling back to the phone when it is empty. When the
		// shown name changes, for example after switching accounts, updateIncomeTexts redraws the
		// amounts from balanceRequest, or shows zeros if no result has loaded.
		if ((UserSession.getNicknameOrPhone()).length() > 0) {
			if(!nameView.getText().toString().equals(UserSession.getNicknameOrPhone())) {
				updateIncomeTexts();
			}
			nameView.setText(UserSession.getNicknameOrPhone());
			titleView.setText(UserSession.getNicknameOrPhone());
		} else {
			if(!nameView.getText().toString().equals(UserSession.getPhone())) {
				updateIncomeTexts();
			}
			nameView.setText(UserSession.getPhone());

			titleView.setText(UserSession.getPhone());
		}

		inviteCodeView.setText("邀请码：" + UserSession.getInviteCode());

		// The identity arrow is hidden for agent grade 5 and above.
		identitySjView.setVisibility(UserSession.getAgentGradeId()>=5?View.GONE:View.VISIBLE);
		// An order above 1 reveals the top income card, withdraw record and bottom income view.
		// Order 1 or below hides all income sections and shows the quota text path instead.
		if (UserSession.getOrder() > 1) {
			identityView.setText(UserSession.getName() + UserSession.getExpireTime());
			if ((UserSession.getExpireTime()).length() > 0) {
				nameEdView.setText(UserSession.checkExpireTime());
			} else {
				nameEdView.setVisibility(View.GONE);
			}

			agentApplyView.setVisibility(View.GONE);

			incomeTopLayout.setVisibility(View.VISIBLE);
			incomeBottomLayout.setVisibility(View.GONE);
			withdrawRecordView.setVisibility(View.VISIBLE);
			incomeBottomView2.setVisibility(View.GONE);
			incomeBottomView.setVisibility(View.VISIBLE);

			// Example: a draw day of "25" gives "每月25号提现上月确认收货的订单收入".
			cashMsgView.setText("每月"
					+ UserSession.getDrawMoneyTime()
					+ "号提现上月确认收货的订单收入");
			// For order 3 and above, the menu list is rebuilt from the arrays unless it holds
			// mainLabels.length + 1 items. Below 3, it is rebuilt unless it holds exactly
			// mainLabels.length. A rebuild swaps in a new list object on the adapter.
			if (UserSession.getOrder() >= 3) {
				if (mainAdapter.items.size() != mainLabels.length + 1) {
					mainAdapter.items = new ArrayList<>();
					for (int j = 0; j < mainLabels.length; j++) {
						mainAdapter.items.add(mainAdapter.createItem(iconResIds[j], mainLabels[j], mainSubtitles[j]));
					}
				}
			} else {
				if (mainAdapter.items.size() != mainLabels.length) {
					mainAdapter.items = new ArrayList<>();
					for (int j = 0; j < mainLabels.length; j++) {
						mainAdapter.items.add(mainAdapter.createItem(iconResIds[j], mainLabels[j], mainSubtitles[j]));
					}
				}
			}

			mainAdapter.notifyDataSetChanged();

			toolAdapter.notifyDataSetChanged();

		} else {

			identityView.setText(UserSession.getName() + UserSession.getExpireTime());

			agentApplyView.setVisibility(View.GONE);

			incomeTopLayout.setVisibility(View.GONE);
			incomeBottomLayout.setVisibility(View.GONE);
			withdrawRecordView.setVisibility(View.GONE);
			incomeBottomView2.setVisibility(View.GONE);
			incomeBottomView.setVisibility(View.GONE);
			nameEdView.setVisibility(View.GONE);

			// The quota text is written after the view is hidden, so it stays out of sight in this
			// branch.
			nameEdView.setText("我的购物额度：" + UserSession.getEnableQuota());

		}

	}

	// 刷新数据请求
	public void refreshRequests() {
		// The loading dialog is shown before both requests start. Their results arrive at the
		// LoginResultCallback registered in initIncomeViews, so initViews must have run first.
		loadingDialog.show();
		balanceRequest.loadBalance();
		balanceRequest.loadIncome();
	}

	// 收入布局控件属性
	LoadingDialog loadingDialog;

	/**
	 * Stores the listener and replaces any earlier one.
	 */
	public void set我的(MineListener mineListener) {
		this.mineListener = mineListener;
	}

	MineListener mineListener;

	View earningsBg1;
	View earningsBg2;
	View earningsBg3;
	View earningsBg4;
	ImageView rankIcon1;
	ImageView rankIcon2;
	ImageView rankIcon3;
	ImageView rankIcon4;

	public void initIncomeViews() {
		// Called from initViews after initBanners. It builds the loading dialog and balanceRequest
		// before looking up the amount views in scrollView.
		loadingDialog = new LoadingDialog(getContext());
		loadingDialog.setPrompt("");
		balanceRequest =  new BalanceRequest(new LoginResultCallback(this));

		earningsBg1 = scrollView.findViewById(R.id.ok_geren_yongjin_shang_bj1);
		earningsBg2 = scrollView.findViewById(R.id.ok_geren_yongjin_shang_bj2);
		earningsBg3 = scrollView.findViewById(R.id.ok_geren_yongjin_shang_bj3);
		earningsBg4 = scrollView.findViewById(R.id.ok_geren_yongjin_shang_bj4);
		rankIcon1 = (ImageView) scrollView.findViewById(R.id.zhishi1);
		rankIcon2 = (ImageView) scrollView.findViewById(R.id.zhishi2);
		rankIcon3 = (ImageView) scrollView.findViewById(R.id.zhishi3);
		rankIcon4 = (ImageView) scrollView.findViewById(R.id.zhishi4);
		// Tints the four card indicator icons dark grey.
		rankIcon1.setColorFilter(Color.parseColor("#ff1F1F1F"));
		rankIcon2.setColorFilter(Color.parseColor("#ff1F1F1F"));
		rankIcon3.setColorFilter(Color.parseColor("#ff1F1F1F"));
		rankIcon4.setColorFilter(Color.parseColor("#ff1F1F1F"));

		earningsTodayView = (TextView) scrollView
				.findViewById(R.id.ok_geren_yongjin_shang_je1);
		earningsMonthView = (TextView) scrollView
				.findViewById(R.id.ok_geren_yongjin_shang_je2);
		currentMonthView2 = (TextView) scrollView
				.findViewById(R.id.xok_geren_yongjin_shang_je2);
		todayView2 = (TextView) scrollView
				.findViewById(R.id.xok_geren_yongjin_shang_je3);
		thisMonthSettleView = (TextView) scrollView
				.findViewById(R.id.ok_geren_yongjin_shang_je3);
		lastMonthView = (TextView) scrollView
				.findViewById(R.id.ok_geren_yongjin_shang_je4);
		cashMsgView = (TextView) scrollView
				.findViewById(R.id.view_mine_income_cashMsgTv);
		earningsDownView1 = (TextView) scrollView
				.findViewById(R.id.ok_geren_yongjin_xia_je1);
		earningsDownView2 = (TextView) scrollView
				.findViewById(R.id.ok_geren_yongjin_xia_je2);
		earningsDownView3 = (TextView) scrollView
				.findViewById(R.id.ok_geren_yongjin_xia_je3);
		cashView = (TextView) scrollView.findViewById(R.id.view_mine_income_cashTv);
		totalEarningsView = (TextView) scrollView.findViewById(R.id.ok_geren_yongjin_leijishouyi);

		// Seeds the amounts with the currency prefix and 0 until a balance result is loaded.
		earningsTodayView.setText(currencySymbol + "0");
		earningsMonthView.setText(currencySymbol + "0");
		thisMonthSettleView.setText(currencySymbol + "0");
		lastMonthView.setText(currencySymbol + "0");

		earningsDownView1.setText(currencySymbol + "0");
		earningsDownView2.setText(currencySymbol + "0");
		earningsDownView3.setText(currencySymbol + "0");
		cashView.setText(currencySymbol + "0");
		totalEarningsView.setText(currencySymbol + "0");
		earningsBg1.setOnClickListener(new TabZeroClickListener(this));
		earningsBg2.setOnClickListener(new TabOneClickListener(this));
		earningsBg3.setOnClickListener(new EarningsClick3(this));
		earningsBg4.setOnClickListener(new EarningsClick4(this));
	}

	TextView earningsTodayView;
	TextView earningsMonthView;
	TextView thisMonthSettleView;
	TextView lastMonthView;
	TextView currentMonthView2;
	TextView todayView2;

	TextView earningsDownView1;
	TextView earningsDownView2;
	TextView earningsDownView3;
	TextView cashView;
	TextView totalEarningsView;
	TextView cashMsgView;

	/**
	 * Has two paths. If balanceRequest has no result yet, nine amount views are reset to zero.
	 * Otherwise the values are read from result.data: balance.balance_cash, balance.total_balance,
	 * today, currentMonth, thisMonthSettle and lastMonth. optString yields "" for a missing key.
	 */
	public void updateIncomeTexts() {
		if (!balanceRequest.isLoaded()) {
			earningsTodayView.setText(currencySymbol + "0");
			earningsMonthView.setText(currencySymbol + "0");
			thisMonthSettleView.setText(currencySymbol + "0");
			lastMonthView.setText(currencySymbol + "0");

			currentMonthView2.setText(currencySymbol + "0");
			todayView2.setText(currencySymbol + "0");

			cashView.setText(currencySymbol + "0");
			totalEarningsView.setText(currencySymbol + "0");
			return;
		}

		JSONObject jsonObject;
		try {
			// A missing "data" or "balance" object throws JSONException, which is caught and
			// printed. Views updated earlier in this try keep their new text, and later ones keep
			// their old text.
			jsonObject = balanceRequest.getResult().getJSONObject("data");
			AppUtils.setTextOrZero(cashView, currencySymbol
					+ jsonObject.getJSONObject("balance").optString(
							"balance_cash"));
			// total_balance is passed without currencySymbol, unlike the other amounts.
			AppUtils.setTextOrZero(totalEarningsView, jsonObject
					.getJSONObject("balance").optString("total_balance"));
			AppUtils.setTextOrZero(earningsTodayView,
					currencySymbol + jsonObject.optString("today"));
			AppUtils.setTextOrZero(earningsMonthView,
					currencySymbol + jsonObject.optString("currentMonth"));
			AppUtils.setTextOrZero(thisMonthSettleView,
					currencySymbol + jsonObject.optString("thisMonthSettle"));
			AppUtils.setTextOrZero(lastMonthView,
					currencySymbol + jsonObject.optString("lastMonth"));

			// The same currentMonth and today values are mirrored into the second set of amount
			// views.
			AppUtils.setTextOrZero(currentMonthView2,
					currencySymbol + jsonObject.optString("currentMonth"));
			AppUtils.setTextOrZero(todayView2,
					currencySymbol + jsonObject.optString("today"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Hides the badge when the user is not authenticated. Otherwise it shows the badge only for a
	 * positive count, capped at "99". For example, 150 shows "99", and 0 hides the badge while
	 * setting its text to "0".
	 */
	public void set未读(long i) {

		if (!UserSession.isAuthenticated()) {
			unreadBadge.setVisibility(View.GONE);
		} else {
			unreadBadge.setVisibility((i > 0) ? View.VISIBLE : View.GONE);
			unreadBadge.setText(i > 99 ? 99 + "" : i	+ "");
		}
	}

	void initTopBar() {
		// Called from initBanners. The header is added after the scroll view so it sits on top,
		// and titleView exists before refreshData writes the user's name into it.
		headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.wode_toubu, null);
		RelativeLayout.LayoutParams h = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		addView(headerView, h);
		titleBarHelper.setupStatusBar(Color.parseColor("#00000000"),
				headerView.findViewById(R.id.chenjin));
		messageIcon = (ImageView) headerView.findViewById(R.id.xiaoxi);
		settingsIcon = (ImageView) headerView.findViewById(R.id.shezhi);
		titleView = (TextView) headerView.findViewById(R.id.biaoti);

		// Uses colorHex as it is at this moment; changing the field later does not retint the
		// icons.
		messageIcon.setColorFilter(Color.parseColor("#" + colorHex));
		settingsIcon.setColorFilter(Color.parseColor("#" + colorHex));
		// The title starts fully transparent (alpha 00).
		titleView.setTextColor(Color.parseColor("#00ffffff"));

		Drawable b = ThemeHelper.getTopBackground(getContext());
		headerView.setBackground(b);

		// The header background also starts at alpha 0, so the header is invisible over the
		// content at first.
		headerView.getBackground().setAlpha(0);
		settingsIcon.setOnClickListener(new SettingsIconClick(this));
		messageIcon.setOnClickListener(new MessageIconClick(this));

	}

	LinearLayout bannerContainer;
	BannerPager bannerPager;

	void initBanners() {
		// Looked up in scrollView, so scrollView must already be inflated.
		bannerContainer = (LinearLayout) scrollView.findViewById(R.id.lubo_bj);

		initTopBar();
		bannerPager = new BannerPager(getContext(), new BannerClickListener(
				this), new BannerItemListener(
				this));
		bannerPager.setPointLayout(1, 2, 0, 0, 0, AppUtil.dpToPx(10));
		bannerPager.setPointSize(10, 3, AppUtil.dpToPx(3), AppUtil.dpToPx(3));
		bannerPager.setPointColors(ContextCompat.getColor(getContext(), R.color.app_queren), Color.WHITE);
		// The top carousel loops; the floating one created in initFloatBanner does not.
		bannerPager.setLoop(true);
		bannerLayout = (LinearLayout) scrollView.findViewById(R.id.lubo_bj_lun);
		bannerImage = (ScaleImageView) scrollView.findViewById(R.id.lubo_bj_img);
		// Kept invisible. showTopBanner loads the first banner's image into it.
		bannerImage.setVisibility(View.INVISIBLE);
		bannerLayout.addView(bannerPager, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		bannerPager.captionView.setVisibility(View.GONE);
		// Replays data that arrived before the pager existed. An empty array "[]" is only 2
		// characters, so it is not replayed and the container keeps its layout default.
		if (pendingBannerJson.length() > 10) {
			try {
				showTopBanner(new JSONArray(pendingBannerJson));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The floating banner is added after the header, so it draws above it.
		initFloatBanner();

	}
	/**
	 * Expects {"data":[...]}, and only entries with type 10 are considered. An entry's name is
	 * either JSON whose "bt" gives the title, or plain text used as it is when parsing fails. For
	 * example, name {"bt":"我的轮播"} sends that entry's "ads" array to the top banner.
	 */
	public void parseBannerConfig(String responseText) {

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(responseText);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			boolean foundTopBanner = false;
			boolean foundFloatBanner = false;
			for (int j = 0; j < jsonArray.length(); j++) {
				JSONObject obj = jsonArray.getJSONObject(j);
				// getInt throws when "type" is missing or not a number. The outer catch then ends
				// the whole parse, so later entries and the empty-array fallbacks below are
				// skipped.
				int i = obj.getInt("type");
				if (i == 10) {
					String name = obj.optString("name");
					try {
						JSONObject json = new JSONObject(name);
						name = json.getString("bt");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (name.equals("我的轮播")) {
						showTopBanner(	obj.getJSONArray("ads"));
						foundTopBanner = true;
					}
					if (name.equals("我的悬浮轮播")) {
						showFloatBanner(obj.getJSONArray("ads"));
						foundFloatBanner = true;
					}
				}
			}
			// A section absent from the response is sent as an empty array, which hides its
			// container once the pager exists, or is cached as "[]" before that.
			if (!foundTopBanner) {
				showTopBanner(new JSONArray());
			}
			if (!foundFloatBanner) {
				showFloatBanner(new JSONArray());
			}

		} catch (JSONException d) {

			d.printStackTrace();
		}
	}

	/**
	 * Works in two states. Before bannerPager exists, it only caches the array. Afterwards, it
	 * returns early when the string hash matches the last drawn array; otherwise it records the
	 * array, clears the pending copy, empties the pager and refills it.
	 */
	private void showTopBanner(JSONArray data) {
		if (bannerPager != null) {
			// 内容未变化时不重复刷新
			if (lastBannerJson.hashCode() == data.toString().hashCode()) {
				return;
			}
			lastBannerJson =  data.toString();
			pendingBannerJson = "";
		} else {
			// 轮播尚未创建，先缓存数据
			pendingBannerJson = data.toString();
		}
		// When the pager is still null, nothing beyond caching happens.
		if (bannerPager != null) {
			bannerPager.clearItems();

			if (data.length() > 0) {
				try {
					// The first entry's img_url is loaded into bannerImage, with mmrr2 as the
					// placeholder.
					ImageLoader.getInstance().displayImage(data.getJSONObject(0).getString("img_url"), bannerImage, application.buildImageOptions(R.drawable.mmrr2));
					for (int j = 0; j < data.length(); j++) {
						// Each page gets its img_url plus the whole entry as a JSON string. A
						// missing img_url throws; the pager then keeps the pages added so far, and
						// the container visibility is not updated.
						bannerPager.addItem(data.getJSONObject(j).getString("img_url"),
								"", "", "", 0, data.getJSONObject(j).toString());
						// The interval and starting page are set again on every pass. The final
						// values are 16000 and page 0.
						bannerPager.setInterval(16000);
						bannerPager.setCurrentItem(0);
					}
					bannerContainer.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// An empty array hides the whole top banner section.
				bannerContainer.setVisibility(View.GONE);
			}
		}
	}

	LinearLayout floatBannerContainer;
	BannerPager floatBannerPager;

	void initFloatBanner() {
		// The floating view is 60dp wide, right-aligned with a 4dp margin, vertically centred, and
		// given a 160dp top margin.
		View floatView = LayoutInflater.from(getContext()).inflate(
				R.layout.xuanfu_lunbo_bj, null);
		RelativeLayout.LayoutParams llLayout = new RelativeLayout.LayoutParams(
				AppUtil.dpToPx(60), RelativeLayout.LayoutParams.WRAP_CONTENT);
		llLayout.topMargin = AppUtil.dpToPx(160);
		llLayout.rightMargin = AppUtil.dpToPx(4);
		llLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		llLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(floatView, llLayout);

		floatBannerContainer = (LinearLayout) floatView
				.findViewById(R.id.lubo_bj);

		floatBannerPager = new BannerPager(getContext(),
				new FloatBannerClickListener(
						this), new FloatBannerItemListener(
						this));
		floatBannerPager.setPointLayout(1, 2, 0, 0, 0, AppUtil.dpToPx(10));
		floatBannerPager.setPointSize(3, 3, AppUtil.dpToPx(3), AppUtil.dpToPx(3));
		floatBannerPager.setPointColors(ContextCompat.getColor(getContext(), R.color.app_queren), Color.WHITE);
		floatBannerPager.setLoop(false);
		floatBannerLayout = (LinearLayout) floatView
				.findViewById(R.id.lubo_bj_lun);
		floatBannerImage = (ScaleImageView) floatView.findViewById(R.id.lubo_bj_img);
		floatBannerImage.setVisibility(View.INVISIBLE);
		floatBannerLayout.addView(floatBannerPager, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		floatBannerPager.captionView.setVisibility(View.GONE);
		// Uses the same replay rule as initBanners: an empty "[]" is not replayed.
		if (pendingFloatBannerJson.length() > 10) {
			try {
				showFloatBanner(new JSONArray(pendingFloatBannerJson));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mirrors showTopBanner using the floating fields, with setSwitchInterval in place of
	 * setInterval.
	 */
	private void showFloatBanner(JSONArray data) {
		if (floatBannerPager != null) {
			if(lastFloatBannerJson.hashCode() == data.toString().hashCode())  {
				return;
			}
			lastFloatBannerJson = data.toString();
			pendingFloatBannerJson = "";
		} else {
			pendingFloatBannerJson = data.toString();
		}
		if (floatBannerPager != null) {
			floatBannerPager.clearItems();

			if (data.length() > 0) {
				try {
					ImageLoader.getInstance().displayImage(data.getJSONObject(0).getString("img_url"),floatBannerImage, application.buildImageOptions(R.drawable.mmrr2));

					for (int j = 0; j < data.length(); j++) {
						floatBannerPager.addItem(data.getJSONObject(j).getString("img_url"), "", "", "", 0, data.getJSONObject(j).toString());
						floatBannerPager.setSwitchInterval(16000);
						floatBannerPager.setCurrentItem(0);
					}
					floatBannerContainer.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// An empty array hides the floating banner.
				floatBannerContainer.setVisibility(View.GONE);
			}
		}
	}


	// 查看订单详情
	public void openOrderPage(String token) {
		// Opens Liulanqi titled "订单". The URL is built from baseUrl + "/order?token=" and
		// UserSession.getToken().
		Intent intent = new Intent(getContext(), Liulanqi.class);
		intent.putExtra("biaoti", "订单");
		intent.putExtra("url", baseUrl + "/order?token="
				+ UserSession.getToken());
		getContext().startActivity(intent);
	}
}
