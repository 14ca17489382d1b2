// Stands in for the outside hosts the app calls over http (mapi.dataoke.com, updates.example,
// media.example, news.example, api.gasstation.example, api.shop.example, partner.example,
// invite.example): the hosts file stubs/server/hosts maps them to 127.0.0.1 and the stand-in answers
// them on port 80 by Host header.
package server;

import static server.Json.obj;
import static server.Store.dbl;
import static server.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import server.Backend.Req;

/** The outside hosts' paths, by "host path" (or "host prefix*"). */
public final class OutsideHosts {
	private OutsideHosts() {
	}

	static void register(Map<String, Function<Req, Object>> routes, Store s) {
		// the coupon site's app API: one path, the call named by r=
		routes.put("mapi.dataoke.com /", r -> dataoke(s, r));
		// update checks: /soft/s/<mark>.html (version), /soft/i/<mark>.html (install link), the APK itself
		routes.put("updates.example *", r -> updates(s, r));
		// media: the video list, the videos and images
		routes.put("media.example /api/video.php", r -> obj("", videos(s), "code", 200));
		routes.put("media.example /video/*", r -> Pages.file(s, r, r.path.substring(7)));
		routes.put("media.example *", r -> image(r));
		routes.put("news.example *", r -> image(r));
		// the PDD logo the recommended-goods page shows, and the map app's web hand-over page
		routes.put("xcxcdn.yangkeduo.com *", r -> image(r));
		routes.put("m.amap.com /callAPP", r -> Pages.html(200, "callAPP", "导航",
				java.util.List.of("路线：" + Pages.esc(Req.decode(r.p("ios", "android"))))));
		// gas stations near a place, and the user's fuel orders
		routes.put("api.gasstation.example /api/v1/GasStation/getGasStationList", r -> stations(s, r));
		routes.put("api.gasstation.example /api/v1/GasStation/getGasOrderList", r -> gasOrders(s, r));
		// the city-partner form (posted) and its web page
		routes.put("api.shop.example /app.php", r -> partnerForm(s, r));
		routes.put("partner.example /app.php", r -> Pages.html(200, "Message/online", "城市合伙人申请",
				java.util.List.of("已收到申请 " + s.applications.size() + " 份", "<form method=\"post\" action=\"http://api.shop.example/app.php?c=Message&amp;a=online\">"
						+ "<input name=\"linkman\"><input name=\"phone\"><textarea name=\"content\"></textarea><button>提交</button></form>")));
		// the invite landing page: /wap.php/Index/down/inviteCode/<code>
		routes.put("invite.example /wap.php/Index/down/inviteCode/*", r -> {
			String code = r.path.substring(r.path.lastIndexOf('/') + 1);
			Store.User owner = s.userByInvite(code);
			if (owner == null) {
				return Pages.html(404, "inviteCode", "邀请码无效", java.util.List.of("邀请码 " + Pages.esc(code) + " 不存在"));
			}
			return Pages.html(200, "inviteCode", "好友邀请", java.util.List.of(
					Pages.esc(owner.nickname.isEmpty() ? "好友" : owner.nickname) + " 邀请你注册，邀请码 " + Pages.esc(owner.inviteCode),
					"<a href=\"" + Pages.esc(str(s.section("update").get("url"))) + "\">下载App</a>"));
		});
	}

	/** The videos under the names the video pages read (picurl, name, linkurl) and their own. */
	static List<Object> videos(Store s) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> v : s.list("videos")) {
			Map<String, Object> m = new java.util.LinkedHashMap<>(v);
			m.put("picurl", v.get("img"));
			m.put("name", v.get("title"));
			m.put("linkurl", AppApi.H5 + "/video?id=" + str(v.get("id")));
			out.add(m);
		}
		return out;
	}

	static Object image(Req r) {
		return r.path.matches(".*\\.(png|jpg|jpeg|gif|webp)$") ? Pages.image(r.host + r.path, r) : null;
	}

	// ---- gas stations ----

	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A station in the shape the list and the gun pick read; price is the chosen fuel's. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> stationView(Map<String, Object> g, String oil, double km) {
		Map<String, Object> prices = (Map<String, Object>) g.get("prices");
		List<Object> oils = new ArrayList<>();
		for (Map.Entry<String, Object> e : prices.entrySet()) {
			List<Object> guns = new ArrayList<>();
			for (int i = 1; i <= dbl(g.get("guns")); i++) {
				guns.add(obj("gunNo", String.valueOf(i + ("0#".equals(e.getKey()) ? 10 : 0))));
			}
			double price = dbl(e.getValue());
			oils.add(obj("oilNo", e.getKey(), "oilName", e.getKey(), "priceGun", String.format("%.2f", price),
					"priceOfficial", String.format("%.2f", price + 0.1), "priceYfq", String.format("%.2f", price - 0.35),
					"gunNos", guns));
		}
		double chosen = dbl(prices.get(oil));
		return obj("gasId", g.get("gasId"), "gasName", g.get("gasName"), "gasAddress", g.get("gasAddress"),
				"gasLogoSmall", AppApi.API + "/img/gas_" + str(g.get("gasId")) + ".png",
				"gasAddressLatitude", g.get("lat"), "gasAddressLongitude", g.get("lon"),
				"distance", AppApi.round2(km), "distance_desc", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km),
				"noNinthsecondOliPrice", String.format("%.2f", chosen - 0.35), "oilPriceList", oils);
	}

	/** Stations within 100 km of the given place that sell the fuel, by distance (sort_type 2) or price (1). */
	@SuppressWarnings("unchecked")
	static Object stations(Store s, Req r) {
		String oil = r.p("oli_no", "oil_no").isEmpty() ? "92#" : r.p("oli_no", "oil_no");
		double lat = CatalogApi.dblOr(r.p("latitude"), 0), lon = CatalogApi.dblOr(r.p("longitude"), 0);
		boolean located = lat != 0 || lon != 0;
		List<Object[]> found = new ArrayList<>();
		for (Map<String, Object> g : s.list("gas_stations")) {
			if (!((Map<String, Object>) g.get("prices")).containsKey(oil)) {
				continue;
			}
			double km = located ? distanceKm(lat, lon, dbl(g.get("lat")), dbl(g.get("lon"))) : 0;
			if (!located || km <= 100) {
				found.add(new Object[] {g, km, dbl(((Map<String, Object>) g.get("prices")).get(oil))});
			}
		}
		int by = r.p("sort_type").equals("1") ? 2 : 1;
		found.sort(java.util.Comparator.comparingDouble(o -> (Double) o[by]));
		int size = Math.max(1, r.num(20, "pagesize", "page_size"));
		int start = (Math.max(1, r.num(1, "page")) - 1) * size;
		List<Object> out = new ArrayList<>();
		for (int i = start; i < Math.min(found.size(), start + size); i++) {
			out.add(stationView((Map<String, Object>) found.get(i)[0], oil, (Double) found.get(i)[1]));
		}
		return obj("code", 200, "msg", "ok", "data", out, "total", found.size(),
				"min_id", start + size < found.size() ? String.valueOf(start + size) : "");
	}

	/** The orders of the phone given: status 100 all, 1 paid, 5 refunded; newest first. */
	@SuppressWarnings("unchecked")
	static Object gasOrders(Store s, Req r) {
		String phone = r.p("mobile");
		Store.User u = s.userByToken(r.token());
		if (u == null || !u.phone.equals(phone)) {
			return obj("code", 116, "msg", "请先登录", "data", new ArrayList<>());
		}
		String status = r.p("status").isEmpty() ? "100" : r.p("status");
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> o : s.list("gas_orders")) {
			if (str(o.get("phone")).equals(phone) && (status.equals("100") || status.equals(str(o.get("status"))))) {
				mine.add(o);
			}
		}
		mine.sort(java.util.Comparator.comparingDouble(o -> dbl(o.get("days"))));
		int size = Math.max(1, r.num(20, "pagesize", "page_size"));
		int start = (Math.max(1, r.num(1, "page")) - 1) * size;
		List<Object> out = new ArrayList<>();
		for (int i = start; i < Math.min(mine.size(), start + size); i++) {
			Map<String, Object> o = mine.get(i);
			String name = "";
			for (Map<String, Object> g : s.list("gas_stations")) {
				if (str(g.get("gasId")).equals(str(o.get("gasId")))) {
					name = str(g.get("gasName"));
				}
			}
			long at = System.currentTimeMillis() - (long) (dbl(o.get("days")) * 86400000L);
			out.add(obj("orderId", "Y" + (at / 1000), "gasId", o.get("gasId"), "gasName", name, "oilNo", o.get("oilNo"),
					"litre", str(o.get("litre")) + "L", "amountPay", String.format("%.2f", dbl(o.get("amountPay"))),
					"payTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(at)),
					"status", o.get("status"), "orderStatusName", "5".equals(str(o.get("status"))) ? "已退款" : "已支付"));
		}
		return obj("code", 200, "msg", "ok", "data", out, "total", mine.size());
	}

	/** The city-partner form: name, 11-digit phone and a message are needed; code 0 on success. */
	static Object partnerForm(Store s, Req r) {
		if (!"POST".equals(r.method)) {
			return obj("code", 1, "msg", "请用表单提交");
		}
		if (r.p("linkman").trim().isEmpty()) {
			return obj("code", 1, "msg", "请填写联系人");
		}
		if (!r.p("phone").matches("1\\d{10}")) {
			return obj("code", 1, "msg", "请填写正确的手机号");
		}
		if (r.p("content").trim().isEmpty()) {
			return obj("code", 1, "msg", "请填写申请内容");
		}
		Map<String, Object> a = obj("linkman", r.p("linkman"), "phone", r.p("phone"), "content", r.p("content"),
				"cat_id", r.p("cat_id"), "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		s.applications.add(a);
		Backend.log("city-partner application " + s.applications.size() + ": " + a);
		return obj("code", 0, "msg", "提交成功，编号" + s.applications.size() + "，我们会尽快联系您");
	}

	static Object dataoke(Store s, Req r) {
		String call = r.p("r");
		switch (call) {
		case "brand/category-brand-list":
			return AppApi.ok(AppApi.categories(s));
		case "brand/brand-list-by-category-id": {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> b : s.brands) {
				if (r.p("typeId").isEmpty() || r.p("typeId").equals(str(b.get("cid")))) {
					out.add(AppApi.brandView(s, b));
				}
			}
			return AppApi.ok(out);
		}
		case "brand/get-one-data":
		case "brand/get-two-data": {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> b : s.brands) {
				out.add(AppApi.brandView(s, b));
			}
			return AppApi.ok(obj("brandDTOS", out));
		}
		case "brand/detail-info": {
			Map<String, Object> b = s.brand(r.p("brandId"));
			return b == null ? AppApi.fail(404, "品牌不存在") : AppApi.ok(AppApi.brandDetail(s, b));
		}
		case "brand/get-goods-by-brand":
			return AppApi.ok(obj("lists", AppApi.items(s, r, null)));
		case "product/model-detail-by-model-id-new":
			// today's flash-sale rounds, each with its goods
			return AppApi.ok(obj("ddqSessions", CatalogApi.sessions(s, true)));
		case "details/details": {
			Map<String, Object> g = s.goodsById(r.p("id"));
			return g == null ? AppApi.fail(404, "商品不存在") : AppApi.ok(obj("goods_id", g.get("id")));
		}
		default:
			return null;
		}
	}

	static Object updates(Store s, Req r) {
		String path = r.path;
		if (path.startsWith("/soft/download/")) {
			return Pages.file(s, r, path.substring(15));
		}
		if (!path.matches("/soft/[si]/[^/]+\\.html")) {
			return null;
		}
		String mark = path.substring(8, path.length() - 5);
		Map<String, Object> u = s.section("update");
		if (path.startsWith("/soft/i/")) {
			return AppApi.ok(obj("url", str(u.get("url")), "mark", mark));
		}
		return AppApi.ok(obj("version", u.get("version"), "url", u.get("url"), "log", u.get("log"),
				"remark", Json.write(u.get("remark")), "mark", mark));
	}
}
