// Stands in for the backend's web side (R.string.app_h5 = app_api + /h5): the H5 pages the app
// opens in its browser, the images it shows, the files it downloads and the pictures it uploads.
package server;

import static server.AppApi.fail;
import static server.Json.obj;
import static server.Store.dbl;
import static server.Store.str;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import server.Backend.Raw;
import server.Backend.Req;
import server.Store.User;

/** H5 pages, images, downloads and uploads. */
public final class Pages {
	private Pages() {
	}

	static String esc(Object o) {
		return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A plain page whose title is its name, with a heading and lines of text. */
	static Raw html(int status, String name, String heading, List<String> lines) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(esc(name)).append("</title></head><body><h1>").append(esc(heading)).append("</h1>");
		for (String l : lines) {
			b.append("<p>").append(l).append("</p>");
		}
		return new Raw(status, "text/html; charset=utf-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * An H5 page: its title is the page's path under /h5 ("tiXianJiLu", "maoke/cjwt.html"); the
	 * signed-in user's own facts appear on the pages that are about them.
	 */
	static Raw h5(Store s, Req r) {
		String name = r.path.length() > 4 ? r.path.substring(4) : "index";
		User u = s.userByToken(r.p("token"));
		List<String> lines = new java.util.ArrayList<>();
		if (!r.p("title").isEmpty()) {
			lines.add(esc(r.p("title")));
		}
		String page = name.replaceAll("\\.html$", "").replaceAll(".*/", "");
		boolean personal = page.matches("userData|myData|tiXianJiLu|MyEarnings|fans|order|orderCheck|upgrade|shareWxMini"
				+ "|Independent_material|feedback|service|tbAuth|pintuan|quan|news|league");
		if (personal && u == null && !r.p("token").isEmpty()) {
			return html(401, name, "登录已过期", List.of("请重新登录后再打开此页"));
		}
		if (u != null) {
			lines.add("用户：" + esc(u.nickname.isEmpty() ? u.phone : u.nickname) + "，邀请码 " + esc(u.inviteCode));
			switch (page) {
			case "userData": case "myData":
				lines.add("手机号：" + esc(u.phone) + "；余额：" + AppApi.round2(u.balance) + "元"
						+ (r.p("versions").isEmpty() ? "" : "；版本 " + esc(r.p("versions"))));
				break;
			case "tiXianJiLu":
				lines.add("提现记录 " + u.withdrawals.size() + " 条");
				for (Map<String, Object> w : u.withdrawals) {
					lines.add(esc(w.get("create_time")) + " 提现 " + esc(w.get("money")) + " 元");
				}
				break;
			case "MyEarnings":
				for (Map<String, Object> e : u.earnings) {
					lines.add("收益 " + esc(e.get("money")) + " 元" + (dbl(e.get("settled")) > 0 ? "（已结算）" : "（待结算）"));
				}
				break;
			case "fans":
				lines.add("粉丝 " + s.invitedBy(u).size() + " 人");
				for (User f : s.invitedBy(u)) {
					lines.add(esc(f.nickname.isEmpty() ? f.phone.substring(0, 3) + "****" : f.nickname));
				}
				break;
			default:
				break;
			}
		}
		if (page.equals("share") || page.equals("middle")) {
			User owner = s.userByInvite(r.p("code"));
			lines.add(owner == null ? "邀请码无效" : "邀请码 " + esc(owner.inviteCode) + "，来自 " + esc(owner.nickname));
		}
		if (page.equals("item") || page.equals("coupon") || page.equals("buy")) {
			Map<String, Object> g = s.goodsById(r.p("id"));
			if (g == null) {
				return html(404, name, "商品不存在", List.of("商品 " + esc(r.p("id")) + " 不存在或已下架"));
			}
			lines.add(esc(g.get("title")) + " 券后 " + AppApi.round2(dbl(g.get("price")) - dbl(g.get("coupon"))) + " 元");
		}
		if (page.equals("video")) {
			for (Map<String, Object> v : s.list("videos")) {
				if (str(v.get("id")).equals(r.p("id"))) {
					lines.add("<video src=\"" + esc(v.get("video_url")) + "\" controls></video>" + esc(v.get("title")));
				}
			}
		}
		return html(200, name, name, lines);
	}

	/** A PNG drawn for its path: its colour follows the path (and ?n=), ?w= and ?h= give its size (64 by default). */
	static Raw image(String path, Req r) {
		int w = Math.max(1, Math.min(1600, r == null ? 64 : r.num(64, "w")));
		int h = Math.max(1, Math.min(1600, r == null ? 64 : r.num(64, "h")));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		String key = path + (r == null ? "" : r.p("n"));
		g.setColor(new Color(0x808080 | (key.hashCode() & 0x7f7f7f)));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.drawLine(0, 0, w - 1, h - 1);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			return null;
		}
		return new Raw("image/png", out.toByteArray());
	}

	/** Bytes of the given size that follow from the name (the same file every time). */
	static byte[] bytes(String name, int size) {
		byte[] b = new byte[size];
		java.util.Random random = new java.util.Random(name.hashCode());
		random.nextBytes(b);
		return b;
	}

	/** An APK: a zip holding a manifest line and a payload, so that installers see a real archive. */
	static byte[] apk(String version, int size) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			zip.write(("Manifest-Version: 1.0\nVersion-Name: " + version + "\n").getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("classes.dex"));
			zip.setLevel(0);
			zip.write(bytes("apk" + version, size));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** A file to download: the data file's size and type for its names, ?size= for others. */
	static Raw file(Store s, Req r, String name) {
		if (name.isEmpty() || name.contains("/")) {
			return null;
		}
		// a name of the data file's "files", or any name with ?size=; others are missing (404)
		int size = r.num(-1, "size");
		String type = "application/octet-stream";
		for (Map<String, Object> f : s.list("files")) {
			if (str(f.get("name")).equals(name)) {
				size = size < 0 ? (int) dbl(f.get("size")) : size;
				type = str(f.get("type"));
			}
		}
		if (size < 0) {
			return null;
		}
		size = Math.max(0, Math.min(size, 32 << 20));
		if (name.endsWith(".apk")) {
			return new Raw("application/vnd.android.package-archive",
					apk(str(s.section("update").get("version")), size)).named(name);
		}
		if (name.endsWith(".png") || name.endsWith(".jpg")) {
			return image(name, r).named(name);
		}
		if (name.endsWith(".mp4")) {
			type = "video/mp4";
		}
		return new Raw(type, bytes(name, size)).named(name);
	}

	static void register(Map<String, Function<Req, Object>> routes, Store s) {
		routes.put("/h5", r -> h5(s, r));
		routes.put("/h5*", r -> h5(s, r));
		routes.put("/img/*", r -> image(r.path, r));
		routes.put("/files/*", r -> file(s, r, r.path.substring(7)));
		routes.put("/uploads/*", r -> {
			Object[] f = s.uploads.get(r.path.substring(9));
			return f == null ? null : new Raw((String) f[0], (byte[]) f[1]);
		});
		// one picture (form field "file"), answered as {"info": {"ok", "message": its path}}
		routes.put("/v1/app/Upload/one", r -> {
			if (s.userByToken(r.token()) == null) {
				return AppApi.needLogin();
			}
			Object[] f = r.files.isEmpty() ? null : r.files.values().iterator().next();
			if (f == null || ((byte[]) f[2]).length == 0) {
				return fail(120, "请选择要上传的图片");
			}
			String name = s.upload((String) f[0], (String) f[1], (byte[]) f[2]);
			Backend.log("upload " + f[0] + " (" + ((byte[]) f[2]).length + " bytes) as /uploads/" + name);
			return AppApi.ok(obj("url", "/uploads/" + name, "size", ((byte[]) f[2]).length), "/uploads/" + name);
		});
	}
}
