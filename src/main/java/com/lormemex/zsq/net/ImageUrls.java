/*
 * Rewrites image and API URLs for display and for request signing. The thumbnail helpers strip a
 * "_sum.jpg" double extension, cut the size suffix from alicdn links and add a prefix when "http"
 * is missing. They then append resize parameters chosen by host. normalizeUrl and withImageSuffix
 * reuse the same prefix and suffix steps. buildSignQuery and buildSignQueryRaw turn a URL's sorted
 * query parameters into a lowercased Base64 "&sign=" fragment, and the short methods at the end
 * forward to these.
 */
package com.lormemex.zsq.net;

import android.net.Uri;

import com.base.app.AppContext;
import com.df.hzn.R;
import com.lormemex.detail.application;
import com.lormemex.zsqdlb.util.Base64Utils;
import com.lormemex.zsqdlb.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrls {
	/**
	 * Sets the shared static AesCipher.transformation before decoding, so every later AesCipher
	 * user sees this mode. Returns the empty string when process yields null.
	 */
	public static String decrypt(String encrypted) {
		AesCipher.transformation = "AES/ECB/PKCS5Padding";
		byte[] decoded = AesCipher.decode(encrypted);
		String str = "";
		byte[] bytes = AesCipher.process(decoded, str, null);
		if (bytes == null)
			return str;
		str = "";
		try {
			str = new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			str = bytes.toString();
		}
		return str;
	}

	/**
	 * Decrypts a template and substitutes data1, data2 and data3 with the URL, width and height.
	 * replaceAll treats the replacement as regex text, so a '$' or '\' in url is interpreted
	 * rather than copied. Example: width 300 and height 300 put "300" in both size slots.
	 */
	public static String fillTemplate(String url, int width,
			int height) {
		return decrypt("").replaceAll("data1", url)
				.replaceAll("data2", new StringBuilder(String.valueOf(width))
						.toString()).replaceAll("data3", new StringBuilder(String.valueOf(height)).toString());
	}

	/**
	 * 获取200尺寸的图片url
	 * 
	 */
	public static String toThumbnail200Url(String str) {
		// Kept because the alicdn suffix search below splits the untouched input, not the
		// rewritten str.
		String original = str;
		// Example: "a.jpg_sum.jpg" becomes "a.jpg"; the png check below turns "a.png_sum.jpg" into
		// "a.png" the same way.
		if (str.endsWith(".jpg" + "_sum.jpg")) {
			str = StringUtils.replace(str, ".jpg" + "_sum.jpg", ".jpg");
		}
		if (str.endsWith(".png" + "_sum.jpg")) {
			str = StringUtils.replace(str, ".png" + "_sum.jpg", ".png");
		}
		// Only a URL that does not start with "http" at index 0 gets a prefix, and
		// protocol-relative "//" links take the first branch.
		if (StringUtils.indexOf(str, "http", 0) != 0) {
			if (str.startsWith("//")) {
				str = "" + str;
			} else {
				str = "" + str;
			}
		}
		// 去掉 alicdn图的规格后缀（按原始url拆分）
		if (str.contains(".alicdn.com")) {
			// Each "_" piece is cut at its first "." and split again. A piece giving exactly two
			// all-digit parts marks the size suffix, and it plus every later piece is appended to
			// oldcc with a leading "_". The scan does not stop at the first hit, so each matching
			// piece appends its own run.
			String[] u = StringUtils.split(original, "_");
			String oldcc = "";
			for (int i = 0; i < u.length; i++) {
				try {
					String cc = u[i];
					cc = StringUtils.split(cc, ".")[0];
					String[] dd = StringUtils.split(cc, "");
					if (dd.length == 2 && application.isAllDigits(dd[0])
							&& application.isAllDigits(dd[1])) { // 如果是数字 就要
						for (int k = i; k < u.length; k++) {
							oldcc += ("_" + u[k]);
						}
					}
				} catch (Exception e) {
					// A piece whose split yields no element throws at index 0; it is skipped and
					// the scan goes on.
					e.printStackTrace();
				}
			}
			// Removes the collected suffix from str; when nothing matched, str is left as it is.
			if (oldcc.length() > 0) {
				str = StringUtils.replace(str, oldcc, "");
			}
		}
		// Hosts are tested in order and only the first matching branch applies, so a URL that
		// matches an earlier test never gets a later suffix.
		if (str.contains("")) {
			str = str + "?imageMogr2/auto-orient/thumbnail/!200x200r/blur/1x0/quality/75/format/jpg";
		} else if (str.contains("")) {
			str = str + "?imageMogr2/auto-orient/thumbnail/!200x200r/blur/1x0/quality/75/format/jpg";
		} else if (str.contains("img.mayijupin.com")) {
			str = str + "?imageMogr2/auto-orient/thumbnail/!200x200r/blur/1x0/quality/75/format/jpg";
		} else if (str.contains("")) {
			if (str.contains("")) {
				String regex = "";
				String replacement = "";
				str = StringUtils.replace(str, regex, replacement);
				str = str + "";
			}
		} else if (str.contains("")) {
			// This branch fills the template with a 300 by 300 size.
			str = fillTemplate(str, 300, 300);
		} else if (str.contains("") && !str.contains("?imageMogr")) {
			str = str + "?imageMogr2/thumbnail/300x";
		}

		return str;
	}

	/**
	 * 获取300尺寸的图片url
	 */
	public static String toThumbnail300Url(String str) {
		// Runs the same first steps as toThumbnail200Url, but alicdn links return early with a
		// fixed size suffix and skip the host chain.
		String original = str;

		if (str.endsWith(".jpg" + "_sum.jpg")) {
			str = StringUtils.replace(str, ".jpg" + "_sum.jpg", ".jpg");
		}
		if (str.endsWith(".png" + "_sum.jpg")) {
			str = StringUtils.replace(str, ".png" + "_sum.jpg", ".png");
		}
		if (str.endsWith("")) {
			str = StringUtils.replace(str, "", "");
		}

		if (StringUtils.indexOf(str, "http", 0) != 0) {
			if (str.startsWith("//")) {
				str = "" + str;
			} else {
				str = "" + str;
			}
		}
		// 把 alicdn图加上规格（按原始url拆分）
		if (str.contains(".alicdn.com")) {
			String[] u = StringUtils.split(original, "_");
			String oldcc = "";
			for (int i = 0; i < u.length; i++) {
				try {
					String cc = u[i];
					cc = StringUtils.split(cc, ".")[0];
					String[] dd = StringUtils.split(cc, "");
					if (dd.length == 2 && application.isAllDigits(dd[0])
							&& application.isAllDigits(dd[1])) { // 如果是数字 就要
						for (int k = i; k < u.length; k++) {
							oldcc += ("_" + u[k]);

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (oldcc.length() > 0) {
				str = StringUtils.replace(str, oldcc, "");
			}

			// Example: ".../a.jpg" left after suffix removal becomes ".../a.jpg_300x300.jpg".
			return str + "_300x300.jpg";
		}
		if (str.contains("")) {
			str = str + "?imageMogr2/auto-orient/thumbnail/!300x300r/blur/1x0/quality/75/format/jpg";
		} else if (str.contains("")) {
			str = str + "?imageMogr2/auto-orient/thumbnail/!300x300r/blur/1x0/quality/75/format/jpg";
		} else if (str.contains("img.mayijupin.com")) {
			str = str + "?imageMogr2/auto-orient/thumbnail/!300x300r/blur/1x0/quality/75/format/jpg";
		} else if (str.contains("")) {
			if (str.contains("")) {
				String regex = "";
				String replacement = "";
				str = StringUtils.replace(str, regex, replacement);
				str = str + "";
			}
		} else if (str.contains("") && !str.contains("?imageMogr")) {
			str = str + "?imageMogr2/thumbnail/300x";
		}

		return str;
	}

	/**
	 * 加http前缀
	 * 
	 */
	public static String addHttpPrefix(String url) {
		if (url.length() != 0 && StringUtils.indexOf(url, "http", 0) != 0) {
			url = "http:" + url;
		}
		return url;
	}

	/**
	 * 规范化URL
	 * 
	 */
	public static String normalizeUrl(String url) {
		// An empty string is returned as it is. Otherwise the alicdn suffix is stripped from url
		// itself, and then a prefix is chosen by how the URL starts.
		if (url.length() != 0) {
			// 删除alicdn缩略图后缀
			if (url.contains(".alicdn.com")) {
				String[] parts = StringUtils.split(url, "_");
				String suffix = "";
				for (int i = 0; i < parts.length; i++) {
					try {
						String tmp = parts[i];
						tmp = StringUtils.split(tmp, ".")[0];
						String[] digits = StringUtils.split(tmp, "");
						if (digits.length == 2 && application.isAllDigits(digits[0])
								&& application.isAllDigits(digits[1])) {
							for (int k = i; k < parts.length; k++) {
								suffix += ("_" + parts[k]);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (suffix.length() > 0) {
					url = StringUtils.replace(url, suffix, "");
				}
			}
			if (!url.startsWith("http")) {
				// Branches are tested in order and the first startsWith that matches picks the
				// prefix; "//" is tested ahead of "/".
				if (url.startsWith("//")) {
					url = "" + url;
				} else if (url.startsWith("")) {
					url = "" + url;
				} else if (url.startsWith("/")) {
					url = "" + url;
				} else if (url.startsWith("")) {
					url = "" + url;
				} else if (url.startsWith("")) {
					url = "" + url;
				} else {
					url = "" + url;
				}
			}
		}
		return url;
	}

	/**
	 * 生成签名参数（按参数名排序，固定串追加在末尾）
	 */
	public static String buildSignQuery(String url) {
		// Parameters are sorted by name, and empty ones are skipped. Uri returns decoded values,
		// which are joined here without re-encoding. Example: "?b=2&a=1&c=" gives "a=1&b=2" before
		// the fixed literal is appended.
		Uri uri = Uri.parse(url);
		List<String> names = new ArrayList<String>(
				uri.getQueryParameterNames());
		Collections.sort(names);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);
			// getQueryParameterNames lists each name once, so with a repeated name only the value
			// Uri returns for it is signed.
			String value = uri.getQueryParameter(name);
			if (value.length() > 0) {
				if (builder.length() > 0) {
					builder.append("&");
				}
				builder.append(formatQueryParam(name, value, false));
			}
		}
		String s = builder.append("").toString();
		// getBytes uses the platform default charset, and the Base64 text is lowercased before
		// "&sign=" is put in front.
		String value = Base64Utils.encode(s.getBytes());
		return "&sign=" + value.toLowerCase();
	}

	/**
	 * 生成签名参数（按参数名排序，固定串放在开头）
	 */
	public static String buildSignQueryRaw(String url) {
		Uri uri = Uri.parse(url);
		List<String> names = new ArrayList<String>(
				uri.getQueryParameterNames());
		Collections.sort(names);
		StringBuilder builder = new StringBuilder();
		// The separator check below tests builder length, so this leading literal also counts when
		// deciding whether the first parameter gets an "&".
		builder.append("");
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);
			String value = uri.getQueryParameter(name);
			if (value.length() > 0) {
				if (builder.length() > 0) {
					builder.append("&");
				}
				builder.append(formatQueryParam(name, value, false));
			}
		}
		return "&sign=" + Base64Utils.encode(builder.toString().getBytes())
				.toLowerCase();
	}

	/**
	 * 拼接 name=value，可选URL编码
	 */
	private static String formatQueryParam(String name, String value, boolean encode) {
		// Both callers pass encode false, so values go in raw. With encode true the value is UTF-8
		// URL-encoded, falling back to the raw value.
		StringBuilder paramBuilder = new StringBuilder();
		paramBuilder.append(name);
		paramBuilder.append("=");
		if (encode) {
			try {
				paramBuilder.append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				paramBuilder.append(value);
			}
		} else {
			paramBuilder.append(value);
		}
		return paramBuilder.toString();
	}

	/**
	 * Builds a new object holding only imgUrl with its first "shaidan/" removed, and every other
	 * key of json is dropped. A missing imgUrl becomes optString's empty string.
	 */
	public static JSONObject stripShaidanPath(JSONObject json) {
		JSONObject result = new JSONObject();
		String url = json.optString("imgUrl");
		String stripped = StringUtils.replaceOnce(url, "shaidan/", "");
		try {
			result.put("imgUrl", stripped);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Adds a prefix to URLs that don't start with "http", then appends a suffix to alicdn URLs
	 * that don't already end with it.
	 */
	public static String withImageSuffix(String url) {
		if (!url.startsWith("http")) {
			if (url.startsWith("//")) {
				url = "" + url;
			} else {
				url = "" + url;
			}
		}
		if (url.contains(".alicdn.com") && !url.endsWith("")) {
			return url + "";
		}
		return url;
	}

	/** 后端地址（R.string.app_api）加上 path */
	public static String baseUrl(String path) {
		// path is appended directly to the app_api string resource, with no separator added.
		return AppContext.get().getString(R.string.app_api) + path;
	}

	/** 签名参数，同 buildSignQuery */
	public static String sign(String url) {
		return buildSignQuery(url);
	}

	/**
	 * normalize, toFullUrl and resolveImageUrl all forward to normalizeUrl unchanged.
	 */
	public static String normalize(String url) {
		return normalizeUrl(url);
	}

	public static String toFullUrl(String url) {
		return normalizeUrl(url);
	}

	public static String resolveImageUrl(String url) {
		return normalizeUrl(url);
	}

	public static String fixUrl(String url) {
		return addHttpPrefix(url);
	}

	/**
	 * thumbUrl, toDisplayUrl and compressUrl all give the 300 thumbnail; logoUrl gives the 200
	 * one.
	 */
	public static String thumbUrl(String url) {
		return toThumbnail300Url(url);
	}

	public static String toDisplayUrl(String url) {
		return toThumbnail300Url(url);
	}

	public static String compressUrl(String url) {
		return toThumbnail300Url(url);
	}

	public static String logoUrl(String url) {
		return toThumbnail200Url(url);
	}
}
