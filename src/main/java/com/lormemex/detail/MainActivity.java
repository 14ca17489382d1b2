/*
 * Builds and drives a settings screen whose rows live in a SettingsAdapter, each row tagged with a
 * numeric code under the "canshu" key; onCreate decides which rows exist from login state, user
 * level and role, installed apps and feature switches. Taps go through onItemClick to
 * handleItemClick, which dispatches on the tapped row's code to clear caches, open other screens,
 * log out or open an anchored ActionPopup. Each popup reports back through onPopupItemClick with
 * the type it was built with and the chosen index. Row text is rewritten later by code through
 * updateItemByCode, and network helpers report back through callback objects and the listener
 * interfaces implemented here.
 */
package com.lormemex.detail;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.AppUtil;
import com.df.hzn.R;
import com.lormemex.zsq.duihua.MessageDialog;
import com.lormemex.zsq.nav.UrlRouter;
import com.lormemex.zsq.net.goods.AlipayBindLoader;
import com.lormemex.zsq.net.goods.BalanceRequest;
import com.lormemex.zsq.net.goods.LoginApi;
import com.lormemex.zsq.net.goods.NoticeStatusLoader;
import com.lormemex.zsq.net.goods.SmsCodeRequest;
import com.lormemex.zsq.net.goods.TaobaoAuthorizer;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsq.net.goods.WeixinLoginHelper;
import com.lormemex.product.shipei.SettingsAdapter;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsq.update.DownloadDialog;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.okdfg.Wxpzt.AppInstallChecker;
import com.okdfg.Wxpzt.DirUtil;
import com.ui.popup.menu.ActionPopup;

import java.io.File;
import java.math.BigDecimal;

public class MainActivity extends okActivity implements AdapterView.OnItemClickListener,
		ActionPopup.PopupItemListener, DownloadDialog.DownloadCallback, WeixinLoginHelper.WeixinLoginListener,
		LoginApi.LoginListener {

	/**
	 * Reports whether a package is installed and whether the related accessibility-style service
	 * is on; it drives both which rows exist and their status text.
	 */
	AppInstallChecker appInstallChecker;
	DownloadDialog downloadManager;
	/**
	 * Loading indicator shown before asynchronous requests such as notice edits and Alipay
	 * signing; it is not the popup menu, which is menuPopup.
	 */
	LoadingDialog optionPopup;
	AlipayBindLoader logoutHelper;
	MessageDialog initDialog;
	ListView listView;
	SettingsAdapter settingsAdapter;
	LinearLayout rootLayout;
	/**
	 * Holds only the most recently opened popup; each menu method replaces it, so only one menu is
	 * tracked at a time.
	 */
	ActionPopup menuPopup;
	BalanceRequest resultHandler;
	LoginApi loginApi;
	WeixinLoginHelper bindHelper;
	NoticeStatusLoader noticeSender;
	TextView switchAccountView;
	TextView logoutView;
	TextView titleView;
	String emptyText = "";
	/**
	 * True when the activity was started with the "zhuxiao" extra set; it suppresses the trailing
	 * log-out row.
	 */
	boolean logoutFlag = false;
	/**
	 * Universal Image Loader URIs for the two switch images; the crash-report row stores one of
	 * them in its image field to show its on or off state.
	 */
	String switchOnUri = "drawable://" + R.drawable.takeout_switch_on;
	String switchOffUri = "drawable://" + R.drawable.takeout_switch_off;
	/**
	 * Created during construction on the main thread, so messages handed to this handler are
	 * processed on the UI thread.
	 */
	Handler handler = new Handler(new SettingsHandlerCallback(this));
	/**
	 * Maps a field index to a row map key: 2 is "xinxi" (status text), 3 is "touxiang", 5 is
	 * "canshu" (the row code used for dispatch).
	 */
	String[] itemKeys = { "img", "biaoti", "xinxi", "touxiang", "xiaobiao", "canshu" };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Starts another notice-status fetch with a destroy-specific callback before the router
		// SDK is torn down.
		new NoticeStatusLoader(new DestroyNoticeCallback(this)).fetchNoticeStatus();
		UrlRouter.destroySdk();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoucang);
		StatusBarHelper.setImmersive(this, new View[] { findViewById(R.id.chenjin) });
		try {
			// With no extras, getExtras returns null and this call throws; the catch then leaves
			// the flag false.
			logoutFlag = getIntent().getExtras().getBoolean("zhuxiao");
		} catch (Exception e) {
			e.printStackTrace();
			logoutFlag = false;
		}
		appInstallChecker = new AppInstallChecker(this);
		loginApi = new LoginApi(this);
		titleView = (TextView) findViewById(R.id.biaoti);
		titleView.setTextColor(ContextCompat.getColor(this, R.color.fenggezhuse2));
		titleView.setText("设置");
		optionPopup = new LoadingDialog(this);
		ImageView backView = (ImageView) findViewById(R.id.houtui);
		backView.setColorFilter(ContextCompat.getColor(this, R.color.fenggezhuse2));
		downloadManager = new DownloadDialog(this, this);
		backView.setOnClickListener(new BackClickListener(this));
		rootLayout = (LinearLayout) findViewById(R.id.root);
		rootLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
		// -1 is MATCH_PARENT; with weight 1 the list fills the space left below the divider.
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(-1, -1);
		listParams.weight = 1.0f;
		new LinearLayout.LayoutParams(-1, AppUtil.dpToPx(45)).topMargin = AppUtil.dpToPx(2);
		new LinearLayout.LayoutParams(-1, AppUtil.dpToPx(45)).topMargin = AppUtil.dpToPx(2);
		listView = new ListView(this);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setFadingEdgeLength(0);
		listView.setDividerHeight(0);
		settingsAdapter = new SettingsAdapter(this);
		listView.setAdapter(settingsAdapter);
		listView.setOnItemClickListener(this);
		bindHelper = new WeixinLoginHelper(this, this);
		// These setters only write into the adapter's style arrays, so they must run after
		// settingsAdapter is created and before rows are drawn.
		setItemPadding(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), AppUtil.dpToPx(45),
				AppUtil.dpToPx(20), AppUtil.dpToPx(20), Color.parseColor("#F6F6F6"));
		setItemMargin(AppUtil.dpToPx(25), AppUtil.dpToPx(25), AppUtil.dpToPx(15));
		// -16777216 is 0xFF000000, opaque black.
		setTitleStyle(16, -16777216);
		setSubtitleStyle(14, Color.parseColor("#787878"), 0);
		setRowPadding(AppUtil.dpToPx(7), AppUtil.dpToPx(11), AppUtil.dpToPx(10));
		setDivider(0, Color.parseColor("#dddddd"));
		setIconMargins(AppUtil.dpToPx(39), AppUtil.dpToPx(30), 0);
		TextView dividerView = createLabel("");
		dividerView.setBackgroundColor(Color.parseColor("#dddddd"));
		// A one-pixel, full-width grey line placed above the list.
		rootLayout.addView(dividerView, -1, 1);
		rootLayout.addView(listView, listParams);
		switchAccountView = createLabel("切换登录");
		logoutView = createLabel("退出登录");
		switchAccountView.setOnClickListener(new SwitchAccountClickListener(this));
		logoutView.setOnClickListener(new LogoutClickListener(this));
		// The last argument is the row code later matched by updateItemByCode and handleItemClick;
		// the cache row starts at "0.0B" until refreshCacheInfo computes the real size.
		addItem("", "清除图片缓存", "0.0B", "", "assets://abz.png", AppUtil.dpToPx(10), "0");
		addItem("", "自动检测剪贴板", "", "", "assets://abz.png", AppUtil.dpToPx(1), "2");
		// The auto-paste row appears only when WeChat is installed and a help URL is configured,
		// since its menu opens that URL.
		if (appInstallChecker.isInstalled("com.tencent.mm") && ApiUrls.getHelpUrl().length() > 0) {
			addItem("", "微信朋友圈自动粘贴", "", "", "assets://abz.png", AppUtil.dpToPx(1), "3");
		}
		if (UserSession.isLoggedIn()) {
			if (UserSession.getLevel() >= 5) {
				addItem("", "客服设置", "方便您的上下级联系您", "", "assets://abz.png", AppUtil.dpToPx(1), "26");
			}
			if (UserSession.getRole() > 2) {
				addItem("", "淘宝返利授权",
						UserSession.getTaobaoAuthName().length() > 0 ? UserSession.getTaobaoAuthName() : "未绑定", "",
						"assets://abz.png", AppUtil.dpToPx(1), "20");
			}
			if (ApiUrls.isWeixinBindEnabled()) {
				addItem("", "绑定微信", UserSession.getWeixinId().length() > 10 ? "已绑定" : "未绑定", "",
						"assets://abz.png", AppUtil.dpToPx(1), "5");
			}
			addItem("", "修改密码", "点击修改", "", "assets://abz.png", AppUtil.dpToPx(1), "7");
		}
		// The switch image reflects the static crash-handler flag as it stands when the screen
		// opens.
		addItem("", "开启错误上报", "", CrashHandler.handlingCrash ? switchOnUri : switchOffUri, "",
				AppUtil.dpToPx(1), "31");
		addItem("", "关于" + getString(R.string.app_name) + "APP", "点击查看", "", "assets://abz.png",
				AppUtil.dpToPx(1), "4");
		addItem("", "初始化" + getString(R.string.app_name), "请谨慎使用", "", "assets://abz.png",
				AppUtil.dpToPx(15), "19");
		if (UserSession.isLoggedIn()) {
			addItem("", "注销账户", "账户注销后无法恢复，请谨慎使用", "", "assets://abz.png",
					AppUtil.dpToPx(15), "25");
		}
		// Both conditions must hold: the user is logged in and the screen was not opened with the
		// "zhuxiao" flag.
		if (UserSession.isLoggedIn() && !logoutFlag) {
			addItem("", "<font color=\"#E15578\">退出登录</font>", "", "", "", AppUtil.dpToPx(10), "8");
		}
		// Fills in the cache size and status texts for rows just added; rows whose codes are
		// absent are skipped there.
		refreshList();
		refreshCacheInfo();
		resultHandler = new BalanceRequest(new BalanceCallback(this));
		noticeSender = new NoticeStatusLoader(new NoticeStatusCallback(this));
		// The response arrives through NoticeStatusCallback; this field is reused later to send
		// notice edits for codes 15 to 17.
		noticeSender.fetchNoticeStatus();
		logoutHelper = new AlipayBindLoader(new AlipayBindCallback(this));
	}

	final void startTask(String emptyParam) {
		// The task runs on a fresh background thread, so it must not touch views directly.
		Runnable taskRunnable = new SettingsTask(this, emptyParam);
		new Thread(taskRunnable).start();
	}

	protected void refreshBindingStatus() {
		// A WeChat id longer than 10 characters counts as bound; an empty Alipay account counts as
		// unbound.
		updateItemByCode(5, 2, UserSession.getWeixinId().length() > 10 ? "已绑定" : "未绑定");
		updateItemByCode(22, 2, UserSession.getAlipayAccount().length() > 0 ? "已绑定" : "未绑定");
	}

	// Updates a field of the row whose "canshu" code matches; the last match wins.
	public void updateItemByCode(int code, int fieldIndex, String value) {
		// Every row code is parsed with Integer.parseInt, so each row must carry a numeric code or
		// the scan throws. If no row matches, itemIndex stays -1 and nothing changes or redraws.
		int itemIndex = -1;
		for (int i = 0; i < settingsAdapter.items.size(); i++) {
			if (Integer.parseInt(settingsAdapter.items.get(i).get("canshu")) == code) {
				itemIndex = i;
			}
		}
		if (itemIndex != -1) {
			settingsAdapter.items.get(itemIndex).put(itemKeys[fieldIndex], value);
			refreshList();
		}
	}

	public void addItem(String title, String subtitle, String rightText, String iconUrl, String leftIconUrl,
			int minHeight, String code) {
		// Each add calls notifyDataSetChanged, so building many rows redraws once per row.
		settingsAdapter.items.add(
				settingsAdapter.buildItem(title, subtitle, rightText, iconUrl, leftIconUrl, minHeight, code));
		refreshList();
	}

	public TextView createLabel(String text) {
		TextView label = new TextView(this);
		label.setText(text);
		// -16777216 is opaque black text and -1 is an opaque white background.
		label.setTextColor(-16777216);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(16.0f);
		label.setBackgroundColor(-1);
		return label;
	}

	/**
	 * Values go into fixed slots 0 to 5 of the adapter's array in this order, so callers must pass
	 * them in the same order the adapter reads them.
	 */
	public void setItemPadding(int top, int left, int right, int bottom, int radiusDp, int bgColor) {
		settingsAdapter.itemPadding[0] = top;
		settingsAdapter.itemPadding[1] = left;
		settingsAdapter.itemPadding[2] = right;
		settingsAdapter.itemPadding[3] = bottom;
		settingsAdapter.itemPadding[4] = radiusDp;
		settingsAdapter.itemPadding[5] = bgColor;
	}

	public void setItemMargin(int top, int left, int right) {
		settingsAdapter.itemMargin[0] = top;
		settingsAdapter.itemMargin[1] = left;
		settingsAdapter.itemMargin[2] = right;
	}

	public void setTitleStyle(int sizeSp, int color) {
		settingsAdapter.titleStyle[0] = sizeSp;
		settingsAdapter.titleStyle[1] = color;
	}

	public void setSubtitleStyle(int sizeSp, int color, int padding) {
		settingsAdapter.subtitleStyle[0] = sizeSp;
		settingsAdapter.subtitleStyle[1] = color;
		settingsAdapter.subtitleStyle[2] = padding;
	}

	public void setIconMargins(int leftMargin, int rightMargin, int topMargin) {
		settingsAdapter.iconMargins[0] = leftMargin;
		settingsAdapter.iconMargins[1] = rightMargin;
		settingsAdapter.iconMargins[2] = topMargin;
	}

	public void setRowPadding(int left, int top, int right) {
		settingsAdapter.rowPadding[0] = left;
		settingsAdapter.rowPadding[1] = top;
		settingsAdapter.rowPadding[2] = right;
	}

	/**
	 * The divider drawable and height apply to the whole ListView, not per row; onCreate passes
	 * height 0, which hides it.
	 */
	public void setDivider(int height, int color) {
		listView.setDivider(new ColorDrawable(color));
		listView.setDividerHeight(height);
	}

	public void refreshList() {
		settingsAdapter.notifyDataSetChanged();
	}

	// Updates a field of the row at the given list position.
	public void updateItemText(int index, int fieldIndex, String value) {
		settingsAdapter.items.get(index).put(itemKeys[fieldIndex], value);
		refreshList();
	}

	public static long getFolderSize(File folder) {
		// Sums file lengths recursively and swallows any exception, returning whatever was summed
		// so far.
		long size = 0L;
		try {
			if (!folder.isDirectory()) {
				// For a plain file the size is its own length; listFiles then yields null, the
				// loop throws, and the catch returns that length.
				size = 0L + folder.length();
			}
			File[] files = folder.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					size += getFolderSize(files[i]);
				} else {
					size += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	private static String formatSize(double size) {
		// Divides by 1024 per step and stops at the first unit below 1; for example 1536 bytes
		// gives kb 1.5, mb below 1, so "1.50KB", while 500 bytes gives "0K".
		double kb = size / 1024.0;
		String result;
		if (kb < 1.0) {
			result = "0K";
		} else {
			double mb = kb / 1024.0;
			if (mb < 1.0) {
				BigDecimal b1 = new BigDecimal(Double.toString(kb));
				// Rounding mode 4 is ROUND_HALF_UP, keeping two decimals; for example 3,145,728
				// bytes becomes mb 3.0 and prints "3.00MB".
				result = b1.setScale(2, 4).toPlainString() + "KB";
			} else {
				double gb = mb / 1024.0;
				if (gb < 1.0) {
					BigDecimal b1 = new BigDecimal(Double.toString(mb));
					result = b1.setScale(2, 4).toPlainString() + "MB";
				} else {
					double tb = gb / 1024.0;
					if (tb < 1.0) {
						BigDecimal b1 = new BigDecimal(Double.toString(gb));
						result = b1.setScale(2, 4).toPlainString() + "GB";
					} else {
						// Unlike the other branches this builds from the double directly rather
						// than from its string form.
						BigDecimal b1 = new BigDecimal(tb);
						result = b1.setScale(2, 4).toPlainString() + "TB";
					}
				}
			}
		}
		return result;
	}

	public static boolean deleteRecursive(File folder) {
		boolean deleted = false;
		// Depth-first: children are deleted before their directory, because File.delete only
		// removes a directory once it is empty.
		if (folder != null && folder.isDirectory()) {
			String[] children = folder.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursive(new File(folder, children[i]));
				// Stops at the first child that cannot be deleted and returns false, leaving the
				// rest and the directory in place.
				if (!success) {
					return deleted;
				}
			}
		}
		deleted = folder.delete();
		return deleted;
	}

	public void refreshCacheInfo() {
		// Both cache folders sit under the application's cache root; their combined byte count is
		// shown on row 0.
		File cacheDir = StorageUtils.getOwnCacheDirectory(this,
				application.cacheRoot + "/Cache");
		File dfgDir = StorageUtils.getOwnCacheDirectory(this,
				application.cacheRoot + "/DFGLMTW");
		double totalSize = getFolderSize(cacheDir) + getFolderSize(dfgDir);
		updateItemByCode(0, 2, formatSize(totalSize));
		// Codes 1 and 11 get status text only if rows with those codes exist; updateItemByCode
		// skips missing codes.
		updateItemByCode(1, 2, downloadManager.isFontInstalled() ? "已下载" : "点击未下载");
		updateItemByCode(2, 2, getCheckModeLabel(getCheckMode()));
		updateItemByCode(3, 2, appInstallChecker.isServiceEnabled() ? "已开启" : "未开启");
		updateItemByCode(11, 2, UrlRouter.getLoginNick().length() > 0 ? "已绑定" : "未绑定");
	}

	public static int getCheckMode() {
		// Stored under preference file "peizhi"; the default 0 maps to the first option in the
		// check-mode menu.
		return PrefsUtil.getInt("peizhi", "zidjcjtbnr", 0);
	}

	public String getCheckModeLabel(int mode) {
		String label;
		// Values 0 to 2 match the three entries of the check-mode menu in order; any other stored
		// value shows the same label as 0.
		switch (mode) {
		case 0:
			label = "所有页面";
			break;
		case 1:
			label = "仅主窗口";
			break;
		case 2:
			label = "禁止检测";
			break;
		default:
			label = "所有页面";
			break;
		}
		return label;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handleItemClick(view, position);
	}

	private void handleItemClick(View view, int position) {
		// Dispatches on the row's code rather than its position, because which rows exist varies
		// with login state and settings.
		switch (Integer.parseInt(settingsAdapter.items.get(position).get("canshu"))) {
		case 0:
			// Clears the image loader's memory and disk caches, deletes both cache folders, clears
			// the helper's cache, then recomputes row 0's size.
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();
			deleteRecursive(StorageUtils.getOwnCacheDirectory(this,
					application.cacheRoot + "/Cache"));
			deleteRecursive(StorageUtils.getOwnCacheDirectory(this,
					application.cacheRoot + "/DFGLMTW"));
			DirUtil.clearCache(getApplicationContext());
			AppUtil.showToast("清理成功");
			refreshCacheInfo();
			break;
		case 1:
			if (!downloadManager.isFontInstalled()) {
				downloadManager.show(true);
			}
			break;
		case 2:
			try {
				// Menus anchor to the row's status text view; if the row layout has none, no menu
				// opens.
				View detail = view.findViewById(R.id.xinxi);
				if (detail != null) {
					this.弹出设置检查菜单(detail);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				View detail = view.findViewById(R.id.xinxi);
				if (detail != null) {
					this.弹出设置服务菜单(detail);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			startActivity(new Intent(this, Banben.class));
			break;
		case 5:
			try {
				View detail = view.findViewById(R.id.xinxi);
				if (detail != null) {
					this.弹出设置微信菜单(detail);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6:
			try {
				View detail = view.findViewById(R.id.xinxi);
				if (detail != null) {
					this.弹出设置手机菜单(detail);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			startActivity(new Intent(this, Xiugaimima.class));
			break;
		case 8:
			// The invite code, login state, user info and saved account are cleared locally before
			// the router logout, and the activity closes without waiting for the router's
			// callback.
			Dengluyaoqing.saveInviteCode("");
			UserSession.clearLogin();
			UserSession.clearUserInfo();
			UserSession.saveAccount("");
			UrlRouter.logout2(this, new LogoutCallback(this));
			finish();
			break;
		case 11:
			// A non-empty router login nick means a Taobao session exists, so the log-out menu
			// opens; otherwise the login page is shown.
			if (UrlRouter.getLoginNick().length() > 0) {
				try {
					View detail = view.findViewById(R.id.xinxi);
					if (detail != null) {
						this.弹出设置淘宝菜单(detail);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				UrlRouter.showLoginPage(this, new TaobaoLoginCallback(this));
			}
			break;
		case 12:
			UrlRouter.openMyOrders(this);
			break;
		case 13:
			UrlRouter.openMyCarts(this);
			break;
		case 15:
			// Sends the notice flag as key=value with 1 or 0 taken from the current session value,
			// then shows the loading indicator until the notice callback answers.
			String upgradeNotice = "upgrade_notice=" + (UserSession.isUpgradeNotice() ? "1" : "0");
			noticeSender.editNoticeStatus(upgradeNotice);
			optionPopup.show();
			break;
		case 16:
			String orderNotice = "order_notice=" + (UserSession.isOrderNotice() ? "1" : "0");
			noticeSender.editNoticeStatus(orderNotice);
			optionPopup.show();
			break;
		case 17:
			String fanNotice = "fans_notice=" + (UserSession.isFansNotice() ? "1" : "0");
			noticeSender.editNoticeStatus(fanNotice);
			optionPopup.show();
			break;
		case 18:
			try {
				View detail = view.findViewById(R.id.xinxi);
				if (detail != null) {
					this.showPermissionMenu(detail);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 19:
			this.showResetDialog();
			break;
		case 20:
			if (UserSession.getTaobaoAuthName().length() == 0) {
				// Constructed only for its side effects; no reference is kept.
				new TaobaoAuthorizer(this);
			} else {
				AppUtil.showToast("已绑定");
			}
			break;
		case 22:
			try {
				View detail = view.findViewById(R.id.xinxi);
				if (detail != null) {
					this.弹出设置支付宝菜单(detail);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 25:
			// Both screens use request code 601; onActivityResult finishes this screen when either
			// returns result 202.
			startActivityForResult(new Intent(this, Zhuxiao.class), 601);
			break;
		case 26:
			startActivityForResult(new Intent(this, Kefushezhi.class), 601);
			break;
		case 31:
			CrashHandler crashHandler = new CrashHandler();
			// Sets the static flag before installing the handler, so the row update below always
			// shows the on image.
			CrashHandler.handlingCrash = true;
			Thread.setDefaultUncaughtExceptionHandler(crashHandler);
			updateItemByCode(31, 3, CrashHandler.handlingCrash ? switchOnUri : switchOffUri);
			break;
		default:
			break;
		}
	}

	public void 弹出设置支付宝菜单(View anchorView) {
		int popupType;
		// A bound account opens menu type 22 with the account name and an unbind entry; an unbound
		// account skips the menu and starts signing directly as type 23.
		if (UserSession.getAlipayAccount().length() > 0) {
			popupType = 22;
		} else {
			popupType = 23;
		}
		if (popupType == 23) {
			optionPopup.show();
			logoutHelper.requestSign();
		} else {
			menuPopup = new ActionPopup(this, popupType, this);
			if (UserSession.getAlipayAccount().length() > 0) {
				menuPopup.addItem("", UserSession.getAlipayName(), "");
				menuPopup.addItem("", "解绑支付宝", "");
			} else {
				menuPopup.addItem("", "绑定支付宝", "");
			}
			// With autoDismiss false the popup stays open after a choice.
			menuPopup.autoDismiss = false;
			// Menu height is 48dp per entry; one entry gives 48dp, three give 144dp.
			menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
					AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
			menuPopup.show();
		}
	}

	public void 弹出设置多账号菜单(View anchorView) {
		menuPopup = new ActionPopup(this, 24, this);
		menuPopup.addItem("", "打开", "");
		menuPopup.addItem("", "关闭", "");
		menuPopup.autoDismiss = false;
		menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
				AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
		menuPopup.show();
	}

	public void showResetDialog() {
		initDialog = new MessageDialog(this, new ResetDialogCallback(this));
		// The dialog's answer comes through ResetDialogCallback; this method only builds and shows
		// it.
		initDialog.setStyle(0);
		initDialog.setTitle("初始化" + getString(R.string.app_name), 18, -16777216);
		initDialog.setMessage("确定会清空所有数据\n缓存的图片\n收藏记录\n浏览记录", 16, -16777216);
		initDialog.setConfirmButton("确定", 16, -1, 6, ContextCompat.getColor(this, R.color.appzhuse));
		initDialog.setCancelButton("取消", 16, -16777216, 0, -1);
		initDialog.setWidth(-2);
		initDialog.show(false);
	}

	// Schedules a relaunch of the app shortly after killing the current process.
	public void restartApp() {
		// Builds the app's own launch intent and marks it with a "REBOOT" extra so the relaunched
		// activity can tell it was restarted.
		Intent launchIntent = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		launchIntent.putExtra("REBOOT", "reboot");
		// 1073741824 is PendingIntent.FLAG_ONE_SHOT, so the pending intent can be sent only once.
		PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent,
				1073741824);
		((AlarmManager) getSystemService("alarm")).set(1, System.currentTimeMillis() + 500L,
				restartIntent);
		// The alarm must be set before this call, since killing the process ends execution here;
		// the alarm then relaunches the app about 500 ms later.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onDownloaded() {
		downloadManager.dismiss();
		// Updates by list position 1 rather than by code, so it writes to whichever row is second
		// in the list.
		updateItemText(1, 2, downloadManager.isFontInstalled() ? "已下载" : "点击未下载");
	}

	public void 弹出设置检查菜单(View anchorView) {
		menuPopup = new ActionPopup(this, 0, this);
		menuPopup.addItem("", "所有页面", "");
		menuPopup.addItem("", "仅主窗口", "");
		menuPopup.addItem("", "禁止检测", "");
		menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
				AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
		menuPopup.show();
	}

	public void 弹出设置服务菜单(View anchorView) {
		menuPopup = new ActionPopup(this, 1, this);
		// The first entry's label flips with the service state, but action index 0 always opens
		// the service settings either way.
		menuPopup.addItem("", appInstallChecker.isServiceEnabled() ? "去关闭" : "去打开", "");
		menuPopup.addItem("", "使用说明", "");
		menuPopup.addItem("", "粘粘配置", "");
		menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
				AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
		menuPopup.show();
	}

	public void 弹出设置微信菜单(View anchorView) {
		menuPopup = new ActionPopup(this, 2, this);
		menuPopup.addItem("",
				UserSession.getWeixinId().length() > 10 ? "解绑微信"
						: "绑定微信",
				"");
		menuPopup.autoDismiss = false;
		menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
				AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
		menuPopup.show();
	}

	public void 弹出设置手机菜单(View anchorView) {
		menuPopup = new ActionPopup(this, 3, this);
		// An 11-character phone is treated as a bound phone number.
		menuPopup.addItem("",
				UserSession.getPhone().length() == 11
						? "更换手机号码" : "绑定手机号",
				"");
		menuPopup.autoDismiss = false;
		menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
				AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
		menuPopup.show();
	}

	public void 弹出设置淘宝菜单(View anchorView) {
		menuPopup = new ActionPopup(this, 4, this);
		menuPopup.addItem("", "退出登录", "");
		menuPopup.autoDismiss = false;
		menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
				AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
		menuPopup.show();
	}

	private void showPermissionMenu(View anchorView) {
		menuPopup = new ActionPopup(this, 18, this);
		menuPopup.addItem("", "允许任何人", "");
		menuPopup.addItem("", "需要确认", "");
		menuPopup.autoDismiss = false;
		menuPopup.setup(anchorView, 3, 0.2f, -1, -16777216, 1, AppUtil.dpToPx(120),
				AppUtil.dpToPx(menuPopup.items.size() * 48), AppUtil.dpToPx(40));
		menuPopup.show();
	}

	@Override
	public void onPopupItemClick(int popupType, int actionIndex) {
		// popupType is the type each menu method passed to ActionPopup, so it says which menu the
		// choice came from; actionIndex is the entry's position in that menu.
		if (popupType == 0) {
			// The chosen index is stored directly as the check mode, so menu order must stay in
			// step with getCheckModeLabel.
			PrefsUtil.putInt("peizhi", "zidjcjtbnr", actionIndex);
			updateItemByCode(2, 2, getCheckModeLabel(getCheckMode()));
		}
		if (popupType == 1) {
			Intent intent = new Intent(this, Liulanqi.class);
			switch (actionIndex) {
			case 0:
				appInstallChecker.openServiceSettings();
				break;
			case 1:
				intent.putExtra("biaoti", "使用说明");
				intent.putExtra("url", ApiUrls.getHelpUrl());
				startActivity(intent);
				break;
			case 2:
				startActivity(new Intent(this, Nianzhanpeizhi.class));
				break;
			default:
				break;
			}
		}
		if (popupType == 2) {
			// Unbinding WeChat needs a bound phone for the SMS code; without a WeChat id the
			// WeChat login flow starts, and its auth code comes back through onAuthCode.
			if (UserSession.getWeixinId().length() > 10) {
				if (UserSession.getPhone().length() == 11) {
					showUnbindDialog();
				} else {
					AppUtil.showToast("请先绑定手机号码");
				}
			} else {
				bindHelper.login();
			}
		}
		if (popupType == 4) {
			UrlRouter.logout2(this, new TaobaoLogoutCallback(this));
		}
		// Reached only when a type-23 menu exists; the Alipay menu method normally handles this
		// case without opening a menu.
		if (popupType == 23) {
			optionPopup.show();
			logoutHelper.requestSign();
		}
		if (popupType == 22) {
			requestBindCode();
		}
	}

	public void requestBindCode() {
		// Requests an SMS code to the session phone; the result goes to the Alipay unbind
		// callback.
		new SmsCodeRequest(11, 11, UserSession.getPhone(),
				new AlipayUnbindSmsCallback(this));
	}

	public void showUnbindDialog() {
		// Despite its name this requests an SMS code; the dialog step is left to
		// WeixinUnbindSmsCallback.
		new SmsCodeRequest(11, 11, UserSession.getPhone(),
				new WeixinUnbindSmsCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 603 re-fetches the balance whatever the result code was.
		if (requestCode == 603) {
			resultHandler.fetch();
		}
		if (requestCode == 601 && resultCode == 202) {
			finish();
		}
	}

	@Override
	public void onSuccess(String message) {
		AppUtil.showToast(message);
		resultHandler.fetch();
	}

	@Override
	public void onFailure(String message) {
		AppUtil.showToast(message);
	}

	@Override
	public void onStart(String message) {
	}

	@Override
	public void onFinish(String message) {
	}

	@Override
	public void onAuthCode(String code) {
		// Sends the WeChat authorization code with the current token and user id to bind WeChat to
		// this account; the outcome arrives in onSuccess or onFailure.
		loginApi.bindWeixin(code, UserSession.getToken(), UserSession.getUserId());
	}

	@Override
	public void onLoginError(int errorCode) {
		// -99 is the helper's code for WeChat not installed; any other code is shown appended to
		// the failure text.
		if (errorCode == -99) {
			AppUtil.showToast("请先安装微信");
		} else {
			AppUtil.showToast("微信登录失败" + errorCode);
		}
	}
}
