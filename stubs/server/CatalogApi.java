// Stands in for the catalogue part of the app's backend (R.string.app_api + /v1/...): search with
// filters and sorting, rankings, the flash-sale and half-price rounds, JD goods, comments and
// shop facts, PDD shop facts, hot words, suggestions and link conversion, each answered in the
// shape its loader parses, from stubs/server/data.json and the request.
package server;

import static server.AppApi.fail;
import static server.AppApi.goodsView;
import static server.AppApi.ok;
import static server.AppApi.page;
import static server.AppApi.select;
import static server.Json.list;
import static server.Json.obj;
import static server.Store.dbl;
import static server.Store.str;

import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Backend.Req;
import server.Store.User;

/** Catalogue paths; registered after {@link AppApi}, so a path named in both is answered here. */
public final class CatalogApi {
	private CatalogApi() {
	}

	// ---- filters and order shared by the searches ----

	/** AppApi.select plus the search filters and order; the keyword counts for the hot words. */
	static List<Map<String, Object>> search(Store s, Req r, String platform) {
		String keyword = r.p("keyword", "q");
		if (!keyword.isEmpty()) {
			s.searches.merge(keyword, 1, Integer::sum);
		}
		List<Map<String, Object>> out = ranges(select(s, r, platform), r);
		sort(out, r);
		return out;
	}

	/**
	 * The filters the lists send: Tmall only, coupon only, and ranges of price (start_price),
	 * price after coupon (price_last_coupon_start), price after the first-order red packet
	 * (get_price_start), red packet and commission (each with its _end).
	 */
	static List<Map<String, Object>> ranges(List<Map<String, Object>> in, Req r) {
		boolean tmall = r.p("is_tmall", "good_istmall", "istmall").equals("1");
		boolean coupon = r.p("has_coupon").equals("1");
		String[][] ranges = {{"start_price", "end_price", "good_price"},
				{"price_last_coupon_start", "price_last_coupon_end", "good_price_last_coupon"},
				{"get_price_start", "get_price_end", "good_get_price"},
				{"red_pack_start", "red_pack_end", "good_first_red_pack_price"},
				{"brokerage_start", "brokerage_end", "buy_brokerage"}};
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : in) {
			if ((tmall && dbl(g.get("tmall")) == 0) || (coupon && dbl(g.get("coupon")) <= 0)) {
				continue;
			}
			Map<String, Object> v = goodsView(g);
			boolean keep = true;
			for (String[] k : ranges) {
				double min = dblOr(r.p(k[0]), 0), max = dblOr(r.p(k[1]), 0), x = dbl(v.get(k[2]));
				if ((min > 0 || max > 0) && (x < min || (max > 0 && x > max))) {
					keep = false;
				}
			}
			if (keep) {
				out.add(g);
			}
		}
		return out;
	}

	static double dblOr(String v, double def) {
		try {
			return Double.parseDouble(v);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * The order each list asks for: orderby (+desc=desc), sort_name (+sort=asc|desc), PDD sort_type
	 * (6 sales, 3 price up, 4 price down), sort=sales|price_asc|price_desc|brokerage, or the super
	 * search's sort (1 price up, 2 price down, 3 sales, 4 commission).
	 */
	static void sort(List<Map<String, Object>> l, Req r) {
		String by = "";
		boolean desc = true;
		String orderby = r.p("orderby"), sortName = r.p("sort_name"), sort = r.p("sort"), type = r.p("sort_type");
		if (!orderby.isEmpty()) {
			by = orderby;
			desc = r.p("desc").equals("desc") || orderby.equals("good_moth_amount") || orderby.equals("create_time");
		} else if (!sortName.isEmpty()) {
			by = sortName;
			desc = !sort.equals("asc");
		} else if (!type.isEmpty()) {
			by = type.equals("6") ? "sales" : type.equals("3") || type.equals("4") ? "price" : "";
			desc = !type.equals("3");
		} else if (sort.matches("sales|price_asc|price_desc|brokerage")) {
			by = sort.startsWith("price") ? "price" : sort;
			desc = !sort.equals("price_asc");
		} else if (sort.matches("[1-4]")) {
			by = new String[] {"", "price", "price", "sales", "brokerage"}[Integer.parseInt(sort)];
			desc = !sort.equals("1");
		}
		Function<Map<String, Object>, Double> key;
		switch (by) {
		case "good_moth_amount": case "inOrderCount30Days": case "sales":
			key = g -> dbl(g.get("sales"));
			break;
		case "good_price_last_coupon": case "price":
			key = g -> dbl(g.get("price")) - dbl(g.get("coupon"));
			break;
		case "good_price":
			key = g -> dbl(g.get("price"));
			break;
		case "commissionShare": case "brokerage":
			key = g -> dbl(g.get("brokerage"));
			break;
		case "create_time":
			l.sort(Comparator.comparing((Map<String, Object> g) -> str(g.get("created"))).reversed());
			return;
		default:
			return;
		}
		Comparator<Map<String, Object>> c = Comparator.comparing(key);
		l.sort(desc ? c.reversed() : c);
	}

	static List<Object> views(List<Map<String, Object>> goods) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> g : goods) {
			out.add(goodsView(g));
		}
		return out;
	}

	// ---- flash-sale rounds: every two hours of the day, each with its own goods ----

	static final int ROUNDS = 12;

	static List<Map<String, Object>> roundGoods(Store s, int k) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (int i = 0; i < s.goods.size(); i++) {
			if (i % ROUNDS == k) {
				out.add(s.goods.get(i));
			}
		}
		return out;
	}

	/** The round a "round" or "hour_type" parameter names by its hour ("10:00", "10"), else the current one. */
	static int roundOf(Req r) {
		Matcher m = Pattern.compile("^(\\d{1,2})(:\\d\\d)?$").matcher(r.p("round", "hour_type"));
		int hour = m.find() ? Integer.parseInt(m.group(1)) : LocalTime.now().getHour();
		return Math.min(ROUNDS - 1, hour / 2);
	}

	/** Every round of today under the names the DDQ, flash-sale and half-price pages read. */
	static List<Object> sessions(Store s, boolean withGoods) {
		int hour = LocalTime.now().getHour();
		List<Object> out = new ArrayList<>();
		for (int k = 0; k < ROUNDS; k++) {
			int h = 2 * k;
			String round = String.format("%02d:00", h);
			int status = h + 2 <= hour ? -1 : h <= hour ? 0 : 1;
			Map<String, Object> m = obj("round", round, "timeDesc", round, "round_show", round, "round_type", 1,
					"status", status, "is_current", status == 0 ? 1 : 0,
					"over", status < 0 ? "已结束" : status == 0 ? "抢购中" : "即将开始", "cid", k + 1, "title", round);
			if (withGoods) {
				m.put("ddqGoodsList", views(roundGoods(s, k)));
			}
			out.add(m);
		}
		return out;
	}

	/** Seconds until the end of round k (0 once it is over). */
	static long countdown(int k) {
		int end = (2 * k + 2) * 3600;
		return Math.max(0, end - LocalTime.now().toSecondOfDay());
	}

	// ---- goods near a goods ----

	static List<Map<String, Object>> like(Store s, Map<String, Object> g, boolean sameShop) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> o : s.goods) {
			if (o != g && (sameShop ? str(o.get("shop")).equals(str(g.get("shop")))
					: str(o.get("cid")).equals(str(g.get("cid"))))) {
				out.add(o);
			}
		}
		return out;
	}

	static Object likeList(Store s, Req r, boolean sameShop) {
		Map<String, Object> g = s.goodsById(r.p("good_id", "item_id", "goods_id", "id"));
		if (g == null) {
			// no goods named: the general "guess you like", best sellers first, as a bare list
			List<Map<String, Object>> all = new ArrayList<>(s.goods);
			all.sort(Comparator.comparing((Map<String, Object> x) -> dbl(x.get("sales"))).reversed());
			return r.p("good_id", "item_id", "goods_id", "id").isEmpty() ? ok(views(all.subList(0, Math.min(20, all.size()))))
					: fail(115, "商品不存在或已下架");
		}
		List<Object> l = views(like(s, g, sameShop));
		return ok(obj("list", l, "data", l));
	}

	// ---- comments (JD) ----

	static List<Map<String, Object>> comments(Store s, String goodsId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : s.list("comments")) {
			if (str(c.get("goods_id")).equals(goodsId)) {
				out.add(c);
			}
		}
		return out;
	}

	static Map<String, Object> commentView(Map<String, Object> c, int n) {
		String base = AppApi.API + "/img/c" + str(c.get("goods_id")) + "_" + n;
		List<Object> images = new ArrayList<>();
		for (int i = 0; i < dbl(c.get("images")); i++) {
			images.add(obj("imgUrl", base + "_" + i + ".png"));
		}
		List<Object> videos = new ArrayList<>();
		if (Boolean.TRUE.equals(c.get("video"))) {
			videos.add(obj("mainUrl", base + "_v.png", "remark", "http://media.example/video/c" + n + ".mp4?size=131072"));
		}
		long at = System.currentTimeMillis() - (long) dbl(c.get("days")) * 86400000L;
		return obj("id", str(c.get("goods_id")) + "-" + n, "nickname", c.get("nickname"),
				"userImage", AppApi.API + "/img/u" + Math.abs(str(c.get("nickname")).hashCode() % 100) + ".png",
				"userLevelName", n % 2 == 0 ? "PLUS会员" : "金牌会员",
				"creationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)),
				"score", c.get("score"), "productColor", c.get("color"), "productSize", c.get("size"),
				"content", c.get("content"), "replyContent", c.get("reply"), "images", images, "videos", videos);
	}

	static Object commentPage(Store s, Req r, boolean summary) {
		Map<String, Object> g = s.goodsById(r.p("good_id", "id"));
		if (g == null) {
			return fail(115, "商品不存在或已下架");
		}
		List<Map<String, Object>> all = comments(s, str(g.get("id")));
		int size = Math.max(1, r.num(10, "pageSize", "page_size", "size"));
		int start = (Math.max(1, r.num(1, "page")) - 1) * size;
		List<Object> page = new ArrayList<>();
		for (int i = start; i < Math.min(all.size(), start + size); i++) {
			page.add(commentView(all.get(i), i));
		}
		if (!summary) {
			return ok(obj("comments", page, "page", r.num(1, "page"), "total", all.size()));
		}
		int good = 0, withImages = 0;
		for (Map<String, Object> c : all) {
			good += dbl(c.get("score")) >= 4 ? 1 : 0;
			withImages += dbl(c.get("images")) > 0 ? 1 : 0;
		}
		double coupon = dbl(g.get("coupon"));
		return ok(obj("productCommentSummary", obj("CommentCountStr", String.valueOf(all.size()),
						"goodRate", all.isEmpty() ? 100 : Math.round(good * 100.0 / all.size()), "goodCount", good),
				"hotCommentTagStatistics", list(obj("name", "好评 " + good, "count", good),
						obj("name", "有图 " + withImages, "count", withImages)),
				"comments", page,
				"promotion", dbl(g.get("price")) >= 99 ? "满99减10" : "",
				"coupon", coupon > 0 ? "满" + str(g.get("price")) + "减" + str(coupon) : ""));
	}

	// ---- shop facts ----

	static List<Map<String, Object>> shopGoods(Store s, Map<String, Object> g) {
		List<Map<String, Object>> l = like(s, g, true);
		l.add(0, g);
		return l;
	}

	static Object jdInfo(Store s, Req r) {
		Map<String, Object> g = s.goodsById(r.p("good_id", "id"));
		if (g == null) {
			return fail(115, "商品不存在或已下架");
		}
		List<Map<String, Object>> shop = shopGoods(s, g);
		double sales = 0;
		for (Map<String, Object> o : shop) {
			sales += dbl(o.get("sales"));
		}
		String level = sales > 10000 ? "高" : sales > 3000 ? "中" : "低";
		String shopId = "s" + Math.abs(str(g.get("shop")).hashCode() % 100000);
		return ok(obj("summary", obj("description", g.get("desc"), "items", list(
						obj("img", AppApi.API + "/img/tag_ship.png", "name", "发货", "content", "48小时内发货"),
						obj("img", AppApi.API + "/img/tag_return.png", "name", "退换", "content",
								dbl(g.get("tmall")) > 0 ? "7天无理由退货" : "支持退换"))),
				"shop", obj("shopId", shopId, "logo", AppApi.API + "/img/" + shopId + ".png", "name", g.get("shop"),
						"productScore", "4.9", "serviceScore", "4.8", "shipScore", "4.8",
						"productLevel", level, "serviceLevel", level, "shipLevel", level, "goods_count", shop.size()),
				"desc", "<p>" + str(g.get("title")) + "</p><p>" + str(g.get("desc")) + "</p>"));
	}

	static Object pddShop(Store s, Req r) {
		Map<String, Object> g = s.goodsById(r.p("goods_id", "good_id", "id"));
		if (g == null) {
			return fail(115, "商品不存在或已下架");
		}
		List<Map<String, Object>> shop = shopGoods(s, g);
		long sales = 0;
		for (Map<String, Object> o : shop) {
			sales += (long) dbl(o.get("sales"));
		}
		List<Object> scores = new ArrayList<>();
		String[] names = {"描述相符", "服务态度", "物流服务"};
		for (int i = 0; i < names.length; i++) {
			double score = 4.6 + ((str(g.get("shop")).hashCode() >>> (i * 4)) & 3) / 10.0;
			scores.add(obj("name", names[i], "score", String.format("%.1f", score), "level", score >= 4.8 ? "高" : "中"));
		}
		return ok(obj("mall_name", g.get("shop"), "mall_logo", AppApi.API + "/img/mall" + Math.abs(str(g.get("shop")).hashCode() % 1000) + ".png",
				"sales_tip", "已拼" + sales + "件", "goods_num", shop.size(), "scores", scores,
				"service_tags", list("全场包邮", "7天无理由退货", "极速退款"), "ship_from", "浙江", "shipping", "包邮",
				"comment", obj("count", (sales / 10), "nickname", "拼友" + (sales % 1000), "avatar", AppApi.API + "/img/u1.png",
						"content", str(g.get("short_title")) + "收到了，和图片一样")));
	}

	// ---- links and Taobao passwords ----

	/** The password a goods link turns into: its id, coded so that it can be read back. */
	static String tkl(String id) {
		return "￥" + Long.toString(Long.parseLong(id) * 7919 + 13, 36).toUpperCase() + "￥";
	}

	/** The goods a piece of text names: a password from {@link #tkl}, or a link or text holding a goods id. */
	static Map<String, Object> goodsIn(Store s, String text) {
		Matcher m = Pattern.compile("[￥$€(]([0-9A-Za-z]{3,})[￥$€)]").matcher(text);
		while (m.find()) {
			try {
				long n = Long.parseLong(m.group(1).toLowerCase(), 36) - 13;
				if (n % 7919 == 0 && s.goodsById(String.valueOf(n / 7919)) != null) {
					return s.goodsById(String.valueOf(n / 7919));
				}
			} catch (NumberFormatException e) {
				// not one of ours
			}
		}
		Matcher d = Pattern.compile("\\d{6,}").matcher(text);
		while (d.find()) {
			if (s.goodsById(d.group()) != null) {
				return s.goodsById(d.group());
			}
		}
		return null;
	}

	/** The app's own link for a goods, carrying the user's invite code. */
	static String appLink(Map<String, Object> g, User u) {
		return AppApi.H5 + "/item?id=" + str(g.get("id")) + "&code=" + (u == null ? "" : u.inviteCode);
	}

	static Object changeLink(Store s, Req r) {
		User u = s.userByToken(r.token());
		if (u == null) {
			return AppApi.needLogin();
		}
		String content = r.p("content");
		if (content.trim().isEmpty()) {
			return fail(101, "请先粘贴需要转链的文案");
		}
		// each link (http...) or password (￥...￥) that names a goods is replaced; other text stays
		Matcher m = Pattern.compile("https?://[^\\s\u4e00-\u9fa5，。！]+|[￥$€][0-9A-Za-z]{3,}[￥$€]").matcher(content);
		StringBuffer out = new StringBuffer();
		List<Object> found = new ArrayList<>();
		while (m.find()) {
			Map<String, Object> g = goodsIn(s, m.group());
			String link = g == null ? m.group() : appLink(g, u);
			if (g != null) {
				found.add(goodsView(g));
			}
			m.appendReplacement(out, Matcher.quoteReplacement(link));
		}
		m.appendTail(out);
		if (found.isEmpty()) {
			return fail(115, "未识别到商品链接");
		}
		List<Object> ids = new ArrayList<>();
		for (Object o : found) {
			ids.add(((Map<?, ?>) o).get("id"));
		}
		u.copies.add(obj("wenan", out.toString(), "goods", ids,
				"time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		return ok(obj("content", out.toString(), "goods", found, "count", found.size()), "转链成功");
	}

	/** The goods whose id appears in the text, even inside a longer run of digits. */
	static Map<String, Object> goodsWithin(Store s, String text) {
		for (Map<String, Object> g : s.goods) {
			if (text.contains(str(g.get("id")))) {
				return g;
			}
		}
		return null;
	}

	/**
	 * The Taobao item detail that GoodsFetcher asks under app_api + /h5/mtop.taobao.detail.getdetail/
	 * (its host is a hidden string, blank here): item, seller and an apiStack whose value is the
	 * price and sales block as a JSON string. shopType is blank for a Tmall shop.
	 */
	static Object itemDetail(Store s, Req r) {
		Map<String, Object> g = goodsWithin(s, r.p("data"));
		if (g == null) {
			return obj("ret", list("FAIL_SYS_ITEM_NOT_FOUND::宝贝不存在"), "data", obj());
		}
		double price = dbl(g.get("price"));
		Map<String, Object> stack = obj("item", obj("vagueSellCount", str(g.get("sales")), "videos", list()),
				"price", obj("price", obj("priceText", String.format("%.2f", price - dbl(g.get("coupon")))),
						"extraPrices", list(obj("priceText", String.format("%.2f", price))), "priceTag", list()));
		return obj("ret", list("SUCCESS::调用成功"), "data", obj(
				"item", obj("itemId", str(g.get("id")), "title", g.get("title"), "images", goodsView(g).get("small_images")),
				"seller", obj("shopName", g.get("shop"), "shopType", dbl(g.get("tmall")) > 0 ? "" : "C"),
				"apiStack", list(obj("name", "esi", "value", Json.write(stack)))));
	}

	// ---- share-feed posts: text, pictures and the goods they are about ----

	/** A goods as a post shows it: its view plus main_url, good_qhj (price after coupon) and good_copy (comment lines). */
	static Map<String, Object> postGoods(Store s, Map<String, Object> g) {
		Map<String, Object> v = goodsView(g);
		v.put("main_url", g.get("image"));
		v.put("good_qhj", v.get("good_price_last_coupon"));
		List<Object> lines = new ArrayList<>();
		for (Map<String, Object> c : comments(s, str(g.get("id")))) {
			if (lines.size() < 2) {
				lines.add(c.get("content"));
			}
		}
		if (lines.isEmpty()) {
			lines.add("领券立减" + str(g.get("coupon")) + "元，券后" + Json.write(v.get("good_qhj")) + "元");
		}
		v.put("good_copy", lines);
		return v;
	}

	static Map<String, Object> post(Store s, String id, String wenan, List<Map<String, Object>> goods, int images, String time) {
		List<Object> gv = new ArrayList<>(), pics = new ArrayList<>(), info = new ArrayList<>();
		for (Map<String, Object> g : goods) {
			gv.add(postGoods(s, g));
		}
		for (int i = 0; i < images; i++) {
			String url = str(goods.get(i % goods.size()).get("image")) + "?n=" + (i / goods.size() + 1);
			pics.add(url);
			info.add(obj("url", url, "width", 64, "height", 64));
		}
		Map<String, Object> first = goodsView(goods.get(0));
		return obj("id", id, "wenan", wenan, "images", pics, "images_info", info, "goods", gv, "create_time", time,
				"activity_id", first.get("activity_id"), "good_item_id", first.get("good_item_id"),
				"width", 64, "height", 64, "hunhe", 0);
	}

	/**
	 * The feed of one type: 3 one post a goods with its goods card, 2 and 9 pictures posts (1 to 3
	 * and 1 to 4 pictures); newest goods first. The copy follows the first copy template.
	 */
	static Object feed(Store s, Req r) {
		int type = r.num(2, "type");
		List<Map<String, Object>> goods = select(s, r, null);
		goods.sort(Comparator.comparing((Map<String, Object> g) -> str(g.get("created"))).reversed());
		int size = Math.max(1, r.num(20, "limit"));
		int start = (Math.max(1, r.num(1, "offset", "page")) - 1) * size;
		List<Object> posts = new ArrayList<>();
		String template = s.list("copys").isEmpty() ? "#宝贝标题#" : str(s.list("copys").get(0).get("content"));
		for (int i = start; i < Math.min(goods.size(), start + size); i++) {
			Map<String, Object> g = goods.get(i);
			Map<String, Object> v = goodsView(g);
			String wenan = str(g.get("title")) + "\n原价" + Json.write(v.get("good_price")) + "元，券后" + Json.write(v.get("good_price_last_coupon")) + "元\n"
					+ template.replace("#换行符", "\n");
			int images = type == 3 ? 1 : type == 9 ? 1 + i % 4 : 1 + i % 3;
			posts.add(post(s, type + "-" + str(g.get("id")), wenan, List.of(g), images, str(g.get("created"))));
		}
		return ok(obj("copys", posts, "list", posts, "total", goods.size()));
	}

	/** The posts the user made by converting links, newest first. */
	static Object userCopies(Store s, Req r) {
		User u = s.userByToken(r.token());
		if (u == null) {
			return AppApi.needLogin();
		}
		List<Object> posts = new ArrayList<>();
		for (int i = u.copies.size() - 1; i >= 0; i--) {
			Map<String, Object> c = u.copies.get(i);
			List<Map<String, Object>> goods = new ArrayList<>();
			for (Object id : (List<?>) c.get("goods")) {
				if (s.goodsById(str(id)) != null) {
					goods.add(s.goodsById(str(id)));
				}
			}
			if (!goods.isEmpty()) {
				posts.add(post(s, "u" + u.id + "-" + i, str(c.get("wenan")), goods, goods.size(), str(c.get("time"))));
			}
		}
		int size = Math.max(1, r.num(20, "limit"));
		int start = (Math.max(1, r.num(1, "offset", "page")) - 1) * size;
		return ok(obj("list", new ArrayList<>(posts.subList(Math.min(start, posts.size()), Math.min(posts.size(), start + size))),
				"total", posts.size()));
	}

	// ---- the 9.9 channel: its own tabs (1 picks, 2 the one-hour list, 100 + a category) ----

	static Object nineCates(Store s) {
		List<Object> out = new ArrayList<>();
		out.add(obj("id", "1", "cid", "1", "title", "精选", "navList", list()));
		out.add(obj("id", "2", "cid", "2", "title", "1小时疯抢", "navList", list()));
		for (Map<String, Object> c : s.categories) {
			String id = String.valueOf(100 + (long) dbl(c.get("id")));
			out.add(obj("id", id, "cid", id, "title", c.get("name"), "navList", list()));
		}
		return ok(out);
	}

	/** A 9.9 tab's goods, cheapest after coupon first (the one-hour list: best sellers first). */
	static Object nineGoods(Store s, Req r, boolean oneHour) {
		String cid = r.p("cid", "cate_id");
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> g : s.goods) {
			if (oneHour || cid.isEmpty() || cid.equals("1") || cid.equals(String.valueOf(100 + (long) dbl(g.get("cid"))))) {
				l.add(g);
			}
		}
		l.sort(oneHour ? Comparator.comparing((Map<String, Object> g) -> dbl(g.get("sales"))).reversed()
				: Comparator.comparing((Map<String, Object> g) -> dbl(g.get("price")) - dbl(g.get("coupon"))));
		Map<String, Object> p = page(l, r);
		String next = (String) p.get("next");
		return ok(obj("list", p.get("items"), "data", p.get("items"), "min_id", next,
				"", next.isEmpty() ? "" : "&min_id=" + next, "total", p.get("total")));
	}

	// ---- the paths ----

	static void register(Map<String, Function<Req, Object>> routes, Store s) {
		// searches: {"data": [...]} and {"data": {"data": [...]}}
		routes.put("/v1/app/classify/getTbcGoods", r -> ok(page(search(s, r, null), r).get("items")));
		routes.put("/v1/app/good/superSearchGood", r -> {
			Map<String, Object> p = page(search(s, r, null), r);
			return ok(obj("data", p.get("items"), "total", p.get("total"), "page", r.num(1, "page")));
		});
		routes.put("/v1/app/jd/getGoodsList", r -> ok(page(search(s, r, "jd"), r).get("items")));
		routes.put("/v1/pdd/Good/listV2", r -> {
			Map<String, Object> p = page(search(s, r, "pdd"), r);
			return ok(obj("data", p.get("items"), "list", p.get("items"), "total", p.get("total")));
		});
		routes.put("/v1/app/good/getHotWords", r -> {
			List<String> words = new ArrayList<>();
			for (Object w : s.list("hot_words")) {
				words.add(str(w));
			}
			for (String w : s.searches.keySet()) {
				if (!words.contains(w)) {
					words.add(w);
				}
			}
			// most searched first, then the list's own order
			List<String> order = new ArrayList<>(words);
			words.sort(Comparator.comparing((String w) -> -s.searches.getOrDefault(w, 0)).thenComparing(order::indexOf));
			return ok(new ArrayList<Object>(words.subList(0, Math.min(10, words.size()))));
		});
		routes.put("/v1/app/good/suggest", r -> {
			String q = r.p("q");
			Map<String, Integer> words = new LinkedHashMap<>();
			for (Map<String, Object> g : s.goods) {
				for (String w : new String[] {str(g.get("short_title")), str(g.get("title"))}) {
					if (!q.isEmpty() && w.contains(q)) {
						words.merge(w, (int) dbl(g.get("sales")), Integer::sum);
					}
				}
			}
			List<Object> rows = new ArrayList<>();
			for (Map.Entry<String, Integer> e : words.entrySet()) {
				rows.add(list(e.getKey(), String.valueOf(e.getValue())));
			}
			String json = Json.write(obj("result", rows));
			String callback = r.p("callback");
			return new Backend.Raw("text/javascript; charset=utf-8",
					(callback.isEmpty() ? json : callback + "(" + json + ")").getBytes(java.nio.charset.StandardCharsets.UTF_8));
		});

		// rankings: categories, then goods (min_id cursor)
		routes.put("/v1/api/good/hdk/rankCate", r -> {
			List<Object> out = new ArrayList<>();
			out.add(obj("cid", 0, "title", "全部"));
			for (Map<String, Object> c : s.categories) {
				out.add(obj("cid", c.get("id"), "title", c.get("name")));
			}
			return ok(out);
		});
		routes.put("/v1/api/good/hdk/rankList", r -> {
			// type 1 (real-time best sellers): by sales; type 2 (worth buying today): by the coupon's share of the price
			List<Map<String, Object>> l = select(s, r, null);
			Function<Map<String, Object>, Double> key = r.p("type").equals("2")
					? g -> dbl(g.get("coupon")) / Math.max(0.01, dbl(g.get("price"))) : g -> dbl(g.get("sales"));
			l.sort(Comparator.comparing(key).reversed());
			Map<String, Object> p = page(l, r);
			return ok(obj("list", p.get("items"), "min_id", p.get("next"),
					"daojishi", 3600 - LocalTime.now().toSecondOfDay() % 3600));
		});

		// rounds: flash sales (DDQ), half price, fast buy
		routes.put("/v1/client/dtk/dongDongCate", r -> {
			if (!r.p("cid").isEmpty()) {
				return ok(views(select(s, r, null)));
			}
			return ok(sessions(s, false));
		});
		routes.put("/v1/client/dtk/dongDongGoods", r -> {
			// round: the cid of a dongDongCate tab (1 for 00:00 ... 12 for 22:00), else the current round
			String cid = r.p("round");
			int k = cid.matches("\\d{1,2}") ? Math.max(1, Math.min(ROUNDS, Integer.parseInt(cid))) - 1 : roundOf(r);
			Map<String, Object> p = page(roundGoods(s, k), r);
			for (Object o : (List<?>) p.get("items")) {
				// a DDQ row shows "price" as the price to pay (after the coupon) beside original_price
				@SuppressWarnings("unchecked")
				Map<String, Object> v = (Map<String, Object>) o;
				v.put("price", v.get("good_price_last_coupon"));
			}
			String next = (String) p.get("next");
			return ok(obj("list", p.get("items"), "", next.isEmpty() ? "" : "&min_id=" + next, "min_id", next));
		});
		routes.put("/v1/client/dtk/halfPriceRound", r -> ok(sessions(s, false)));
		routes.put("/v1/client/dtk/halfPriceGoods", r -> {
			int k = roundOf(r);
			Map<String, Object> p = page(roundGoods(s, k), r);
			for (Object o : (List<?>) p.get("items")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> v = (Map<String, Object>) o;
				v.put("half_price", AppApi.round2(dbl(v.get("price")) / 2));
			}
			String next = (String) p.get("next");
			return ok(obj("list", p.get("items"), "page", next.isEmpty() ? "" : String.valueOf(r.num(1, "page") + 1),
					"daojishi", countdown(k)));
		});
		routes.put("/v1/api/good/hdk/fastBuy", r -> {
			// hour_type 6 to 10: the sessions of 00:00, 10:00, 12:00, 15:00 and 20:00 (the MMQ tabs)
			String hourType = r.p("hour_type");
			int k = hourType.matches("6|7|8|9|10") ? new int[] {0, 10, 12, 15, 20}[Integer.parseInt(hourType) - 6] / 2 : roundOf(r);
			Map<String, Object> p = page(roundGoods(s, k), r);
			return ok(obj("list", p.get("items"), "min_id", p.get("next"), "ddqSessions", sessions(s, false),
					"daojishi", countdown(k)));
		});

		// goods near a goods
		routes.put("/v1/app/classify/getLikeGood", r -> likeList(s, r, false));
		routes.put("/v1/api/good/fd/getLikeGood", r -> likeList(s, r, false));
		routes.put("/v1/jd/Good/likeGoods", r -> likeList(s, r, false));
		routes.put("/v1/jd/Good/shopGoods", r -> likeList(s, r, true));

		// JD item facts and comments, PDD shop
		routes.put("/v1/jd/Good/info", r -> jdInfo(s, r));
		routes.put("/v1/jd/Good/comment", r -> commentPage(s, r, true));
		routes.put("/v1/jd/Good/commentList", r -> commentPage(s, r, false));
		routes.put("/v1/pdd/Good/shopInfo", r -> pddShop(s, r));

		// the 9.9 channel
		routes.put("/v1/api/good/dtk/nineCateList", r -> nineCates(s));
		routes.put("/v1/api/good/dtk/nineGoodList", r -> nineGoods(s, r, false));
		routes.put("/v1/api/good/dtk/nineOneHourGoods", r -> nineGoods(s, r, true));

		// the short-video goods of one goods: itself, then its category's
		routes.put("/v1/supervise/douquan/mjx", r -> {
			Map<String, Object> g = s.goodsById(r.p("good_item_id", "item_id"));
			List<Map<String, Object>> l = g == null ? select(s, r, null) : like(s, g, false);
			if (g != null) {
				l.add(0, g);
			}
			Map<String, Object> p = page(l, r);
			return ok(obj("list", p.get("items"), "data", p.get("items"), "total", p.get("total")));
		});

		// share feed
		routes.put("/v1/copy/good/list", r -> feed(s, r));
		routes.put("/v1/copy/good/userCopys", r -> userCopies(s, r));
		routes.put("/h5/mtop.taobao.detail.getdetail/*", r -> itemDetail(s, r));

		// links
		routes.put("/v1/app/good/changeLink", r -> changeLink(s, r));
		routes.put("/v1/app/groupPurchase/urlToTkl", r -> {
			Map<String, Object> g = goodsIn(s, r.p("buy_url", "url") + " " + r.p("title"));
			if (g == null) {
				return fail(115, "未识别到商品");
			}
			return ok(obj("tkl", tkl(str(g.get("id"))) + " " + (r.p("title").isEmpty() ? g.get("title") : r.p("title")),
					"url", appLink(g, s.userByToken(r.token()))));
		});
		routes.put("/v1/app/good/newClip", r -> {
			// the app posts the pasted text itself as the body, url-encoded, with no field name
			String text = r.p("content", "keyword");
			if (text.isEmpty()) {
				text = Req.decode(r.body).trim();
			}
			Map<String, Object> g = goodsIn(s, text);
			if (g == null) {
				for (Map<String, Object> o : s.goods) {
					if (text.contains(str(o.get("title"))) || text.contains(str(o.get("short_title")))) {
						g = o;
						break;
					}
				}
			}
			return g == null ? fail(115, "未识别到商品") : ok(goodsView(g), "识别成功");
		});
	}
}
