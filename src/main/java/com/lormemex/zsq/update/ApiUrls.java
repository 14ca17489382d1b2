package com.lormemex.zsq.update;

import android.content.Intent;
import android.net.Uri;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.net.goods.UserSession;
import com.lormemex.zsqdlb.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings and URLs. They come from the client config that AppConfigFetcher loads
 * (/v1/client/app/getConfig, kept by UserSession.saveSession) and, for what the config lacks, from
 * the update remark that UpdateChecker hands to {@link #save} (kept as "gengxin_" + mark, which
 * ThemeHelper reads too). A setting that neither holds is blank (or off).
 */
public class ApiUrls {

	/** Keeps the update remark (a JSON object) of an app mark. */
	public static void save(String mark, String remark) {
		PrefsUtil.putString("", "gengxin_" + mark, remark);
	}

	static JSONObject remark() {
		try {
			return new JSONObject(PrefsUtil.getString("", "gengxin_"
					+ AppContext.get().getString(R.string.app_biaoshi), "{}"));
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	/** A setting from the client config, else from the update remark, else def. */
	static String get(String key, String def) {
		JSONObject config = UserSession.loadSessionJsonCopy();
		if (config.has(key) && !config.isNull(key)) {
			return config.optString(key, def);
		}
		JSONObject remark = remark();
		if (remark.has(key) && !remark.isNull(key)) {
			return remark.optString(key, def);
		}
		return def;
	}

	static String get(String key) {
		return get(key, "");
	}

	static boolean isOn(String key) {
		String value = get(key, "0");
		return value.equals("1") || value.equalsIgnoreCase("true");
	}

	public static String getHelpUrl() {
		return get("help_url");
	}

	public static String getFaqUrl() {
		return get("faq_url");
	}

	public static String getView3Url() {
		return get("view3_url");
	}

	public static String getView4Url() {
		return get("view4_url");
	}

	public static String getUpdateUrl() {
		return get("update_url");
	}

	public static String getPrivacyUrl() {
		return get("privacy_url");
	}

	public static String getUserAgreementUrl() {
		return get("agreement_url");
	}

	public static String getPageUrl() {
		return get("page_url");
	}

	public static String getXsktUrl() {
		return get("xskt_url");
	}

	public static String getJumpUrl() {
		return get("jump_url");
	}

	public static String getPromoMaterialUrl() {
		return get("material_url");
	}

	public static String getEntryImage() {
		return get("entry_img");
	}

	public static String getEntryUrl() {
		return get("entry_url");
	}

	public static String getGifUrl() {
		return get("gif_url");
	}

	public static String getPlaceholderImage() {
		return get("placeholder_img");
	}

	/** The feedback screen's images. */
	public static String[] getImageUrls() {
		try {
			JSONArray array = new JSONArray(get("feedback_images", "[]"));
			String[] urls = new String[array.length()];
			for (int i = 0; i < urls.length; i++) {
				urls[i] = array.optString(i);
			}
			return urls;
		} catch (JSONException e) {
			return new String[0];
		}
	}

	public static String getFontUrl() {
		return get("font_url");
	}

	public static String getFontSize() {
		return get("font_size");
	}

	public static String getFontMd5() {
		return get("font_md5");
	}

	/** The invite code shown in shared copy: the config's, else the user's own. */
	public static String getInviteCode() {
		String code = get("invite_code");
		return code.length() > 0 ? code : UserSession.getInviteCode();
	}

	/** Invite copy with the placeholders "#换行符", "#code" and "&t=sjc". */
	public static String getInviteShareText() {
		return get("invite_text");
	}

	public static String getMinWithdrawAmount() {
		return get("min_withdraw", "1");
	}

	public static String defaultDrawMoneyTime() {
		return get("draw_money_time");
	}

	public static String getAuth() {
		return get("auth");
	}

	public static String getCookie() {
		return get("pdd_cookie");
	}

	public static boolean isWeixinEnabled() {
		return isOn("weixin_login");
	}

	public static boolean isWeixinBindEnabled() {
		return isOn("weixin_bind");
	}

	public static boolean isChangeLinkEnabled() {
		return isOn("change_link");
	}

	public static boolean isCommissionHidden() {
		return isOn("hide_commission");
	}

	public static boolean useShareHelper() {
		return isOn("share_helper");
	}

	/** Whether a negative amount shows as 0. */
	public static boolean shouldHideNegative() {
		return isOn("hide_negative");
	}

	/** Whether this device holds a login token (the invite step then skips the install lookup). */
	public static boolean hasLoginToken() {
		return UserSession.getToken().length() > 0;
	}

	/** Opens a download address in the phone's browser. */
	public static void openDownload(String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.get().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
