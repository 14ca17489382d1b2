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
 * every SMS code it "sends" go to target/server.log. Answers are computed by {@link AppApi} and
 * {@link OutsideHosts} from the request and the {@link Store}.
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
	private static File logFile = new File("target/server.log");
	/** One thread answers both ports, one request at a time, so the store needs no locks. */
	private static final java.util.concurrent.ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "backend-stand-in");
		t.setDaemon(true);
		return t;
	});

	private Backend() {
	}

	/** Starts the stand-in once; later calls return the same port. */
	public static synchronized int start() {
		if (api != null) {
			return PORT;
		}
		try {
			store = new Store(new File(System.getProperty("server.data", "stubs/server/data.json")));
			AppApi.register(routes, store);
			OutsideHosts.register(routes, store);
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
					+ (req.body.isEmpty() ? "" : " body=" + req.body));
			Function<Req, Object> route = find(req);
			Object answer = route == null ? null : route.apply(req);
			if (answer == null) {
				status = 404;
				answer = AppApi.fail(404, "no such path: " + req.path);
			}
			if (answer instanceof Raw) {
				type = ((Raw) answer).type;
				out = ((Raw) answer).bytes;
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
		if (f == null && !backend) {
			f = routes.get(req.host + " *");
		}
		if (f == null && backend) {
			// a path followed by its first parameter with no '?' (goodFirst/info<id>)
			for (Map.Entry<String, Function<Req, Object>> e : routes.entrySet()) {
				if (e.getKey().endsWith("*") && req.path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
					return e.getValue();
				}
			}
		}
		return f;
	}

	/** A non-JSON answer. */
	public static final class Raw {
		final String type;
		final byte[] bytes;

		public Raw(String type, byte[] bytes) {
			this.type = type;
			this.bytes = bytes;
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
		public final Map<String, String> params = new LinkedHashMap<>();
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
			r.body = buf.toString(StandardCharsets.UTF_8);
			String ct = r.header("content-type");
			if (r.body.trim().startsWith("{") || ct.contains("json")) {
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
