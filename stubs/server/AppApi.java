// Stands in for the app's own backend API (R.string.app_api + /v1/...): each path answers in the
// shape its loader in com.lormemex.zsq.net.goods, zsq.net.lei.goodslist, zsq.pinduoduo and
// zsq.update parses, computed from the request and the Store.
package server;

import static server.Json.list;
import static server.Json.obj;
import static server.Store.dbl;
import static server.Store.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import server.Backend.Req;
import server.Store.User;

/** The /v1 paths. Later work adds paths in {@link #register}. */
public final class AppApi {
	/**
	 * Base address of the local backend on Backend.PORT; every image, share and page URL built in
	 * this class starts from it or from H5 beneath it.
	 */
	static final String API = "http://127.0.0.1:" + Backend.PORT;
	static final String H5 = API + "/h5";

	/** The video of each goods that has one (data.json "videos"), by goods id. */
	static final Map<String, String> VIDEOS = new java.util.concurrent.ConcurrentHashMap<>();

	private AppApi() {
	}

	// ---- the answer envelope: {"code", "info": {"" / "ok": success, "message"}, "data"} ----

	public static Map<String, Object> ok(Object data) {
		return ok(data, "操作成功");
	}

	public static Map<String, Object> ok(Object data, String message) {
		// Success is flagged twice in info, under the empty key and under "ok", so a reader of
		// either key sees true; code is always 200 on this path.
		return obj("code", 200, "info", obj("", true, "ok", true, "message", message), "data", data);
	}

	public static Map<String, Object> fail(int code, String message) {
		// A failure keeps the same shape as ok: both flags false and an empty object as data, so
		// readers that open data still find a map.
		return obj("code", code, "info", obj("", false, "ok", false, "message", message), "data", obj());
	}

	static Map<String, Object> needLogin() {
		// Code 116 is what each handler below returns when the token resolves to no user.
		return fail(116, "请先登录");
	}

	// ---- views of the store ----

	static double round2(double d) {
		// Rounds to cents with Math.round, which rounds halves up: 14.900000000000002 →
		// 1490.0000000000002 → 1490 → 14.9.
		return Math.round(d * 100) / 100.0;
	}

	/** A goods record under every name the app's adapters read. */
	static Map<String, Object> goodsView(Map<String, Object> g) {
		String id = str(g.get("id"));
		double price = dbl(g.get("price"));
		double coupon = dbl(g.get("coupon"));
		// Not clamped: a coupon above the price gives a negative after-coupon price (price 29.9,
		// coupon 10 gives 19.9).
		double after = round2(price - coupon);
		Object sales = g.get("sales");
		// coupon start and end in seconds, as the detail pages and rows read them (formatDate(x + "000"))
		String end = String.valueOf(System.currentTimeMillis() / 1000 + 7L * 86400);
		Map<String, Object> v = new LinkedHashMap<>();
		// The same value goes under each alias so that any adapter, whatever name it reads, finds
		// it; a later put on the same key replaces an earlier one.
		for (String k : new String[] {"id", "good_id", "item_id", "goods_id", "goodsid"}) {
			v.put(k, id);
		}
		v.put("title", g.get("title"));
		v.put("good_title", g.get("title"));
		v.put("good_short_title", g.get("short_title"));
		v.put("short_title", g.get("short_title"));
		for (String k : new String[] {"img", "image", "main_image", "good_main_image", "pict_url"}) {
			v.put(k, g.get("image"));
		}
		for (String k : new String[] {"price", "good_price", "original_price"}) {
			v.put(k, price);
		}
		for (String k : new String[] {"coupon_price", "coupon_value"}) {
			v.put(k, coupon);
		}
		// The coupon threshold is set to the full price, so the threshold is met at that price.
		v.put("coupon_condition", price);
		for (String k : new String[] {"good_price_last_coupon", "price_last_coupon", "end_price"}) {
			v.put(k, after);
		}
		v.put("buy_brokerage", g.get("brokerage"));
		// Brokerage as a percent of the after-coupon price; Math.max keeps a zero or negative
		// price from dividing by zero. Brokerage 2 at 19.9 gives 200 / 19.9 = 10.05.
		v.put("good_ratio", round2(dbl(g.get("brokerage")) * 100 / Math.max(after, 0.01)));
		for (String k : new String[] {"good_moth_amount", "moth_amount", "xiaoliang", "sell_num", "good_sold_num"}) {
			v.put(k, sales);
		}
		v.put("shop_name", g.get("shop"));
		v.put("dianpu", g.get("shop"));
		// Icon and seller_id come from the shop name's hash, so one shop name always maps to the
		// same icon (0..999) and seller id ("s" + 0..99999); select's shop filter compares against
		// this seller_id.
		v.put("shop_icon_url", API + "/img/shop" + Math.abs(str(g.get("shop")).hashCode() % 1000) + ".png");
		v.put("seller_id", "s" + Math.abs(str(g.get("shop")).hashCode() % 100000));
		for (String k : new String[] {"good_istmall", "istmall", "is_tmall"}) {
			v.put(k, g.get("tmall"));
		}
		v.put("coupon_end", end);
		v.put("coupon_end_time", end);
		for (String k : new String[] {"coupon_id", "coupon_activity_id", "activityid", "activity_id", "quan_id"}) {
			v.put(k, "c" + id);
		}
		v.put("good_desc", g.get("desc"));
		v.put("desc", g.get("desc"));
		v.put("des", g.get("desc"));
		v.put("cid", g.get("cid"));
		v.put("good_brand", g.get("brand"));
		v.put("platform", g.get("platform"));
		// as the clipboard sheet (Caotao) reads it: 0 Taobao, 1 JD, 2 PDD
		v.put("good_type", "pdd".equals(g.get("platform")) ? 2 : "jd".equals(g.get("platform")) ? 1 : 0);
		v.put("coupon_url", H5 + "/coupon?id=" + id);
		v.put("buy_url", H5 + "/buy?id=" + id);
		// One list object of three image URLs (the main image and two query variants) is shared by
		// all four keys.
		List<Object> images = list(g.get("image"), g.get("image") + "?n=2", g.get("image") + "?n=3");
		for (String k : new String[] {"good_small_images", "small_images", "good_detail_images", "images"}) {
			v.put(k, images);
		}
		v.put("good_item_id", id);
		v.put("itemid", id);
		v.put("itemtitle", g.get("title"));
		v.put("itemshorttitle", g.get("short_title"));
		v.put("itempic", g.get("image"));
		v.put("itemprice", price);
		v.put("itemendprice", after);
		v.put("itemsale", sales);
		v.put("couponmoney", coupon);
		v.put("good_url", H5 + "/item?id=" + id);
		// Integer division drops the time of day, giving the start of the current UTC day in
		// seconds: 1000000 s → 11 days → 950400.
		v.put("coupon_start", String.valueOf(System.currentTimeMillis() / 1000 / 86400 * 86400));
		v.put("coupon_start_time", v.get("coupon_start"));
		// Only a jd goods with a positive tmall value counts as self-run; every other goods gives
		// 0.
		v.put("good_isself", "jd".equals(g.get("platform")) && dbl(g.get("tmall")) > 0 ? 1 : 0);
		v.put("good_status", 1);
		v.put("create_time", g.get("created"));
		v.put("selfbuy_brokerage", g.get("brokerage"));
		// The next grade's brokerage is 1.5 times the current one: 4 becomes 6.0.
		v.put("next_buy_brokerage", round2(dbl(g.get("brokerage")) * 1.5));
		v.put("next_grade_buy_brokerage", v.get("next_buy_brokerage"));
		v.put("next_grade_name", "超级会员");
		v.put("search_id", "s" + id);
		v.put("auth_url", "");
		v.put("buy_num", sales);
		// the first-order red packet (新人首单) and the price after it
		double redPack = round2(Math.min(after * 0.3, 10));
		// The red packet is 30% of the after-coupon price, capped at 10: 19.9 gives 5.97 and a
		// final price of 13.93; 50 gives 10 and 40.
		v.put("good_first_red_pack_price", redPack);
		v.put("good_get_price", round2(after - redPack));
		// Goods at 9.9 or less after the coupon are flagged; 9.91 is not.
		v.put("good_isqgby", after <= 9.9 ? 1 : 0);
		v.put("sold_num", sales);
		v.put("coupon_amount", coupon);
		v.put("good_brokerage", g.get("brokerage"));
		v.put("good_qhj", after);
		// Marked as selected only when sales exceed 10000.
		v.put("good_sift", dbl(sales) > 10000 ? 1 : 0);
		v.put("good_iscollage", "pdd".equals(g.get("platform")) ? 1 : 0);
		v.put("good_wtype", 0);
		v.put("huodong_type", 0);
		// VIDEOS is filled in register; a goods without an entry gets "" and is_video 0.
		String video = VIDEOS.getOrDefault(id, "");
		v.put("is_video", video.isEmpty() ? 0 : 1);
		v.put("good_vid", video);
		v.put("vid", video);
		// The share text is CatalogApi.tkl for the id, a space and the title.
		v.put("buy_tkl", CatalogApi.tkl(id) + " " + g.get("title"));
		v.put("taoke_id", "t" + id);
		v.put("good_vid_image", g.get("image") + "?n=v");
		return v;
	}

	static Map<String, Object> userView(Store s, User u) {
		Map<String, Object> v = new LinkedHashMap<>();
		v.put("id", u.id);
		v.put("phone", u.phone);
		v.put("nickname", u.nickname);
		v.put("name", u.nickname);
		v.put("avatar", u.avatar);
		// The invite code is given under the empty key, under invite_code and code, and inside
		// selected_code with type 0.
		v.put("", u.inviteCode);
		v.put("selected_code", obj("code", u.inviteCode, "type", 0));
		v.put("invite_code", u.inviteCode);
		v.put("code", u.inviteCode);
		// Fans are the users this user invited; at 10 or more the level, role and grade all move
		// up together.
		int fans = s.invitedBy(u).size();
		v.put("level", fans >= 10 ? 2 : 1);
		v.put("role", fans >= 10 ? "超级会员" : "普通会员");
		v.put("agent_grade_id", fans >= 10 ? 2 : 1);
		// the grade's rank: 1 buys only; a user who earns commissions ranks 2 (3 with 10 fans)
		v.put("order", u.earnings.isEmpty() ? 1 : fans >= 10 ? 3 : 2);
		v.put("unread_message", 0);
		v.put("real_name", u.alipayName);
		v.put("from_code", u.fromCode);
		v.put("balance_cash", round2(u.balance));
		v.put("alipay_account", u.alipayAccount);
		v.put("alipay_username", u.alipayName);
		v.put("alipay_userid", u.alipayUserId);
		v.put("fans_num", s.invitedBy(u).size());
		v.put("favourites", new ArrayList<Object>(u.favourites));
		// Extra entries are copied last, so an extra key with a computed name (real_name, for one)
		// replaces the computed value in the answer.
		for (Map.Entry<String, String> e : u.extra.entrySet()) {
			v.put(e.getKey(), e.getValue());
		}
		return v;
	}

	/** What the app keeps as its session: token, user, notice settings and the client config. */
	static Map<String, Object> session(Store s, User u) {
		// Starts from a copy of the config section, so adding user fields leaves the store's
		// config untouched; with no user, only the config is returned. Notice settings go in last
		// and win over config keys of the same name.
		Map<String, Object> v = new LinkedHashMap<>(s.section("config"));
		if (u != null) {
			v.put("token", u.token);
			v.put("invite_code", u.inviteCode);
			v.put("user", userView(s, u));
			v.putAll(u.notices);
		}
		return v;
	}

	// ---- lists: filtered by keyword, category, brand, shop and platform, paged by the request ----

	static List<Map<String, Object>> select(Store s, Req r, String platform) {
		// Each filter value may come under any of several parameter names.
		String keyword = r.p("keyword", "keywords", "kw", "q", "content");
		String cid = r.p("cid", "cate_id", "cat_id", "category_id", "classify_id", "typeId", "opt_id");
		// Fallback for a category sent as a bare numeric key with an empty value; if several such
		// keys exist, the last one met wins.
		if (cid.isEmpty()) {
			for (Map.Entry<String, String> e : r.params.entrySet()) {
				if (e.getValue().isEmpty() && e.getKey().matches("\\d+")) {
					cid = e.getKey(); // "<category>&keyword=..." (the key name is hidden in the app)
				}
			}
		}
		String brand = r.p("good_brand", "brandId", "brand_id");
		Map<String, Object> b = brand.isEmpty() ? null : s.brand(brand);
		String shop = r.p("shop_seller_id", "seller_id");
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : s.goods) {
			if (platform != null && !platform.equals(g.get("platform"))) {
				continue;
			}
			// A goods is kept when the keyword is in its title or short title, or when the short
			// title is inside the keyword.
			if (!keyword.isEmpty() && !str(g.get("title")).contains(keyword) && !str(g.get("short_title")).contains(keyword)
					&& !keyword.contains(str(g.get("short_title")))) {
				continue;
			}
			// A category of "0" means all categories.
			if (!cid.isEmpty() && !cid.equals("0") && !cid.equals(str(g.get("cid")))) {
				continue;
			}
			// An unknown brand id leaves b null, and then no goods passes, so the list is empty.
			if (!brand.isEmpty() && (b == null || !str(b.get("id")).equals(str(g.get("brand"))))) {
				continue;
			}
			// The shop filter compares against the seller_id that goodsView derives from the shop
			// name, so a full view is built for each goods it checks.
			if (!shop.isEmpty() && !shop.equals(goodsView(g).get("seller_id"))) {
				continue;
			}
			out.add(g);
		}
		return out;
	}

	/** One page: {"items": goods views, "next": cursor of the next page ("" at the end), "total"}. */
	static Map<String, Object> page(List<Map<String, Object>> all, Req r) {
		// Page size is at least 1 and defaults to 20.
		int size = Math.max(1, r.num(20, "limit", "pageSize", "page_size", "per", "limitrate", "size"));
		int start;
		// min_id is a 0-based offset cursor; otherwise a 1-based page number is used. Page 3 of
		// size 20 and min_id=40 both start at index 40.
		if (r.params.containsKey("min_id")) {
			start = Math.max(0, r.num(0, "min_id"));
		} else {
			start = (Math.max(1, r.num(1, "page", "offset", "p", "currentPage")) - 1) * size;
		}
		List<Object> items = new ArrayList<>();
		for (int i = start; i < Math.min(all.size(), start + size); i++) {
			Map<String, Object> v = goodsView(all.get(i));
			// Each item's min_id is its 1-based position, so the last item of a page equals the
			// next cursor: index 40..59 give 41..60, and next is "60".
			v.put("min_id", i + 1);
			items.add(v);
		}
		int next = start + items.size();
		// next is "" once the page reaches the end; total counts all matches, not just this page.
		return obj("items", items, "next", next < all.size() ? String.valueOf(next) : "", "total", all.size());
	}

	static Object items(Store s, Req r, String platform) {
		return page(select(s, r, platform), r).get("items");
	}

	/** {"data": [...], "list": [...], "min_id", "" (cursor for the next URL), "total"} */
	static Map<String, Object> pageData(Store s, Req r, String platform) {
		// Matches are narrowed by CatalogApi.ranges and ordered by CatalogApi.sort before paging.
		List<Map<String, Object>> l = CatalogApi.ranges(select(s, r, platform), r);
		CatalogApi.sort(l, r);
		Map<String, Object> p = page(l, r);
		String next = (String) p.get("next");
		// The empty key holds a ready query suffix for the next request: next "60" gives
		// "&min_id=60", and the last page gives "".
		return obj("data", p.get("items"), "list", p.get("items"), "goods", p.get("items"),
				"min_id", next, "page_id", next, "", next.isEmpty() ? "" : "&min_id=" + next,
				"total", p.get("total"));
	}

	static List<Object> categories(Store s) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> c : s.categories) {
			// Each category is given under the several names the app reads, with an image URL
			// built from its id.
			out.add(obj("id", c.get("id"), "cid", c.get("id"), "cate_id", c.get("id"), "name", c.get("name"),
					"title", c.get("name"), "cname", c.get("name"), "img", API + "/img/cat" + str(c.get("id")) + ".png"));
		}
		return out;
	}

	/** A brand for the brand lists; {@link #brandDetail} adds what its detail page reads. */
	static Map<String, Object> brandView(Store s, Map<String, Object> b) {
		String id = str(b.get("id"));
		int count = 0;
		long sales = 0;
		// Counts the brand's goods and adds up their sales, each truncated to a whole number
		// first.
		for (Map<String, Object> g : s.goods) {
			if (id.equals(str(g.get("brand")))) {
				count++;
				sales += (long) dbl(g.get("sales"));
			}
		}
		Map<String, Object> v = obj("id", id, "brandId", id, "brand_id", id, "name", b.get("name"), "brandName", b.get("name"),
				"logo", b.get("logo"), "brandLogo", b.get("logo"), "desc", b.get("desc"), "brandDes", b.get("desc"),
				"brandWenan", b.get("desc"), "cid", b.get("cid"), "goods_count", count, "recentSale", sales,
				"fansNum", sales / 10 + 100, "label", count + "款好物在售");
		v.put("brandLabelOne", obj("val", "品牌直供"));
		// The second label is empty unless the brand has at least two goods.
		v.put("brandLabelTwo", obj("val", count > 1 ? "爆款" + count + "件" : ""));
		return v;
	}

	static Map<String, Object> brandDetail(Store s, Map<String, Object> b) {
		Map<String, Object> v = brandView(s, b);
		List<Object> hot = new ArrayList<>();
		// hotPush lists every goods of the brand, in store order.
		for (Map<String, Object> g : s.goods) {
			if (str(b.get("id")).equals(str(g.get("brand")))) {
				hot.add(goodsView(g));
			}
		}
		v.put("hotPush", hot);
		// Replaces brandView's text label with a list of two labels.
		v.put("label", list("品牌直供", "正品保障"));
		return v;
	}

	static List<Object> ads(Store s, String types) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> a : s.list("ads")) {
			String t = str(a.get("type"));
			// Wrapping both sides in commas matches whole entries only: types "1,3" becomes
			// ",1,3," and matches type 1 or 3 but not 13. Empty types keeps every ad.
			if (!types.isEmpty() && !("," + types + ",").contains("," + t + ",")) {
				continue;
			}
			out.add(obj("type", a.get("type"), "name", a.get("name"), "", a.get("items"), "ads", a.get("items")));
		}
		return out;
	}

	static Map<String, Object> detail(Store s, String id) {
		Map<String, Object> g = s.goodsById(id);
		// A missing goods answers 115 instead of ok.
		if (g == null) {
			return fail(115, "商品不存在或已下架");
		}
		return ok(goodsView(g));
	}

	// ---- the paths ----

	@SuppressWarnings("unchecked")
	static void register(Map<String, Function<Req, Object>> routes, Store s) {
		// VIDEOS is static and filled before any route runs, so goodsView sees the videos;
		// registering again adds or replaces entries but never removes any.
		for (Map<String, Object> v : s.list("videos")) {
			VIDEOS.put(str(v.get("goods_id")), str(v.get("video_url")));
		}
		// client config and copy
		routes.put("/v1/client/app/getConfig", r -> ok(session(s, s.userByToken(r.token()))));
		routes.put("/v1/app/copy/copys", r -> ok(obj("list", s.list("copys"), "copys", s.list("copys"))));
		routes.put("/v1/client/basic/list", r -> ok(list(
				obj("type", 0, "config_link", H5 + "/basic?type=0"),
				obj("type", 1, "config_link", H5 + "/basic?type=1"))));
		// status=1: the invite page (the user's own, or the template with #code for the app to fill);
		// otherwise the base of the share pages
		Function<Req, Object> middle = r -> {
			User u = s.userByToken(r.token());
			// Logged out, the invite template keeps its #code placeholders for the app to fill in.
			if (r.p("status").equals("1")) {
				return ok(obj("url", u == null ? "http://invite.example/wap.php/Index/down/inviteCode/#code?code=#code"
						: inviteLink(s, u)));
			}
			return ok(obj("url", H5 + "/middle?code=" + (u == null ? "" : u.inviteCode)));
		};
		routes.put("/v1/app/MiddleUrl/getOne", middle);
		// the share link of a goods: the app's page for it with the user's invite code
		routes.put("/v1/api/middle/create", r -> {
			User u = s.userByToken(r.token());
			Map<String, Object> g = s.goodsById(r.p("good_item_id", "goods_id", "id"));
			String target = r.p("diad_url", "url", "link");
			// A goods id takes precedence; otherwise a target URL is wrapped; with neither, 115.
			if (g == null && target.isEmpty()) {
				return fail(115, "缺少商品");
			}
			return ok(g != null ? CatalogApi.appLink(g, u)
					: H5 + "/middle?url=" + java.net.URLEncoder.encode(target, java.nio.charset.StandardCharsets.UTF_8)
							+ "&code=" + (u == null ? "" : u.inviteCode));
		});
		routes.put("/v1/app/Redirects/convertActivity", r -> {
			String url = r.p("url", "jump_url", "activity_url");
			int type = r.num(0, "jump_type");
			// An empty URL falls back to an activity page chosen by jump_type, which defaults to
			// 0.
			return ok(obj("jump_url", url.isEmpty() ? H5 + "/activity?type=" + type : url, "jump_type", type));
		});
		routes.put("/v1/app/InvitationPic/getPicUrlWithCoordinate", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			// each poster: its background (drawn by the stand-in) and where the QR code of the user's link goes
			List<Object> out = new ArrayList<>();
			// Three posters whose QR code shifts and shrinks with i: i=1 gives x 270, y 960, size
			// 240; i=3 gives x 310, y 980, size 220.
			for (int i = 1; i <= 3; i++) {
				String bg = API + "/img/invite" + i + ".png?w=750&h=1334";
				out.add(obj("id", i, "title", "邀请海报" + i, "background_picture_url", bg, "pic_url", bg,
						"width", 750, "height", 1334, "x", 250 + 20 * i, "y", 950 + 10 * i, "qr_width", 250 - 10 * i,
						"qr_height", 250 - 10 * i, "code", u.inviteCode, "link", inviteLink(s, u), "nickname", u.nickname));
			}
			return ok(out);
		});

		// ads
		routes.put("/v1/app/getAdV2", r -> ok(ads(s, r.p("leixing", "type"))));

		// categories
		Function<Req, Object> cats = r -> ok(categories(s));
		// Three category paths share the same handler.
		for (String p : new String[] {"/v1/app/jd/getCategory", "/v1/pdd/Good/catList", "/v1/client/dtk/activitiCate"}) {
			routes.put(p, cats);
		}
		routes.put("/v1/client/dtk/nineCate", r -> ok(obj("navigation", categories(s), "category", categories(s))));

		// goods lists: {"data": [...]}
		for (String p : new String[] {"/v1/app/classify/getGoodList", "/v1/app/groupPurchase/getGroupList",
				"/v1/app/cacheAsk/getList"}) {
			// These paths answer with the page's items alone, with no cursor or total.
			routes.put(p, r -> ok(items(s, r, null)));
		}
		// goods lists: {"data": {"data"/"list"/"goods": [...], cursor}}
		for (String p : new String[] {"/v1/app/bugGood/list", "/v1/client/good/getGoods", "/v1/app/good/getGoods",
				"/v1/app/goodFirst/list", "/v1/supervise/douquan/list",
				"/v1/api/good/dtk/findList"}) {
			routes.put(p, r -> ok(pageData(s, r, null)));
		}
		routes.put("/v1/client/dtk/activitiGoods", r -> {
			Map<String, Object> d = pageData(s, r, null);
			// Unless type is "2", data is replaced by brand cards of the category, paged by
			// pageSize and page; the other fields, list and min_id among them, still come from
			// paging the goods.
			if (!"2".equals(r.p("type"))) {
				// the brand sale's further pages: that category's brands (cards), paged
				List<Object> brands = new ArrayList<>();
				for (Map<String, Object> b : s.brands) {
					if (r.p("cate_id").isEmpty() || r.p("cate_id").equals(str(b.get("cid")))) {
						brands.add(brandView(s, b));
					}
				}
				int size = Math.max(1, r.num(20, "pageSize")), start = (Math.max(1, r.num(1, "page")) - 1) * size;
				// Both subList bounds are clamped to the list size, so a page past the end gives
				// an empty list rather than an exception.
				d.put("data", obj("goods", brands.subList(Math.min(start, brands.size()), Math.min(start + size, brands.size()))));
			}
			return ok(d);
		});
		routes.put("/v1/client/dtk/nineCateGoods", r -> {
			Map<String, Object> d = pageData(s, r, null);
			List<Object> rec = new ArrayList<>();
			List<?> goodsList = (List<?>) d.get("list");
			// Up to the first three goods of the page become the recommends.
			for (int i = 0; i < Math.min(3, goodsList.size()); i++) {
				rec.add(goodsList.get(i));
			}
			return ok(obj("recommends", rec, "goods", goodsList, "", d.get("")));
		});
		// goods details
		routes.put("/v1/app/bugGood/detail", r -> detail(s, r.p("id")));
		routes.put("/v1/app/good/getDetial", r -> detail(s, r.p("item_id", "id")));
		routes.put("/v1/pdd/Good/detailV2", r -> {
			// a PDD goods also names its page on the PDD site (url), which the detail's buy opens in the PDD app
			Map<String, Object> a = detail(s, r.p("goods_id", "good_id", "id", "item_id"));
			if (a.get("data") instanceof Map) {
				Map<String, Object> d = (Map<String, Object>) a.get("data");
				// The page URL is built from the id in the goods view.
				d.put("url", "https://mobile.yangkeduo.com/goods.html?goods_id=" + d.get("id"));
			}
			return a;
		});
		routes.put("/v1/app/goodFirst/info*", r -> {
			String id = r.p("id", "item_id");
			if (id.isEmpty()) {
				// Without an id parameter, the digits right after the prefix are used: the regex
				// cuts everything from the first non-digit, so a trailing "123.html" gives "123".
				id = r.path.substring("/v1/app/goodFirst/info".length()).replaceAll("[^0-9].*$", "");
			}
			return detail(s, id);
		});
		routes.put("/v1/app/im/getDirectAgentList", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			List<Object> out = new ArrayList<>();
			// Direct invitees only, paged by limit and a 1-based page or offset.
			for (User f : s.invitedBy(u)) {
				out.add(userView(s, f));
			}
			int size = Math.max(1, r.num(20, "limit"));
			int start = (Math.max(1, r.num(1, "page", "offset")) - 1) * size;
			return ok(obj("data", out.subList(Math.min(start, out.size()), Math.min(out.size(), start + size))));
		});

		// users
		routes.put("/v1/getsms", r -> {
			String phone = r.p("phone");
			String mode = r.p("mode");
			// A phone number must be 11 digits starting with 1.
			if (!phone.matches("1\\d{10}")) {
				return fail(101, "手机号格式不正确");
			}
			boolean known = s.userByPhone(phone) != null;
			// Registering needs an unknown phone, while login and password change need a known
			// one; any other mode sends the code either way.
			if (mode.equals("reg") && known) {
				return fail(102, "该手机号已注册");
			}
			if ((mode.equals("login") || mode.equals("changpwd")) && !known) {
				return fail(103, "该手机号未注册");
			}
			s.sendSms(phone, mode);
			return ok(obj("phone", phone), "验证码已发送");
		});
		routes.put("/v1/user/register", r -> {
			String phone = r.p("phone");
			if (!phone.matches("1\\d{10}")) {
				return fail(101, "手机号格式不正确");
			}
			if (s.userByPhone(phone) != null) {
				return fail(102, "该手机号已注册");
			}
			// Checks run in order (format, unused phone, SMS code, then invite code) before the
			// user is created.
			if (!s.checkSms(phone, r.p("code", "msgcode"))) {
				return fail(104, "验证码错误");
			}
			String from = r.p("invite_code", "from_code");
			if (!from.isEmpty() && s.userByInvite(from) == null) {
				return fail(105, "邀请码不存在");
			}
			User u = s.register(phone, r.p("password"), from);
			// The user is logged in before the session is built, so the session reflects the state
			// after login.
			s.login(u);
			return ok(session(s, u), "注册成功");
		});
		routes.put("/v1/user/login", r -> {
			User u = s.userByPhone(r.p("phone"));
			if (u == null) {
				return fail(103, "该手机号未注册");
			}
			// A non-empty code means SMS login, otherwise the password is compared; both failures
			// give 106, with different messages.
			boolean byCode = !r.p("code", "msgcode").isEmpty();
			if (byCode ? !s.checkSms(u.phone, r.p("code", "msgcode")) : !u.password.equals(r.p("password"))) {
				return fail(106, byCode ? "验证码错误" : "密码错误");
			}
			s.login(u);
			return ok(session(s, u), "登录成功");
		});
		routes.put("/v1/user/getUser", r -> {
			User u = s.userByToken(r.token());
			return u == null ? needLogin() : ok(userView(s, u));
		});
		routes.put("/v1/user/change", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			// The original password must match, and the new one must have at least 6 characters.
			if (!u.password.equals(r.p("original_password"))) {
				return fail(107, "原密码错误");
			}
			if (r.p("password").length() < 6) {
				return fail(108, "新密码至少6位");
			}
			u.password = r.p("password");
			return ok(obj(), "密码修改成功");
		});
		routes.put("/v1/user/edit", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			// a change of the withdrawal account needs the SMS code sent to the user's phone
			if (!r.p("alipay_account").isEmpty() && !r.p("alipay_account").equals(u.alipayAccount)
					&& !s.checkSms(u.phone, r.p("msgcode"))) {
				return fail(104, "验证码错误");
			}
			// the whole user view may come back (the customer-service page posts it): what the
			// stand-in computes (balance, grade, fans...) is not taken from the app
			Map<String, Object> computed = userView(s, u);
			// Transport keys are skipped and the named fields go to the User. Any other key is
			// kept in extra only if userView does not compute it, or if extra already holds it:
			// balance_cash=999 is dropped, while a new key comes back in later views.
			for (Map.Entry<String, String> e : r.params.entrySet()) {
				String k = e.getKey();
				if (k.equals("timestamp") || k.equals("sign") || k.equals("token") || k.equals("msgcode")) {
					continue;
				}
				if (k.equals("nickname")) {
					u.nickname = e.getValue();
				} else if (k.equals("avatar")) {
					u.avatar = e.getValue();
				} else if (k.equals("alipay_account")) {
					u.alipayAccount = e.getValue();
				} else if (k.equals("real_name")) {
					u.alipayName = e.getValue();
					u.extra.put(k, e.getValue());
				} else if (!computed.containsKey(k) || u.extra.containsKey(k)) {
					u.extra.put(k, e.getValue());
				}
			}
			return ok(userView(s, u), "修改成功");
		});
		routes.put("/v1/user/logOff", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			// Deleting the account needs the SMS code sent to the user's phone.
			if (!s.checkSms(u.phone, r.p("msgcode", "code"))) {
				return fail(104, "验证码错误");
			}
			s.remove(u);
			return ok(obj());
		});
		routes.put("/v1/user/getNoticeStatus", r -> {
			User u = s.userByToken(r.token());
			return u == null ? needLogin() : ok(session(s, u));
		});
		routes.put("/v1/user/editNoticeStatus", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			// Only keys already present in notices are updated; 0 stays 0 and any other number
			// becomes 1.
			for (String k : u.notices.keySet()) {
				if (!r.p(k).isEmpty()) {
					u.notices.put(k, r.num(0, k) == 0 ? 0 : 1);
				}
			}
			return ok(session(s, u), "设置成功");
		});
		routes.put("/v1/user/zfbSign", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			// The parameter string embeds the user id, plus a hex of the token's hash as sign.
			return ok(obj("paramStr", "apiname=com.alipay.account.auth&app_id=2021000000000001&target_id=" + u.id
					+ "&sign_type=RSA2&sign=" + Integer.toHexString(u.token.hashCode())));
		});
		routes.put("/v1/user/bindZfb", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			String auth = r.p("authCode");
			if (auth.isEmpty()) {
				return fail(109, "授权失败");
			}
			// The same auth code always gives the same id: "2088" and then the code's hash, made
			// non-negative as a long and zero-padded to 12 digits.
			u.alipayUserId = "2088" + String.format("%012d", Math.abs((long) auth.hashCode()));
			// The account name falls back to the phone when the nickname is empty, and the account
			// itself is set to the phone.
			u.alipayName = u.nickname.isEmpty() ? u.phone : u.nickname;
			u.alipayAccount = u.phone;
			return ok(userView(s, u), "绑定成功");
		});
		routes.put("/v1/user/getIncome", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			// The withdrawn total adds up every withdrawal, whatever its status.
			double out = 0;
			for (Map<String, Object> w : u.withdrawals) {
				out += dbl(w.get("money"));
			}
			java.time.LocalDate today = java.time.LocalDate.now();
			java.time.ZoneId zone = java.time.ZoneId.systemDefault();
			// Day and month starts are epoch milliseconds in the system's default zone; intervals
			// are half-open, so last month ends where this month begins.
			long day = today.atStartOfDay(zone).toInstant().toEpochMilli();
			long month = today.withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli();
			long lastMonth = today.withDayOfMonth(1).minusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli();
			// The + 1 puts an earning stamped in this very millisecond inside [from, now).
			long now = System.currentTimeMillis() + 1;
			return ok(obj("balance", obj("balance_cash", round2(u.balance), "withdrawn", round2(out),
							"total_balance", round2(u.balance + out), "total", round2(u.balance + out)),
					"today", earned(u, day, now, false), "currentMonth", earned(u, month, now, false),
					"thisMonthSettle", earned(u, month, now, true), "lastMonth", earned(u, lastMonth, month, false),
					"withdrawals", u.withdrawals));
		});
		routes.put("/v1/user/withdrawList", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			List<Object> all = new ArrayList<>();
			// Walks backward so the newest withdrawals come first; the status filter compares
			// string forms.
			for (int i = u.withdrawals.size() - 1; i >= 0; i--) {
				Map<String, Object> w = u.withdrawals.get(i);
				if (r.p("status").isEmpty() || r.p("status").equals(str(w.get("status")))) {
					all.add(w);
				}
			}
			int size = Math.max(1, r.num(20, "size", "limit"));
			int start = (Math.max(1, r.num(1, "page")) - 1) * size;
			// The page is copied, because subList is only a view of all.
			return ok(obj("list", new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + size))),
					"total", all.size()));
		});
		routes.put("/v1/user/smsLogin", r -> {
			User u = s.userByPhone(r.p("phone"));
			if (u == null) {
				return fail(103, "该手机号未注册");
			}
			if (!s.checkSms(u.phone, r.p("msgcode", "code"))) {
				return fail(104, "验证码错误");
			}
			s.login(u);
			return ok(session(s, u), "登录成功");
		});
		routes.put("/v1/user/checkInviteCode", r -> {
			User owner = s.userByInvite(r.p("code"));
			return owner == null ? fail(105, "邀请码不存在")
					: ok(obj("code", owner.inviteCode, "nickname", owner.nickname, "avatar", owner.avatar), "邀请码有效");
		});
		routes.put("/v1/user/forget", r -> {
			User u = s.userByPhone(r.p("phone"));
			if (u == null) {
				return fail(103, "该手机号未注册");
			}
			if (!s.checkSms(u.phone, r.p("msgcode", "code"))) {
				return fail(104, "验证码错误");
			}
			if (r.p("password").length() < 6) {
				return fail(108, "新密码至少6位");
			}
			u.password = r.p("password");
			return ok(obj(), "密码已重置");
		});
		routes.put("/v1/user/bindWx", r -> {
			User u = s.userByToken(r.token());
			if (u == null) {
				return needLogin();
			}
			if (r.p("code").isEmpty()) {
				return fail(109, "授权失败");
			}
			// The hash is masked to 32 bits and zero-padded to 16 hex digits, so the id is always
			// "wxu" plus 16 characters and stays the same for the same code and user.
			u.extra.put("wx_union_id", "wxu" + String.format("%016x", (long) (r.p("code") + u.id).hashCode() & 0xffffffffL));
			return ok(obj("user", userView(s, u)), "绑定成功");
		});
		// unbind clears the three Alipay fields for "alipay" and removes the named extra key for
		// anything else.
		routes.put("/v1/user/unbindWx", r -> unbind(s, r, "wx_union_id"));
		routes.put("/v1/user/unbindZfb", r -> unbind(s, r, "alipay"));
		routes.put("/v1/jd/Good/detail", r -> detail(s, r.p("good_id", "id")));
		// the app posts a withdrawal (money) and a code check (code) to the API root
		routes.put("/", r -> {
			// money is checked first, so a request carrying both money and code is a withdrawal;
			// with neither, the handler gives null.
			if (!r.p("money").isEmpty()) {
				return withdraw(s, r);
			}
			if (!r.p("code").isEmpty()) {
				User owner = s.userByInvite(r.p("code"));
				return owner == null ? fail(105, "邀请码不存在")
						: ok(obj("code", owner.inviteCode, "nickname", owner.nickname, "avatar", owner.avatar), "邀请码有效");
			}
			return null;
		});
	}

	/** Unbinding WeChat or Alipay needs the SMS code sent to the user's phone. */
	/** The user's invite link: the config's invite page with the code filled in. */
	static String inviteLink(Store s, User u) {
		// The code appears both in the path and in the query.
		return "http://invite.example/wap.php/Index/down/inviteCode/" + u.inviteCode + "?code=" + u.inviteCode;
	}

	/** Sum of the user's earnings in [from, to) (ms), settled ones only when asked. */
	static double earned(User u, long from, long to, boolean settledOnly) {
		double sum = 0;
		for (Map<String, Object> e : u.earnings) {
			// Earning times are epoch milliseconds, truncated to a whole long before the
			// comparison.
			long at = (long) dbl(e.get("time"));
			// from is inclusive and to is exclusive; with settledOnly, only earnings whose settled
			// value is positive count.
			if (at >= from && at < to && (!settledOnly || dbl(e.get("settled")) > 0)) {
				sum += dbl(e.get("money"));
			}
		}
		return round2(sum);
	}

	static Map<String, Object> unbind(Store s, Req r, String what) {
		User u = s.userByToken(r.token());
		if (u == null) {
			return needLogin();
		}
		if (!s.checkSms(u.phone, r.p("msgcode", "code"))) {
			return fail(104, "验证码错误");
		}
		if (what.equals("alipay")) {
			u.alipayAccount = "";
			u.alipayName = "";
			u.alipayUserId = "";
		} else {
			u.extra.remove(what);
		}
		return ok(obj("user", userView(s, u)), "解绑成功");
	}

	static Map<String, Object> withdraw(Store s, Req r) {
		User u = s.userByToken(r.token());
		if (u == null) {
			return needLogin();
		}
		double money;
		try {
			// Money that does not parse as a number gives 110.
			money = Double.parseDouble(r.p("money"));
		} catch (NumberFormatException e) {
			return fail(110, "金额不正确");
		}
		// Checks run in order: minimum amount from config, balance, then a bound Alipay account.
		// The 1e-9 tolerance stops floating error from refusing a withdrawal of the whole balance.
		double min = dbl(s.section("config").get("min_withdraw"));
		if (money < min) {
			return fail(111, "未达到最低提现金额" + min + "元");
		}
		if (money > u.balance + 1e-9) {
			return fail(112, "余额不足");
		}
		if (u.alipayAccount.isEmpty()) {
			return fail(113, "请先绑定支付宝");
		}
		// The balance is rounded after subtracting: 25.5 minus 10 leaves 15.5.
		u.balance = round2(u.balance - money);
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// A new withdrawal's id is the list size + 1 and its status is 0; time is local time as
		// text.
		u.withdrawals.add(obj("id", u.withdrawals.size() + 1, "money", money, "time", time, "create_time", time,
				"status", 0, "remark", "提现到支付宝 " + u.alipayAccount));
		return ok(obj("balance_cash", u.balance), "提现申请已提交");
	}
}
