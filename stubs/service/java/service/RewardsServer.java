// Stand-in of the rewards club's web service, which can't be had here (see the class comment).
package service;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.groupingBy;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in of the rewards club's web service: HTTP on port 80 and HTTPS on 443 for all its hosts,
 * answering the app's requests in the shapes its parsers read (../shared/SERVICE.md), computed from
 * the request and stubs/service/data.txt. Paths are relative to the project's root.
 */
public class RewardsServer {
	static final String DIR = "stubs/service/", WS = "http://members.service.example/ma/ws/",
			PORTAL = "http://members.portal.example/";
	static final double NEARBY_KM = 50;
	static final List<String> REGISTRATIONS = new CopyOnWriteArrayList<>(), REQUESTS = new CopyOnWriteArrayList<>();
	static List<String[]> data;
	static boolean started;

	/** Starts both servers, once per JVM (per class loader); later calls do nothing. */
	public static synchronized void start() {
		if (started) return;
		try {
			data = new ArrayList<>();
			for (String line : Files.readAllLines(Paths.get(DIR + "data.txt"), UTF_8))
				if (!line.isEmpty() && !line.startsWith("#")) data.add(line.split("\\|", -1));
			HttpServer http = HttpServer.create(new InetSocketAddress(80), 0);
			HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
			for (HttpServer s : new HttpServer[] {http, https}) {
				s.createContext("/", RewardsServer::handle);
				s.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "rewards-service");
					t.setDaemon(true);
					return t;
				}));
			}
			// started from a daemon thread, the servers' dispatcher threads are daemons too: they don't keep the JVM
			Thread t = new Thread(() -> { http.start(); https.start(); });
			t.setDaemon(true);
			t.start();
			t.join();
			started = true;
		} catch (Exception e) {
			throw new IllegalStateException("service stand-in could not start", e);
		}
	}

	/** The device tokens gcm.php registered, in order. */
	public static List<String> registrations() {
		return Collections.unmodifiableList(REGISTRATIONS);
	}

	/** The paths requested (e.g. /ma/ws/general.php), in order. */
	public static List<String> requests() {
		return Collections.unmodifiableList(REQUESTS);
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("service stand-in on ports 80 and 443");
		new CountDownLatch(1).await();
	}

	static SSLContext ssl() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(DIR + "service.p12")) {
			keys.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		return ssl;
	}

	static void handle(HttpExchange x) throws java.io.IOException {
		String path = x.getRequestURI().getPath();
		REQUESTS.add(path);
		Map<String, String> q = new HashMap<>();
		String raw = x.getRequestURI().getRawQuery();
		for (String p : raw == null ? new String[0] : raw.split("&")) {
			int i = p.indexOf('=');
			q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
		}
		int code = 200;
		Object body;
		try {
			body = answer(path, q);
			if (body == null) { code = 404; body = "not found"; }
		} catch (SecurityException e) {
			code = 403; body = "refused";
		} catch (Exception e) {
			code = 400; body = String.valueOf(e);
		}
		boolean image = body instanceof byte[], xml = code == 200 && !image;
		byte[] bytes = image ? (byte[]) body : ((xml ? "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" : "") + body).getBytes(UTF_8);
		x.getResponseHeaders().set("Content-Type", image ? "image/png" : xml ? "text/xml; charset=utf-8" : "text/plain");
		x.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(bytes);
		}
	}

	static Object answer(String path, Map<String, String> q) throws Exception {
		String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", ""), key = rows("key").findFirst().get()[1];
		switch (path) {
		case "/ma/ws/general.php":
			checkKey(q, key);
			return map(rows("general").flatMap(g -> Stream.of(g[1], g[2])).toArray(String[]::new));
		case "/ma/ws/survey.php": {
			checkKey(q, key);
			String id = member(q)[1];
			String[] s = rows("survey").filter(r -> r[1].equals(id)).findFirst().orElse(new String[6]);
			return map("survey-url", s[2], "survey-title", s[3], "skip", s[4], "successurl", s[5]);
		}
		case "/ma/ws/login.php": {
			String u = q.get("username"), p = q.get("password");
			String[] m = rows("member").filter(r -> r[2].equals(u) && r[3].equals(p)).findFirst().orElse(null);
			boolean ok = m != null && key.equals(q.get("mobile_app_key")) && md5(key + u + p).equals(q.get("hashstring"));
			String[] v = ok ? m : new String[] {"", "0", "", "", "", "", "", ""};
			long unread = rows("note").filter(n -> n[1].equals(v[1]) && n[4].equals("no")).count();
			return "<plist>" + dict(true, "status", ok ? "yes" : "no", "memberid", v[1], "name", v[4], "cardnumber", v[5],
					"expdate", v[6], "unread", String.valueOf(unread), "membertype", v[7]) + "</plist>";
		}
		case "/ma/ws/membershipcard.php":
			return png(320, 200, 0x1a4c8b);
		case "/ma/ws/rewards/rewards-atoz.php":
			member(q);
			return sections(rows("reward").sorted(Comparator.comparing(r -> r[4].toLowerCase()))
					.collect(groupingBy(r -> r[4].substring(0, 1).toUpperCase(), TreeMap::new, toList())), RewardsServer::shortRow);
		case "/ma/ws/rewards/shownsave.php":
		case "/ma/ws/rewards/hotels.php":
		case "/ma/ws/rewards/vouchers.php": {
			member(q);
			Map<String, List<String[]>> s = new LinkedHashMap<>();
			rows("list").filter(l -> l[1].equals(name)).forEach(l -> s.put(l[2], Stream.of(l[3].split(","))
					.map(id -> rows("reward").filter(r -> r[1].equals(id)).findFirst().get()).collect(toList())));
			return sections(s, RewardsServer::shortRow);
		}
		case "/ma/ws/news/news.php":
			member(q);
			return sections(rows("news").collect(groupingBy(n -> n[2], LinkedHashMap::new, toList())),
					n -> dict(true, "id", n[1], "title", n[3]));
		case "/ma/ws/rewards/rewards-search-category.php":
		case "/ma/ws/rewards/rewards-search-state.php":
			member(q);
			return list(Stream.concat(Stream.of(dict(false, "id", "", "title", "All")),
					rows(name.substring(name.lastIndexOf('-') + 1)).map(r -> dict(false, "id", r[1], "title", r[2]))));
		case "/ma/ws/rewards/rewards-search-category-result.php":
		case "/ma/ws/rewards/rewards-search-android.php":
			member(q);
			return locations(search(q), q, 0);
		case "/ma/ws/rewards/reward-search.php":
			member(q);
			return locations(rows("reward"), q, NEARBY_KM);
		case "/ma/ws.am.crown/rewards/rewards-details-map.php":
			member(q);
			return locations(rows("reward").filter(r -> r[1].equals(q.get("id"))), q, 0);
		case "/ma/ws/rewards/rewards-search.php":
			return list(search(q).map(RewardsServer::shortRow));
		case "/ma/ws/competitions/competitions.php":
			return list(rows("competition").map(c -> dict(true, "id", c[1], "title", c[2],
					"thumbnail", WS + "images/competition-" + c[1] + ".png", "link", PORTAL + "competitions/competition.php?id=" + c[1])));
		case "/ma/ws/notifications/notifications.php": {
			String id = member(q)[1];
			return list(rows("note").filter(n -> n[1].equals(id)).map(n -> dict(false, "id", n[2], "title", n[3], "link", link(n[2]), "read", n[4])));
		}
		case "/ma/ws/notifications/inapp-notifications.php": {
			String id = member(q)[1];
			return list(rows("inapp").filter(n -> n[1].equals(id)).map(n -> dict(false, "title", n[3], "msg", n[4], "id", n[2], "link", link(n[2]))));
		}
		case "/ma/ws/notifications.php": // the member's unread notifications, asked with the member id alone
			return list(rows("note").filter(n -> n[1].equals(q.get("memberid")) && n[4].equals("no"))
					.map(n -> dict(false, "id", n[2], "title", n[3], "link", link(n[2]))));
		case "/ma/gcm/gcm.php": {
			String token = q.getOrDefault("devicetoken", "");
			boolean ok = "register".equals(q.get("task")) && !token.isEmpty();
			if (ok) REGISTRATIONS.add(token);
			return map("status", ok ? "yes" : "no");
		}
		default:
			return path.startsWith("/ma/ws/images/") && path.endsWith(".png") ? png(64, 64, name.hashCode() & 0xffffff) : null;
		}
	}

	static Stream<String[]> rows(String type) {
		return data.stream().filter(r -> r[0].equals(type));
	}

	static void checkKey(Map<String, String> q, String key) throws Exception {
		if (!key.equals(q.get("mobile_app_key")) || !md5(key).equals(q.get("hashstring"))) throw new SecurityException();
	}

	/** The member the request names by id, username and password (the lists' hashes aren't checked: the app's don't always agree). */
	static String[] member(Map<String, String> q) {
		String id = q.getOrDefault("memberid", q.get("memberId"));
		return rows("member").filter(m -> m[1].equals(id) && m[2].equals(q.get("username")) && m[3].equals(q.get("password")))
				.findFirst().orElseThrow(SecurityException::new);
	}

	/** Rewards by category, state and keyword in the title; an empty, -1 or 0 id and an empty keyword match any. */
	static Stream<String[]> search(Map<String, String> q) {
		String c = q.get("category"), s = q.get("state"), k = q.getOrDefault("keyword", q.getOrDefault("keywords", "")).trim().toLowerCase();
		return rows("reward").filter(r -> (unset(c) || r[2].equals(c)) && (unset(s) || r[3].equals(s)) && r[4].toLowerCase().contains(k));
	}

	static boolean unset(String id) {
		return id == null || id.isEmpty() || id.equals("-1") || id.equals("0");
	}

	/** A list with a spaced row per location of the rewards, nearest first with lat/long given (and within km of them, when km > 0). */
	static String locations(Stream<String[]> rewards, Map<String, String> q, double km) {
		String lat = q.getOrDefault("lat", ""), lon = q.getOrDefault("long", "");
		boolean here = !lat.isEmpty() && !lon.isEmpty();
		List<Object[]> found = new ArrayList<>(); // distance, reward, location
		rewards.forEach(r -> {
			for (String l : r[5].split(";")) {
				String[] c = l.split(",");
				double d = here ? distance(Double.parseDouble(lat), Double.parseDouble(lon), Double.parseDouble(c[0]), Double.parseDouble(c[1])) : 0;
				if (km <= 0 || d <= km) found.add(new Object[] {d, r, c});
			}
		});
		found.sort(Comparator.comparing(f -> (Double) f[0]));
		return list(found.stream().map(f -> {
			String[] r = (String[]) f[1], c = (String[]) f[2];
			return dict(true, "id", r[1], "title", r[4], "latitude", c[0], "longitude", c[1], "thumbnail", thumbnail(r[1]), "link", link(r[1]));
		}));
	}

	/** Great-circle distance in km. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double a = Math.sin(Math.toRadians(lat2 - lat1) / 2), b = Math.sin(Math.toRadians(lon2 - lon1) / 2);
		return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * b * b));
	}

	static String shortRow(String[] r) {
		return dict(true, "id", r[1], "title", r[4], "thumbnail", thumbnail(r[1]), "link", link(r[1]));
	}

	static String thumbnail(String id) {
		return WS + "images/thumb-" + id + ".png";
	}

	static String link(String id) {
		return PORTAL + "rewards/reward.php?id=" + id;
	}

	static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
	}

	// XML in the app's shapes: children are read by position, so every text node counts.

	static String pairs(String beforeKey, String beforeValue, String... kv) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2)
			b.append(beforeKey).append("<key>").append(esc(kv[i])).append("</key>").append(beforeValue)
					.append("<string>").append(esc(kv[i + 1])).append("</string>");
		return b.toString();
	}

	/** Map: no text nodes at all. */
	static String map(String... kv) {
		return "<plist><dict>" + pairs("", "", kv) + "</dict></plist>";
	}

	/** Spaced dict: children ws,key,ws,value,...; tight: ws,key,value,... */
	static String dict(boolean spaced, String... kv) {
		return "<dict>" + pairs("\n", spaced ? "\n" : "", kv) + "\n</dict>";
	}

	/** List: the array holds its rows and nothing else. */
	static String list(Stream<String> rows) {
		return "<plist><array>" + rows.collect(joining()) + "</array></plist>";
	}

	/** Sectioned list: key (section title) and array (rows) pairs. */
	static String sections(Map<String, List<String[]>> sections, Function<String[], String> row) {
		StringBuilder b = new StringBuilder("<plist><dict>");
		sections.forEach((title, rows) -> b.append("<key>").append(esc(title)).append("</key><array>")
				.append(rows.stream().map(row).collect(joining())).append("</array>"));
		return b.append("</dict></plist>").toString();
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A w x h PNG of the colour with a gold band. */
	static byte[] png(int w, int h, int rgb) throws java.io.IOException {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				image.setRGB(x, y, y > h / 2 && y < h * 3 / 4 ? 0xe8b84a : rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
