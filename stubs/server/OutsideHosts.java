// Stands in for the outside hosts the app calls (mapi.dataoke.com, updates.example,
// media.example): the hosts file stubs/server/hosts maps them to 127.0.0.1 and the stand-in answers
// them on port 80 by Host header.
package server;

import static server.Json.obj;
import static server.Store.str;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

import server.Backend.Raw;
import server.Backend.Req;

/** The outside hosts' paths. Later work adds hosts in {@link #register}. */
public final class OutsideHosts {
	private OutsideHosts() {
	}

	static void register(Map<String, Function<Req, Object>> routes, Store s) {
		// the coupon site's app API: one path, the call named by r=
		routes.put("mapi.dataoke.com /", r -> dataoke(s, r));
		// update checks: /soft/s/<mark>.html (version) and /soft/i/<mark>.html (install link)
		routes.put("updates.example *", r -> updates(s, r));
		// media: the video list and images
		routes.put("media.example /api/video.php", r -> obj("", s.list("videos"), "code", 200));
		routes.put("media.example *", r -> image(r.path));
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
			return b == null ? AppApi.fail(404, "品牌不存在") : AppApi.ok(AppApi.brandView(s, b));
		}
		case "brand/get-goods-by-brand":
			return AppApi.ok(obj("lists", AppApi.items(s, r, null)));
		case "product/model-detail-by-model-id-new": {
			// the flash-sale rounds of today: every two hours from 8:00
			List<Object> sessions = new ArrayList<>();
			int hour = java.time.LocalTime.now().getHour();
			for (int h = 8; h <= 22; h += 2) {
				sessions.add(obj("round", String.format("%02d:00", h), "status", h <= hour ? (h + 2 > hour ? 1 : 0) : 2));
			}
			return AppApi.ok(obj("ddqSessions", sessions));
		}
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

	/** A small solid PNG whose colour follows the path. */
	static Object image(String path) {
		if (!path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
			return null;
		}
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Color c = new Color(0x808080 | (path.hashCode() & 0x7f7f7f));
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, c.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			return null;
		}
		return new Raw("image/png", out.toByteArray());
	}
}
