// Stands in for the app's backend (R.string.app_api, http://127.0.0.1:8765) and for the outside
// hosts the app names (mapi.dataoke.com, updates.example, media.example...), which the hosts file
// stubs/server/hosts maps to 127.0.0.1 and which are served on port 80 by Host header.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * The backend stand-in: one HTTP server on 127.0.0.1:8765 (the app's API) and, when the port can be
 * bound, on 127.0.0.1:80 (the outside hosts). Start it with {@link #start()}; every request and
 * every SMS code it "sends" go to target/server.log (or -Dserver.log=...). Answers are computed from
 * the request and the {@link Store} by {@link AppApi} (config, users, money, goods lists),
 * {@link CatalogApi} (search, rankings, rounds, JD/PDD facts, comments, feed, links), {@link Pages}
 * (H5 pages, images, downloads, uploads) and {@link OutsideHosts} (the hosts of stubs/server/hosts).
 *
 * Run alone: java -cp target/classes server.Backend (or through the start command).
 */
public final class Backend {
	/** The port of R.string.app_api. */
	public static final int PORT = 8765;
	/** Where the outside hosts are served (the hosts file points them at 127.0.0.1). */
	public static final int OUTSIDE_PORT = 80;

	private static HttpServer api;
	private static HttpServer outside;
	private static Store store;
	private static final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
	private static File logFile = new File(System.getProperty("server.log", "target/server.log"));
	/** One thread answers both ports, one request at a time, so the store needs no locks. */
	private static final java.util.concurrent.ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "backend-stand-in");
		t.setDaemon(true);
		return t;
	});

	private Backend() {
	}

	/**
	 * Starts the stand-in once; later calls return the same port, and its state starts again from
	 * the data file (each test class begins with the seeded users only).
	 */
	public static synchronized int start() {
		try {
			store = new Store(new File(System.getProperty("server.data", "stubs/server/data.json")));
			routes.clear();
			AppApi.register(routes, store);
			CatalogApi.register(routes, store);
			Pages.register(routes, store);
			OutsideHosts.register(routes, store);
			if (api != null) {
				return PORT;
			}
			try {
				api = serve(PORT);
			} catch (java.net.BindException e) {
				// a copy of this class in another class loader (a second test sandbox) already serves
				log("port " + PORT + " already served: using the running stand-in");
				routes.clear();
				return PORT;
			}
			try {
				outside = serve(OUTSIDE_PORT);
			} catch (IOException e) {
				log("port " + OUTSIDE_PORT + " cannot be bound (" + e.getMessage()
						+ "): the outside hosts are not served");
			}
			log("started on 127.0.0.1:" + PORT + (outside != null ? " and :" + OUTSIDE_PORT : ""));
			return PORT;
		} catch (IOException e) {
			throw new IllegalStateException("backend stand-in: " + e.getMessage(), e);
		}
	}

	public static synchronized void stop() {
		if (api != null) {
			api.stop(0);
		}
		if (outside != null) {
			outside.stop(0);
		}
		api = null;
		outside = null;
		routes.clear();
	}

	/** The state behind the answers (users, codes, balances...), for tests that check what was stored. */
	public static Store store() {
		return store;
	}

	public static boolean outsideServed() {
		return outside != null;
	}

	private static HttpServer serve(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", Backend::handle);
		server.setExecutor(EXECUTOR);
		server.start();
		return server;
	}

	static synchronized void log(String line) {
		logFile.getAbsoluteFile().getParentFile().mkdirs();
		try (PrintWriter w = new PrintWriter(new FileWriter(logFile, StandardCharsets.UTF_8, true))) {
			w.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + line);
		} catch (IOException e) {
			System.err.println("server.log: " + e.getMessage());
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		Req req;
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			req = Req.of(ex);
			log(req.method + " " + req.host + req.rawPath
					+ (req.rawQuery != null ? "?" + req.rawQuery : "")
					+ (req.body.isEmpty() ? "" : " body=" + (req.files.isEmpty() ? req.body : req.params + " files="
							+ req.files.keySet())));
			Function<Req, Object> route = find(req);
			Object answer = route == null ? null : route.apply(req);
			if (answer == null) {
				status = 404;
				answer = AppApi.fail(404, "no such path: " + req.path);
			}
			if (answer instanceof Raw) {
				Raw raw = (Raw) answer;
				type = raw.type;
				out = raw.bytes;
				status = raw.status;
				// a download resumed from a byte offset ("Range: bytes=from-[to]")
				String range = req.header("range");
				if (status == 200 && range.matches("bytes=\\d+-\\d*")) {
					long from = Long.parseLong(range.substring(6, range.indexOf('-')));
					String t = range.substring(range.indexOf('-') + 1);
					long to = t.isEmpty() ? out.length - 1 : Math.min(out.length - 1, Long.parseLong(t));
					if (from < out.length && from <= to) {
						ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
						out = java.util.Arrays.copyOfRange(out, (int) from, (int) to + 1);
						status = 206;
					}
				}
				ex.getResponseHeaders().set("Accept-Ranges", "bytes");
				if (raw.fileName != null) {
					ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + raw.fileName + "\"");
				}
			} else {
				out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
			}
		} catch (RuntimeException e) {
			log("error: " + e);
			status = 500;
			out = Json.write(AppApi.fail(500, "server error: " + e.getMessage()))
					.getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			// the size of what a GET would send, and no body
			ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
			ex.sendResponseHeaders(status, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** The backend's paths by path; an outside host's by "host path", else by "host" alone. */
	private static Function<Req, Object> find(Req req) {
		boolean backend = req.port == PORT;
		String key = backend ? req.path : req.host + " " + req.path;
		Function<Req, Object> f = routes.get(key);
		if (f == null) {
			// "prefix*": a path followed by its first parameter with no '?' (goodFirst/info<id>), the
			// H5 pages, images and files; the longest prefix wins
			int best = -1;
			for (Map.Entry<String, Function<Req, Object>> e : routes.entrySet()) {
				String k = e.getKey();
				String prefix = k.substring(0, k.length() - 1);
				if (k.endsWith("*") && k.length() > best && (backend ? req.path : req.host + " " + req.path).startsWith(prefix)) {
					f = e.getValue();
					best = k.length();
				}
			}
		}
		return f;
	}

	/** A non-JSON answer: an HTML page, an image or a file (sent with its Content-Length). */
	public static final class Raw {
		final String type;
		final byte[] bytes;
		final int status;
		/** Set for a download: named in Content-Disposition. */
		String fileName;

		public Raw(String type, byte[] bytes) {
			this(200, type, bytes);
		}

		public Raw(int status, String type, byte[] bytes) {
			this.status = status;
			this.type = type;
			this.bytes = bytes;
		}

		Raw named(String name) {
			fileName = name;
			return this;
		}
	}

	/** One request: its host, path, method, headers and parameters (query, form or JSON body). */
	public static final class Req {
		public String host;
		public int port;
		public String method;
		public String path;
		String rawPath;
		String rawQuery;
		public String body = "";
		public byte[] bytes = new byte[0];
		public final Map<String, String> params = new LinkedHashMap<>();
		/** The files of a multipart body by field name: {file name, content type, bytes}. */
		public final Map<String, Object[]> files = new LinkedHashMap<>();
		public final Map<String, String> headers = new LinkedHashMap<>();

		static Req of(HttpExchange ex) throws IOException {
			Req r = new Req();
			r.method = ex.getRequestMethod();
			r.port = ex.getLocalAddress().getPort();
			String host = ex.getRequestHeaders().getFirst("Host");
			r.host = host == null ? "127.0.0.1" : host.replaceAll(":\\d+$", "").toLowerCase();
			for (String k : ex.getRequestHeaders().keySet()) {
				r.headers.put(k.toLowerCase(), ex.getRequestHeaders().getFirst(k));
			}
			r.rawPath = ex.getRequestURI().getRawPath();
			r.path = r.rawPath.replaceAll("//+", "/");
			r.rawQuery = ex.getRequestURI().getRawQuery();
			parseForm(r.rawQuery, r.params);
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			in.transferTo(buf);
			r.bytes = buf.toByteArray();
			r.body = buf.toString(StandardCharsets.UTF_8);
			String ct = r.header("content-type");
			if (ct.startsWith("multipart/form-data") && ct.contains("boundary=")) {
				r.parseMultipart(ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
			} else if (r.body.trim().startsWith("{") || ct.contains("json")) {
				try {
					Object o = Json.parse(r.body);
					if (o instanceof Map) {
						for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
							r.params.put(String.valueOf(e.getKey()),
									e.getValue() == null ? "" : e.getValue() instanceof String
											? (String) e.getValue() : Json.write(e.getValue()));
						}
					}
				} catch (RuntimeException e) {
					// not JSON after all: read it as a form
					parseForm(r.body, r.params);
				}
			} else {
				parseForm(r.body, r.params);
			}
			return r;
		}

		/** Fields go to params, files to files; bytes are kept as they came (ISO-8859-1 maps them 1:1). */
		void parseMultipart(String boundary) {
			String all = new String(bytes, StandardCharsets.ISO_8859_1);
			for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				if (head < 0) {
					continue;
				}
				String headers = part.substring(0, head);
				String content = part.substring(head + 4);
				if (content.endsWith("\r\n")) {
					content = content.substring(0, content.length() - 2);
				}
				java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
				java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
				java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
				if (!name.find()) {
					continue;
				}
				byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
				if (file.find()) {
					files.put(name.group(1), new Object[] {file.group(1), type.find() ? type.group(1) : "", data});
				} else {
					params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
				}
			}
		}

		static void parseForm(String s, Map<String, String> into) {
			if (s == null || s.isEmpty()) {
				return;
			}
			for (String pair : s.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				String v = eq < 0 ? "" : pair.substring(eq + 1);
				into.put(decode(k), decode(v));
			}
		}

		static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (Exception e) {
				return s;
			}
		}

		public String header(String name) {
			String v = headers.get(name.toLowerCase());
			return v == null ? "" : v;
		}

		/** The first parameter of these names that is given, else "". */
		public String p(String... names) {
			for (String n : names) {
				String v = params.get(n);
				if (v != null && !v.isEmpty()) {
					return v;
				}
			}
			return "";
		}

		public int num(int def, String... names) {
			try {
				return Integer.parseInt(p(names).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		public String token() {
			return header("token").isEmpty() ? p("token") : header("token");
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend stand-in on http://127.0.0.1:" + PORT
				+ (outside != null ? " and port " + OUTSIDE_PORT : " (port " + OUTSIDE_PORT + " not bound)")
				+ "; log: " + logFile.getAbsolutePath());
		Thread.currentThread().join();
	}
}
