/*
 * Static accessors for the signed-in user's data, plus push alias and topic bookkeeping through
 * MiPushClient and a small location store. The user data is kept as one JSON string in preferences
 * and reparsed on every call. Reads go through loadUserJson and mostly look inside its user
 * object, turning a missing object or field into a default instead of an exception. Writers
 * replace the whole stored string, so updateUserInfo keeps other top-level keys and only swaps
 * user. The only in-memory state is a cached maid_ratio value, which setSession, updateUserInfo
 * and clearUserInfo reset.
 */
package com.lormemex.zsq.net.goods;

import android.net.Uri;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.zsq.cache.RecordStore;
import com.lormemex.zsq.update.ApiUrls;
import com.lormemex.zsqdlb.util.PrefsUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {

	/**
	 * Holds maid_ratio already divided by 100; 0 means not yet read, so a stored ratio of 0 is
	 * reread on each call.
	 */
	static double cachedMaidRatio = 0.0;

	/**
	 * An unparseable stored string yields an empty object instead of a parse error.
	 */
	public static JSONObject loadUserJson() {
		JSONObject result = null;
		try {
			result = new JSONObject(PrefsUtil.load("", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}

	public static String getToken() {
		String token = "";
		// optString gives an empty string when there is no token, which isAuthenticated treats as
		// signed out.
		token = loadUserJson().optString("token");
		return token;
	}

	public static String getNicknameOrPhone() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("nickname");
			// An empty nickname falls back to the phone; if the user object is missing the result
			// stays empty.
			if (tmp.length() == 0) {
				tmp = getPhone();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return tmp;
	}

	public static String getNickname() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("nickname");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getUserPlaceholder() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getAvatarUrl() {
		String tmp = "";
		try {
			// getString throws for a missing avatar, which selects the bundled launcher icon
			// instead.
			tmp = loadUserJson().getJSONObject("user").getString("avatar");
			// A relative path is prefixed with the API base, for example /a.png becomes the
			// app_api string followed by /a.png.
			if (tmp.startsWith("http") == false) {
				tmp = AppContext.get().getString(R.string.app_api) + tmp;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			tmp = "drawable://" + R.drawable.ic_launcher;
		}
		return tmp;
	}

	public static String getAlipayUserId() {
		String tmp = "";
		try {
			// getString makes a missing field raise, caught below to return an empty string.
			tmp = loadUserJson().getJSONObject("user").getString(
					"alipay_userid").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getAlipayUsername() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getString(
					"alipay_username").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getAlipayAccount() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getString(
					"alipay_account").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getPhone() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("phone");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static void setSession(String session) {
		// Resets the ratio cache so the next getMaidRatio reads the new user data.
		cachedMaidRatio = 0.0;
		PrefsUtil.putString("", "", session);
		// An empty session means sign-out, which also logs out of the IM client.
		if (session.length() == 0) {
			com.im.ImClient.logout();

		}
	}

	/**
	 * Writes the same entry as setSession but leaves the ratio cache and the IM login alone.
	 */
	public static void saveSession(String session) {
		PrefsUtil.putString("", "", session);
	}

	public static void bindPushAlias() {
		String phone = getPhone();
		if (phone.length() > 0) {
			// When a different non-empty phone was bound before, its alias is removed first; for
			// example stored A and current B unsets A, then records and sets B.
			if (PrefsUtil.getString("peizhi",
					"lishishoujihaotsd", "").length() > 0
					&& !PrefsUtil.getString("peizhi", "lishishoujihaotsd",
							"").equals(phone)) {
				MiPushClient
						.unsetAlias(
								AppContext.get(),
								PrefsUtil
										.getString("peizhi", "lishishoujihaotsd",
												""), null);
			}
			PrefsUtil.putString("peizhi", "lishishoujihaotsd", phone);
			MiPushClient.setAlias(AppContext.get(),
					phone, null);
		}

	}

	/**
	 * Clears the recorded phone and removes the alias of the current phone; nothing happens
	 * without a phone.
	 */
	public static void unbindPushAlias() {
		if (getPhone().length() > 0) {
			PrefsUtil.putString("peizhi", "lishishoujihaotsd", "");
			MiPushClient.unsetAlias(AppContext.get(),
					getPhone(), null);
		}

	}

	public static void subscribePushTopic() {
		// Topic names join tablei with the order value, so order 2 gives tablei2; the name is
		// recorded for refreshPushTopic.
		String order = "tablei" + getOrder();
		MiPushClient.subscribe(AppContext.get(), order,
				null);
		PrefsUtil.putString("peizhi", "xingeleibie", order);
	}

	public static void refreshPushTopic() {
		String order = "tablei" + getOrder();
		// Unsubscribes the recorded topic (tablei0 when none) only if it differs from the current
		// one, then records the current name without subscribing to it.
		if (!PrefsUtil.getString("peizhi", "xingeleibie",
				"tablei0").equals(order)) {
			MiPushClient.unsubscribe(AppContext.get(), PrefsUtil
					.getString("peizhi", "xingeleibie", "tablei0"), null);
		}

		PrefsUtil.putString("peizhi", "xingeleibie", order);
	}

	/**
	 * Reads the same stored string as loadUserJson; callers use it for top-level keys.
	 */
	public static JSONObject loadSessionJsonCopy() {
		JSONObject result = null;
		try {
			result = new JSONObject(PrefsUtil.load("", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}

	public static boolean isLoggedIn() {
		return isAuthenticated();
	}

	public static boolean isAuthenticated() {
		// Needs both a token and a phone; clearLogin removes the token, so it makes this false.
		return getToken().length() > 0 && getPhone().length() > 0;
	}

	public static String getInviteCode() {
		String tmp = "";
		try {

			// selected_code.code wins; the user-level code is read only when that is empty or
			// absent.
			tmp = getSelectedCode();
			if (tmp.length() == 0) {
				tmp = loadUserJson().getJSONObject("user").optString("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getSelectedCode() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getJSONObject(
					"selected_code").optString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getFromCode() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("from_code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static void updateUserInfo(String userJson) {
		cachedMaidRatio = 0.0;
		try {
			JSONObject user = new JSONObject(userJson);
			JSONObject json = loadUserJson();
			// Swaps only the user object, leaving the token and other top-level keys; invalid
			// input writes nothing, but the cache is still cleared.
			json.put("user", user);
			PrefsUtil.putString("", "", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static String getPid() {

		String result = "";
		try {
			result = loadUserJson().getJSONObject("user").optString("pid");

			if (result.length() == 0) {
				result = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = "";
		}

		return result;
	}

	public static String getWxUnionId() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user")
					.getString("wx_union_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getDrawMoneyTime() {
		String tmp = "";
		try {
			// These settings live at the top level, not under user; a missing key gives
			// ApiUrls.defaultDrawMoneyTime().
			tmp = loadSessionJsonCopy().getString("draw_money_time");
		} catch (JSONException e) {
			e.printStackTrace();
			tmp = ApiUrls.defaultDrawMoneyTime();
		}
		return tmp;
	}

	public static String getMinShow() {
		String tmp = "";
		try {
			tmp = loadSessionJsonCopy().getString("min_show");
		} catch (JSONException e) {
			e.printStackTrace();
			// Missing min_show defaults to 2.
			tmp = "2";
		}
		return tmp;
	}

	public static double getMaidRatio() {
		double ratio = 0.0;
		if (cachedMaidRatio > 0) {
			ratio = cachedMaidRatio;
		} else {
			try {
				// optDouble yields NaN for a missing field, mapped to 0; a positive percent
				// becomes a fraction, for example 35 becomes 0.35.
				ratio = loadUserJson().getJSONObject("user").optDouble(
						"maid_ratio");
				if (Double.isNaN(ratio)) {
					ratio = 0.0;
				}
				if (ratio > 0) {
					ratio = ratio / 100;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Any result is stored, but a 0 result leaves the cache in its unread state.
			cachedMaidRatio = ratio;
		}

		return ratio;
	}

	public static String getName() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getExpireTime() {
		String result = "";
		try {
			String time = loadUserJson().getJSONObject("user").optString(
					"expire_time");

			if (time.length() > 0) {

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;

	}

	public static String checkExpireTime() {
		String result = "";
		try {
			String time = loadUserJson().getJSONObject("user").optString(
					"expire_time");

			if (time.length() > 0) {
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;

	}

	public static int getOrder() {
		int tmp = 0;
		try {
			// A missing order field or user object gives 0, which subscribePushTopic turns into
			// tablei0.
			tmp = loadUserJson().getJSONObject("user").optInt("order");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static int getAgentGradeId() {
		int tmp = 0;
		try {
			tmp = loadUserJson().getJSONObject("user").optInt("agent_grade_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getEnableQuota() {
		String tmp = "";
		try {
			// A missing user object gives 0, while a missing field inside it gives an empty
			// string.
			tmp = loadUserJson().getJSONObject("user").optString(
					"enbale_quota");
		} catch (JSONException e) {
			e.printStackTrace();
			tmp = "0";
		}
		return tmp;
	}

	public static String getRealName() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getString("real_name")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getContactWay() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getString("contact_way")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static void saveUserRaw(String jsonStr) {
		// Overwrites the whole stored string, user and token included, without touching the ratio
		// cache.
		PrefsUtil.putString("", "", jsonStr);
	}

	// ---- notice settings (upgrade/order/fans notice) ----

	public static JSONObject loadPrefsJson() {
		JSONObject result = null;
		try {
			result = new JSONObject(PrefsUtil.load("", ""));
		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}

	public static boolean isUpgradeNoticeOn() {
		boolean tmp = true;
		try {
			// A stored 0 means on; a missing key keeps the default true, and any other number
			// means off.
			tmp = loadPrefsJson().getInt("upgrade_notice") == 0 ? true : false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static boolean isOrderNoticeOn() {
		boolean tmp = true;
		try {
			tmp = loadPrefsJson().getInt("order_notice") == 0 ? true : false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static boolean isFansNoticeOn() {
		boolean tmp = true;
		try {
			tmp = loadPrefsJson().getInt("fans_notice") == 0 ? true : false;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static boolean isSelectedCodeFixed() {
		boolean tmp = true;
		try {
			// True only when selected_code.type is 1; a missing user or selected_code gives false.
			tmp = loadUserJson().getJSONObject("user").getJSONObject(
					"selected_code").optInt("type") == 1 ? true : false;
		} catch (JSONException e) {
			tmp = false;
			e.printStackTrace();
		}
		return tmp;
	}

	public static boolean isCustomCodeOpen() {
		boolean tmp = false;
		try {
			// Any non-zero value counts as open.
			tmp = loadUserJson().getJSONObject("user").optInt(
					"custom_code_is_open") == 0 ? false : true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static void setRewardEnabled(boolean enabled) {
		PrefsUtil.putBoolean("peizhi", "jiangjiala", enabled);
	}

	public static boolean isRewardEnabled() {
		// Defaults to false until setRewardEnabled stores a value.
		return PrefsUtil.getBoolean("peizhi", "jiangjiala", false);
	}

	public static String getTbNick() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getString("tb_nick")
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getRelationId() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("relation_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getPidValue() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("pid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static void cacheUri(String url) {
		try {
			Uri uri = Uri.parse(url);
			// The record key joins the current token with a key built from the parsed URI, so each
			// token gets its own record. Only its hashCode is stored, and any error is swallowed.
			RecordStore store = RecordStore.getInstance(AppContext.get());
			String interceptedUri = RecordStore.getInstance(
					AppContext.get()).buildKey(uri, url);
			String recordKey = getToken() + interceptedUri;
			store.addRecord(recordKey.hashCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ---- location json ----

	public static JSONObject loadLocationJson() {
		JSONObject result = null;
		try {
			// Location is kept in a separate peizhi entry that defaults to an empty object.
			result = new JSONObject(PrefsUtil.getString("peizhi",
					"", "{}"));
		} catch (JSONException e) {
			e.printStackTrace();
			result = new JSONObject();
		}
		return result;
	}

	public static void saveLocationJson(String jsonStr) {
		PrefsUtil.putString("peizhi", "", jsonStr);
	}

	public static String getLatitude() {
		// Empty when no location has been saved.
		return loadLocationJson().optString("Latitude");
	}

	public static String getLongitude() {
		return loadLocationJson().optString("Longitude");
	}

	public static boolean isAllEnabled() {
		boolean tmp = true;
		try {
			JSONObject result = loadUserJson();
			// Only 1 enables; a missing user object gives false.
			tmp = result.getJSONObject("user").optInt("is_all") == 1 ? true
					: false;
		} catch (JSONException e) {
			tmp = false;
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getWxQrcode() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("wx_qrcode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getWxNumber() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("wx_number");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getTeamWxNumber() {
		String tmp = "";
		try {
			// Requires both user and its team object; either one missing gives an empty string.
			tmp = loadUserJson().getJSONObject("user").getJSONObject("team")
					.optString("wx_number");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getNextGradeJumpUrl() {
		String tmp = "";
		try {
			// The three next_grade getters read sibling fields of the same nested object, each
			// empty if that object is missing.
			tmp = loadUserJson().getJSONObject("user").getJSONObject(
					"next_grade").optString("btn_jump_url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getNextGradeBtnTitle() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getJSONObject(
					"next_grade").optString("btn_title");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static String getNextGradeBtnDesc() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").getJSONObject(
					"next_grade").optString("btn_desc");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	// ---- names other screens call ----

	public static String getUserId() {
		String tmp = "";
		try {
			tmp = loadUserJson().getJSONObject("user").optString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/**
	 * getUid through getWeixinId only delegate to the getters above under alternate names.
	 */
	public static String getUid() {
		return getUserId();
	}

	public static String getUserName() {
		return getNicknameOrPhone();
	}

	public static String getAvatar() {
		return getAvatarUrl();
	}

	public static String getAlipayName() {
		return getAlipayUsername();
	}

	public static String getTaobaoAuthName() {
		return getTbNick();
	}

	public static String getWeixinId() {
		return getWxUnionId();
	}

	public static int getLevel() {
		int tmp = 0;
		try {
			tmp = loadUserJson().getJSONObject("user").optInt("level");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static int getRole() {
		int tmp = 0;
		try {
			tmp = loadUserJson().getJSONObject("user").optInt("role");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	public static boolean isUpgradeNotice() {
		return isUpgradeNoticeOn();
	}

	public static boolean isOrderNotice() {
		return isOrderNoticeOn();
	}

	public static boolean isFansNotice() {
		return isFansNoticeOn();
	}

	/** 剪贴板分享文字是否由服务端解析（配置 is_parse） */
	public static boolean isParseEnabled() {
		return loadSessionJsonCopy().optInt("is_parse") == 1;
	}

	/** 是否有未读消息（用户 unread_message） */
	public static boolean showMessageBadge() {
		boolean tmp = false;
		try {
			// Any positive unread count shows the badge; zero, a missing field or a missing user
			// hides it.
			tmp = loadUserJson().getJSONObject("user").optInt("unread_message") > 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/** 保存用户信息；空串清除登录 */
	public static void saveUser(String userJson) {
		// Non-empty input only replaces the user object, while empty input clears the whole
		// session.
		if (userJson.length() == 0) {
			setSession("");
		} else {
			updateUserInfo(userJson);
		}
	}

	/** 登录失效：清除本地会话 */
	public static void resetSession(String session) {
		setSession(session);
	}

	/** 标记用户信息接口需要重新拉取 */
	public static void refreshUser(String url) {
		cacheUri(url);
	}

	public static void clearLogin() {
		JSONObject json = loadUserJson();
		// Keeps the user object, so profile getters still answer while isAuthenticated turns
		// false.
		json.remove("token");
		PrefsUtil.putString("", "", json.toString());
	}

	public static void clearUserInfo() {
		// Resets the ratio cache because the user it came from is removed.
		cachedMaidRatio = 0.0;
		JSONObject json = loadUserJson();
		json.remove("user");
		PrefsUtil.putString("", "", json.toString());
	}

	/** 登录页记住的账号 */
	public static void saveAccount(String account) {
		PrefsUtil.putString("peizhi", "zhanghao", account);
	}

	public static void onPushRegistered() {
		// Registration only rebinds the phone alias, and syncPushToken below only reconciles the
		// recorded topic.
		bindPushAlias();
	}

	public static void syncPushToken() {
		refreshPushTopic();
	}
}
