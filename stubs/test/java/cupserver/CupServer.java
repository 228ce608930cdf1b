/*
 * Stand-in for the app's servers, which can't be had here: the cup API (cup.api.example:20110) and
 * the platform API (i.api.example:28010 and :28030) that NetWorking names. stubs/hosts maps those
 * names to 127.0.0.1. It keeps users, codes, tokens, profiles, friendships and requests, reminders,
 * drink records, cup info, feedback, the newest app version and avatars in memory, and computes
 * every answer from them in the JSON shapes HttpResult and FriendInfo read. The SMS gateway is a
 * sign-in service: a "sent" code is printed and kept for sentCode().
 * It also stands in for the report server (data.reportserver.example:9090, an ad and analytics
 * service: it keeps what is posted and answers returnstate 200) and the two update servers
 * (wifi.updates.example:8810, i.updates.example:9090), which answer from the configured newest
 * version.
 * Run on its own: main() serves until the process is stopped.
 */
package cupserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CupServer {
	public static final int PORT_CUP = 20110;
	public static final int PORT_PLATFORM = 28010;
	public static final int PORT_MANAGER = 28030;
	public static final int PORT_REPORT = 9090;
	public static final int PORT_UPDATE = 8810;
	private static final String AVATAR_BASE = "http://i.api.example:" + PORT_PLATFORM + "/platform/user/";

	private static CupServer instance;

	/** One host's calls. */
	public interface Handler {
		void handle(HttpExchange exchange) throws IOException, JSONException;
	}

	private final List<HttpServer> servers = new ArrayList<>();
	private final Runnable stopper = () -> {
		for (HttpServer running : servers) {
			running.stop(0);
		}
	};
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, JSONObject> users = new LinkedHashMap<>();
	private final Map<String, byte[]> avatars = new HashMap<>();
	private final Set<String> friendships = new HashSet<>();
	/** "from>to" of the requests not yet accepted. */
	private final Set<String> requests = new HashSet<>();
	/** {sequence number, a, b}: a request or an acceptance between a and b. */
	private final List<String[]> events = new ArrayList<>();
	private final Map<String, JSONArray> reminders = new HashMap<>();
	private final Map<String, JSONArray> drinks = new HashMap<>();
	private final Map<String, JSONObject> cups = new HashMap<>();
	private final List<JSONObject> feedbacks = new ArrayList<>();
	private final List<String> reports = new ArrayList<>();
	private int newestVersionCode;
	private String newestVersionUrl;
	private long sequence;

	/**
	 * Starts the servers once; later calls hand back the running one. A test class that runs in
	 * another Robolectric sandbox (another class loader) takes the ports over from the other one.
	 */
	public static synchronized CupServer start() throws IOException {
		Object owner = System.getProperties().get(CupServer.class.getName());
		if (instance == null || owner != instance.stopper) {
			if (owner instanceof Runnable) {
				((Runnable) owner).run();
			}
			CupServer server = new CupServer();
			System.getProperties().put(CupServer.class.getName(), server.stopper);
			server.serve(PORT_CUP, "/icup/", server::cup);
			server.serve(PORT_PLATFORM, "/platform/user/", server::user);
			server.serve(PORT_MANAGER, "/platform/manager/", server::manager);
			server.serve(PORT_REPORT, "/GameServer/", server::report);
			server.serve(PORT_UPDATE, "/update.php", server::update);
			instance = server;
		}
		return instance;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("CupServer on 127.0.0.1:" + PORT_CUP + ", " + PORT_PLATFORM + ", " + PORT_MANAGER + ", "
				+ PORT_REPORT + ", " + PORT_UPDATE);
	}

	/** Serves another host's stand-in on its own port (used by the update and report stand-ins). */
	public synchronized void serve(int port, String path, Handler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(path, exchange -> {
			synchronized (CupServer.this) {
				try {
					handler.handle(exchange);
				} catch (RuntimeException | JSONException e) {
					e.printStackTrace();
					send(exchange, 500, fail("server error: " + e));
				}
			}
		});
		server.start();
		servers.add(server);
	}

	/** Forgets everything stored. */
	public synchronized void reset() {
		codes.clear();
		users.clear();
		avatars.clear();
		friendships.clear();
		requests.clear();
		events.clear();
		reminders.clear();
		drinks.clear();
		cups.clear();
		feedbacks.clear();
		reports.clear();
		newestVersionCode = 0;
		newestVersionUrl = null;
	}

	/** The code last "sent" by SMS to the phone, or null. */
	public synchronized String sentCode(String phone) {
		return codes.get(phone);
	}

	public synchronized void setNewestVersion(int versionCode, String downloadUrl) {
		newestVersionCode = versionCode;
		newestVersionUrl = downloadUrl;
	}

	public synchronized List<JSONObject> feedbacks() {
		return new ArrayList<>(feedbacks);
	}

	// ---- platform: /platform/user/...

	private void user(HttpExchange ex) throws IOException, JSONException {
		String name = ex.getRequestURI().getPath().substring("/platform/user/".length());
		String method = ex.getRequestMethod();
		JSONObject in = params(ex);
		String phone = in.optString("phoneNumber");
		if (name.equals("register") && method.equals("POST")) {
			if (phone.isEmpty()) {
				send(ex, 200, fail("phoneNumber missing"));
				return;
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			System.out.println("CupServer SMS to " + phone + ": " + code);
			send(ex, 200, ok(""));
		} else if (name.equals("register")) {
			if (!codeMatches(phone, in)) {
				send(ex, 200, fail("Invalid validateCode!"));
				return;
			}
			if (!users.containsKey(phone)) {
				JSONObject user = new JSONObject().put("phoneNumber", phone).put("sex", -1);
				users.put(phone, user);
			}
			send(ex, 200, ok(newToken(phone)));
		} else if (name.equals("exist")) {
			if (!codeMatches(phone, in)) {
				send(ex, 200, fail("Invalid validateCode!"));
			} else if (!users.containsKey(phone)) {
				send(ex, 200, fail("User not exist!"));
			} else {
				newToken(phone);
				send(ex, 200, ok(profile(phone)));
			}
		} else if (name.endsWith(".jpg") && method.equals("GET")) {
			byte[] image = avatars.get(name.substring(0, name.length() - 4));
			if (image == null) {
				send(ex, 404, fail("no image"));
			} else {
				ex.sendResponseHeaders(200, image.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(image);
				}
			}
		} else if (name.matches("\\d+") && method.equals("POST")) {
			byte[] image = multipartFile(ex);
			if (!users.containsKey(name) || image == null) {
				send(ex, 400, fail(image == null ? "no file" : "User not exist!"));
				return;
			}
			avatars.put(name, image);
			send(ex, 200, ok(AVATAR_BASE + name + ".jpg"));
		} else if (!tokenMatches(phone, in)) {
			send(ex, method.equals("PUT") ? 401 : 200, fail("Invalid userToken!"));
		} else if (name.equals("modify")) {
			JSONObject user = users.get(phone);
			for (String key : new String[] { "height", "weight", "sex", "usageScene", "nickname", "birthday" }) {
				if (in.has(key)) {
					user.put(key, in.get(key));
				}
			}
			send(ex, 200, ok(""));
		} else if (name.equals("friend") && method.equals("POST")) {
			JSONArray found = new JSONArray();
			for (String other : in.optString("friends").split(",")) {
				if (users.containsKey(other) && !other.equals(phone)) {
					found.put(friendInfo(phone, other));
				}
			}
			send(ex, 200, ok(found));
		} else if (name.equals("friend")) {
			JSONArray found = new JSONArray();
			for (String other : users.keySet()) {
				if (!other.equals(phone) && friendStatus(phone, other) != 3) {
					found.put(friendInfo(phone, other));
				}
			}
			send(ex, 200, ok(found));
		} else if (name.equals("addfriend")) {
			String friend = in.optString("friend");
			if (!users.containsKey(friend) || friend.equals(phone)) {
				send(ex, 200, fail("User not exist!"));
			} else {
				requests.add(phone + ">" + friend);
				event(phone, friend);
				send(ex, 200, ok(""));
			}
		} else if (name.equals("accept")) {
			String friend = in.optString("friend");
			if (!requests.remove(friend + ">" + phone)) {
				send(ex, 400, fail("No request from " + friend));
			} else {
				friendships.add(pair(phone, friend));
				event(phone, friend);
				send(ex, 200, ok(""));
			}
		} else if (name.equals("friendupdate")) {
			long since = in.optString("lastReqTime").isEmpty() ? 0 : Long.parseLong(in.optString("lastReqTime"));
			JSONArray changed = new JSONArray();
			Set<String> seen = new HashSet<>();
			for (String[] e : events) {
				String other = e[1].equals(phone) ? e[2] : e[2].equals(phone) ? e[1] : null;
				if (Long.parseLong(e[0]) > since && other != null && seen.add(other)) {
					changed.put(friendInfo(phone, other));
				}
			}
			send(ex, 200, ok(new JSONObject().put("lastReqTime", String.valueOf(sequence)).put("friendInfo", changed)));
		} else {
			send(ex, 404, fail("unknown call " + name));
		}
	}

	// ---- cup: /icup/...

	private void cup(HttpExchange ex) throws IOException, JSONException {
		String name = ex.getRequestURI().getPath().substring("/icup/".length());
		String method = ex.getRequestMethod();
		JSONObject in = params(ex);
		String phone = in.optString("phoneNumber");
		if (!tokenMatches(phone, in)) {
			send(ex, method.equals("PUT") ? 401 : 200, fail("Invalid userToken!"));
		} else if (name.equals("remind")) {
			String friend = in.optString("friend");
			if (!friendships.contains(pair(phone, friend))) {
				send(ex, 400, fail("Not a friend: " + friend));
				return;
			}
			JSONObject reminder = new JSONObject().put("friend", phone).put("remindTime",
					String.valueOf(System.currentTimeMillis()));
			list(reminders, friend).put(reminder);
			send(ex, 200, ok(""));
		} else if (name.equals("notify")) {
			JSONArray waiting = list(reminders, phone);
			reminders.remove(phone);
			send(ex, 200, ok(waiting));
		} else if (name.equals("drink") && method.equals("PUT")) {
			JSONArray records = in.optJSONArray("drinkData");
			JSONArray stored = list(drinks, phone);
			for (int i = 0; records != null && i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				stored.put(new JSONObject().put("drinkQuantity", String.valueOf(record.optInt("drinkQuantity")))
						.put("drinkTime", record.optString("drinkTime")));
			}
			send(ex, 200, ok(""));
		} else if (name.equals("drink/detail/month")) {
			send(ex, 200, ok(list(drinks, phone)));
		} else if (name.equals("cupinfo") && method.equals("POST")) {
			cups.put(phone, new JSONObject().put("cupName", in.optString("cupName"))
					.put("bluetoothMac", in.optString("bluetoothMac")).put("bluetoothUID", in.optString("bluetoothUID")));
			send(ex, 200, ok(""));
		} else if (name.equals("cupinfo")) {
			JSONObject cup = cups.get(phone);
			send(ex, 200, cup == null ? fail("No cup bound") : ok(cup));
		} else {
			send(ex, 404, fail("unknown call " + name));
		}
	}

	// ---- manager: /platform/manager/...

	private void manager(HttpExchange ex) throws IOException, JSONException {
		String name = ex.getRequestURI().getPath().substring("/platform/manager/".length());
		JSONObject in = params(ex);
		String phone = in.optString("phoneNumber");
		if (name.equals("version")) {
			JSONArray versions = new JSONArray();
			if (newestVersionUrl != null && newestVersionCode > in.optInt("versionCode")) {
				versions.put(new JSONObject().put("downloadUrl", newestVersionUrl).put("versionCode", newestVersionCode));
			}
			send(ex, 200, ok(versions));
		} else if (!tokenMatches(phone, in)) {
			send(ex, 401, fail("Invalid userToken!"));
		} else if (name.equals("feedback")) {
			feedbacks.add(in);
			send(ex, 200, ok(""));
		} else {
			send(ex, 404, fail("unknown call " + name));
		}
	}

	// ---- report server and update servers

	/** "<action> <query> <body>" of each report posted. */
	public synchronized List<String> reports() {
		return new ArrayList<>(reports);
	}

	private void report(HttpExchange ex) throws IOException, JSONException {
		if (ex.getRequestURI().getPath().endsWith("/appurl!appurl.action")) {
			update(ex);
			return;
		}
		String body = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
		reports.add(ex.getRequestURI().getPath().substring("/GameServer/".length()) + " "
				+ ex.getRequestURI().getRawQuery() + " " + body);
		send(ex, 200, new JSONObject().put("returnstate", "200").toString());
	}

	private void update(HttpExchange ex) throws IOException, JSONException {
		JSONObject in = params(ex);
		JSONObject answer = new JSONObject().put("returncode", 1).put("packagename", in.optString("packagename"));
		if (newestVersionUrl != null && newestVersionCode > in.optInt("versioncode")) {
			answer.put("updateinfo", "Y").put("versioncode", newestVersionCode).put("updateurl", newestVersionUrl)
					.put("appupinfo", "版本 " + newestVersionCode);
		} else {
			answer.put("updateinfo", "N").put("versioncode", in.optInt("versioncode"));
		}
		send(ex, 200, answer.toString());
	}

	// ---- state

	private boolean codeMatches(String phone, JSONObject in) {
		String code = codes.get(phone);
		return code != null && code.equals(in.optString("validateCode"));
	}

	private boolean tokenMatches(String phone, JSONObject in) {
		JSONObject user = users.get(phone);
		return user != null && user.optString("userToken").equals(in.optString("userToken"))
				&& !in.optString("userToken").isEmpty();
	}

	private String newToken(String phone) throws JSONException {
		String token = UUID.randomUUID().toString().replace("-", "");
		users.get(phone).put("userToken", token);
		return token;
	}

	private JSONObject profile(String phone) throws JSONException {
		JSONObject user = users.get(phone);
		JSONObject profile = new JSONObject(user.toString());
		profile.remove("usageScene");
		if (avatars.containsKey(phone)) {
			profile.put("imageUrl", AVATAR_BASE + phone + ".jpg");
		}
		profile.put("productSceneList", new JSONArray().put(
				new JSONObject().put("productCode", "ICUP").put("usageScene", user.optString("usageScene"))));
		return profile;
	}

	private static String pair(String a, String b) {
		return a.compareTo(b) < 0 ? a + "&" + b : b + "&" + a;
	}

	/** For the caller about another user: 0 friends, 1 caller asked, 2 they asked, 3 not yet friends. */
	private int friendStatus(String caller, String other) {
		if (friendships.contains(pair(caller, other))) {
			return 0;
		} else if (requests.contains(caller + ">" + other)) {
			return 1;
		} else if (requests.contains(other + ">" + caller)) {
			return 2;
		}
		return 3;
	}

	private JSONObject friendInfo(String caller, String other) throws JSONException {
		JSONObject user = users.get(other);
		JSONObject info = new JSONObject().put("phoneNumber", other).put("friendStatus", friendStatus(caller, other))
				.put("nickname", user.optString("nickname"));
		if (avatars.containsKey(other)) {
			info.put("imageUrl", AVATAR_BASE + other + ".jpg");
		}
		return info;
	}

	private void event(String a, String b) {
		events.add(new String[] { String.valueOf(++sequence), a, b });
	}

	private static JSONArray list(Map<String, JSONArray> map, String key) {
		JSONArray list = map.get(key);
		if (list == null) {
			list = new JSONArray();
			map.put(key, list);
		}
		return list;
	}

	// ---- HTTP

	/** The query's parameters, and the fields of a JSON body. */
	private static JSONObject params(HttpExchange ex) throws IOException, JSONException {
		JSONObject params = new JSONObject();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String type = ex.getRequestHeaders().getFirst("content-type");
		if (type != null && type.startsWith("application/json")) {
			JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			for (java.util.Iterator<String> keys = body.keys(); keys.hasNext();) {
				String key = keys.next();
				params.put(key, body.get(key));
			}
		}
		return params;
	}

	/** The bytes of the first file part of a multipart/form-data body, or null. */
	private static byte[] multipartFile(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("content-type");
		if (type == null || !type.contains("boundary=")) {
			return null;
		}
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		int part = body.indexOf("filename=");
		if (part < 0) {
			return null;
		}
		int start = body.indexOf("\r\n\r\n", part) + 4;
		int end = body.indexOf("\r\n" + boundary, start);
		return start < 4 || end < 0 ? null : body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
	}

	private static String ok(Object data) throws JSONException {
		return new JSONObject().put("resultStatus", true).put("errorMessage", "").put("resultData", data).toString();
	}

	private static String fail(String message) {
		try {
			return new JSONObject().put("resultStatus", false).put("errorMessage", message).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void send(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
