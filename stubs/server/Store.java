// Stands in for the backend's database: the made-up catalogue of stubs/server/data.json and what
// the app's users do (accounts, SMS codes, tokens, balances, earnings, withdrawals, favourites,
// notice settings, converted share posts), uploads, search counts and city-partner applications.
package server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The catalogue (read only) and the users (in memory, for the life of the server). */
@SuppressWarnings("unchecked")
public final class Store {
	final Map<String, Object> data;
	final List<Map<String, Object>> goods;
	final List<Map<String, Object>> categories;
	final List<Map<String, Object>> brands;
	final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
	final Map<String, User> usersByToken = new ConcurrentHashMap<>();
	final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	/** How often each keyword was searched (the hot words put these first). */
	final Map<String, Integer> searches = new ConcurrentHashMap<>();
	/** Uploaded files by name: content type and bytes. */
	final Map<String, Object[]> uploads = new ConcurrentHashMap<>();
	/** The city-partner applications posted to the shop host. */
	final List<Map<String, Object>> applications = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private int nextUserId = 10001;

	/** One account. */
	public static final class User {
		public String id;
		public String phone;
		public String password;
		public String nickname = "";
		public String avatar = "";
		public String inviteCode;
		public String fromCode = "";
		public String token = "";
		public double balance;
		public final List<Map<String, Object>> withdrawals = new ArrayList<>();
		public String alipayAccount = "";
		public String alipayName = "";
		public String alipayUserId = "";
		public final Set<String> favourites = new LinkedHashSet<>();
		public final Map<String, Integer> notices = new LinkedHashMap<>();
		public final Map<String, String> extra = new LinkedHashMap<>();
		/** The share posts the user made by converting links: wenan, goods ids, time. */
		public final List<Map<String, Object>> copies = new ArrayList<>();
		/** Commissions credited to the user: money, time, settled (1 once it counts in the balance). */
		public final List<Map<String, Object>> earnings = new ArrayList<>();

		User() {
			notices.put("upgrade_notice", 0);
			notices.put("order_notice", 0);
			notices.put("fans_notice", 0);
		}
	}

	Store(File file) throws IOException {
		data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		goods = (List<Map<String, Object>>) (List<?>) data.get("goods");
		categories = (List<Map<String, Object>>) (List<?>) data.get("categories");
		brands = (List<Map<String, Object>>) (List<?>) data.get("brands");
		for (Object o : (List<Object>) data.getOrDefault("users", new ArrayList<>())) {
			Map<String, Object> u = (Map<String, Object>) o;
			User user = register(str(u.get("phone")), str(u.get("password")), str(u.get("from_code")));
			user.nickname = str(u.get("nickname"));
			user.balance = Double.parseDouble(str(u.getOrDefault("balance", "0")));
			if (!str(u.get("invite_code")).isEmpty()) {
				user.inviteCode = str(u.get("invite_code"));
			}
			for (Object e : (List<Object>) u.getOrDefault("earnings", new ArrayList<>())) {
				Map<String, Object> m = (Map<String, Object>) e;
				long at = System.currentTimeMillis() - (long) (dbl(m.get("days")) * 86400000L);
				user.earnings.add(Json.obj("money", m.get("money"), "time", at, "settled", m.get("settled")));
			}
		}
	}

	static String str(Object o) {
		return o == null ? "" : o instanceof Double || o instanceof Long ? Json.write(o) : o.toString();
	}

	static double dbl(Object o) {
		try {
			return Double.parseDouble(str(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public Map<String, Object> section(String name) {
		return (Map<String, Object>) data.getOrDefault(name, new LinkedHashMap<>());
	}

	List<Map<String, Object>> list(String name) {
		return (List<Map<String, Object>>) (List<?>) data.getOrDefault(name, new ArrayList<>());
	}

	// ---- accounts ----

	/** A 6-digit code for this phone, written to the log as if sent by SMS. */
	public String sendSms(String phone, String mode) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		Backend.log("SMS to " + phone + (mode.isEmpty() ? "" : " (" + mode + ")") + ": code " + code);
		return code;
	}

	/** Whether the code is the last one sent to this phone; a right code is used up. */
	public boolean checkSms(String phone, String code) {
		String sent = smsCodes.get(phone);
		if (sent != null && sent.equals(code)) {
			smsCodes.remove(phone);
			return true;
		}
		return false;
	}

	public String lastSms(String phone) {
		return smsCodes.get(phone);
	}

	public synchronized User register(String phone, String password, String fromCode) {
		User u = new User();
		u.id = String.valueOf(nextUserId++);
		u.phone = phone;
		u.password = password;
		u.fromCode = fromCode == null ? "" : fromCode;
		u.inviteCode = Integer.toString(Integer.parseInt(u.id) * 7 + 100000, 36).toUpperCase();
		usersByPhone.put(phone, u);
		return u;
	}

	/** Keeps an uploaded file; its name is what the app stores and later asks for under /uploads/. */
	public String upload(String fileName, String type, byte[] bytes) {
		String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".bin";
		String name = String.format("%08x", java.util.Arrays.hashCode(bytes)) + "-" + (uploads.size() + 1) + ext;
		uploads.put(name, new Object[] {type.isEmpty() ? "application/octet-stream" : type, bytes});
		return name;
	}

	public User userByPhone(String phone) {
		return usersByPhone.get(phone);
	}

	public User userByInvite(String code) {
		for (User u : usersByPhone.values()) {
			if (u.inviteCode.equalsIgnoreCase(code)) {
				return u;
			}
		}
		return null;
	}

	public User userByToken(String token) {
		return token == null || token.isEmpty() ? null : usersByToken.get(token);
	}

	/** A new token for the user (the old one stops working). */
	public String login(User u) {
		if (!u.token.isEmpty()) {
			usersByToken.remove(u.token);
		}
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder t = new StringBuilder();
		for (byte x : b) {
			t.append(String.format("%02x", x));
		}
		u.token = t.toString();
		usersByToken.put(u.token, u);
		return u.token;
	}

	public void remove(User u) {
		usersByPhone.remove(u.phone);
		usersByToken.remove(u.token);
	}

	public List<User> invitedBy(User u) {
		List<User> out = new ArrayList<>();
		for (User x : usersByPhone.values()) {
			if (x.fromCode.equalsIgnoreCase(u.inviteCode)) {
				out.add(x);
			}
		}
		return out;
	}

	// ---- catalogue ----

	public Map<String, Object> goodsById(String id) {
		for (Map<String, Object> g : goods) {
			if (str(g.get("id")).equals(id)) {
				return g;
			}
		}
		return null;
	}

	public Map<String, Object> brand(String idOrName) {
		for (Map<String, Object> b : brands) {
			if (str(b.get("id")).equals(idOrName) || str(b.get("name")).equals(idOrName)) {
				return b;
			}
		}
		return null;
	}
}
