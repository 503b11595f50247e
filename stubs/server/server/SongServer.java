package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Replacement for the app's backend server, which can't be had. A small HTTP server on 127.0.0.1 (the JDK's own
 * HTTP server) with its own in-memory storage. It speaks the app's own protocol: the paths, parameters and reply
 * formats that api/ServerApi, util/HttpUtil and util/UserManager send and parse. Every reply is computed from what
 * was stored or sent. Not part of the app.
 *
 * Run alone: java server.SongServer [port]; the app finds it through the system property singsong.server.url.
 */
public final class SongServer {
	/** The server that start() started in this JVM. */
	public static SongServer instance;

	interface Endpoint {
		String handle(Map<String, String> params) throws JSONException;
	}

	/** A stored account. */
	public static final class User {
		public int id;
		public String username, password, nickname = "", sex = "1", city = "", intro = "", age = "", avatar = "";
		public String session = "", vipInfo = "", isDonate = "0", pushChannel = "", pushUser = "";
		public int worldId = 1, vip, payed, level, charmScore, levelScore, checkInDays;
		public long moneyTimeOver, registered = System.currentTimeMillis();
		public final Set<String> devices = new HashSet<String>();
	}

	/** A world (zone) that users live in. */
	public static final class World {
		public int id;
		public String name, description, imageUrl = "";
	}

	final HttpServer http;
	final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	public final Map<Integer, World> worlds = new LinkedHashMap<Integer, World>();
	final Map<String, Integer> sessions = new HashMap<String, Integer>();

	SongServer(int port) throws IOException {
		World home = new World();
		home.id = 1;
		home.name = "Home";
		home.description = "The world every new singer starts in.";
		worlds.put(home.id, home);
		accounts();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	/** Starts the server once per JVM, on a free port, and points the app at it. */
	public static synchronized SongServer start() throws IOException {
		if (instance == null) {
			instance = new SongServer(0);
			System.setProperty("singsong.server.url", instance.url());
		}
		return instance;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public static void main(String[] args) throws IOException {
		SongServer server = new SongServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("Server replacement listening on " + server.url());
	}

	private void serve(HttpExchange exchange) throws IOException {
		String reply;
		int status = 200;
		try {
			Map<String, String> params = new HashMap<String, String>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
			Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath().substring(1));
			if (endpoint == null) {
				status = 404;
				reply = "NOT FOUND";
			} else {
				synchronized (this) {
					reply = endpoint.handle(params);
				}
			}
		} catch (Exception e) {
			status = 500;
			reply = "ERROR";
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	static String code(Object code) throws JSONException {
		return new JSONObject().put("code", code).toString();
	}

	static int intParam(Map<String, String> params, String name) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/** The user that a session belongs to, or null. */
	public User bySession(String session) {
		Integer id = session == null ? null : sessions.get(session);
		return id == null ? null : users.get(id);
	}

	public User byName(String username) {
		for (User user : users.values()) {
			if (user.username.equals(username)) {
				return user;
			}
		}
		return null;
	}

	/** The USER object that login and the profile calls reply with; every key is present. */
	JSONObject userJson(User u, boolean withSession) throws JSONException {
		World world = worlds.get(u.worldId);
		return new JSONObject().put("userId", u.id).put("username", u.username).put("nickname", u.nickname)
				.put("sex", u.sex).put("session", withSession ? u.session : "").put("avatar", u.avatar)
				.put("city", u.city).put("intro", u.intro).put("songCount", 0).put("favSongCount", 0)
				.put("followingCount", 0).put("followerCount", 0).put("photosCount", 0).put("level", u.level)
				.put("charmScore", u.charmScore)
				.put("regDays", (System.currentTimeMillis() - u.registered) / (24 * 3600 * 1000L))
				.put("payed", u.payed).put("age", u.age).put("isDonate", u.isDonate).put("vip", u.vip)
				.put("vipInfo", u.vipInfo).put("moneyTimeOver", String.valueOf(u.moneyTimeOver))
				.put("levelScore", u.levelScore).put("maxLevelScore", (u.level + 1) * 100)
				.put("minLevelScore", u.level * 100).put("checkInDays", u.checkInDays).put("worldId", world.id)
				.put("worldName", world.name).put("worldDesc", world.description)
				.put("worldImageUrl", world.imageUrl);
	}

	private void accounts() {
		endpoints.put("app/register/", p -> {
			String username = p.get("username"), password = p.get("password");
			if (username == null || username.trim().length() <= 4 || password == null || password.length() <= 4) {
				return code(-2);
			}
			if (byName(username.trim()) != null) {
				return code(-1);
			}
			User user = new User();
			user.id = users.size() + 1;
			user.username = username.trim();
			user.password = password;
			user.nickname = p.containsKey("nickname") ? p.get("nickname") : "";
			user.sex = "0".equals(p.get("sex")) ? "0" : "1";
			if (p.get("deviceid") != null) {
				user.devices.add(p.get("deviceid"));
			}
			users.put(user.id, user);
			return code(0);
		});
		endpoints.put("app/login/", p -> {
			User user = byName(p.get("username"));
			if (user == null || !user.password.equals(p.get("password"))) {
				return code(-1);
			}
			sessions.remove(user.session);
			user.session = UUID.randomUUID().toString();
			sessions.put(user.session, user.id);
			return new JSONObject().put("code", 0).put("user", userJson(user, true)).toString();
		});
		endpoints.put("app/getlogonuserinfo/", p -> {
			User user = bySession(p.get("session"));
			if (user == null || !user.username.equals(p.get("username"))) {
				return code(-1);
			}
			if (p.get("deviceid") != null) {
				user.devices.add(p.get("deviceid"));
			}
			return new JSONObject().put("code", 0).put("user", userJson(user, true)).toString();
		});
		endpoints.put("app/getuserinfobyuserid/", p -> {
			User user = users.get(intParam(p, "userid"));
			if (user == null) {
				return code(-1);
			}
			return new JSONObject().put("code", 0).put("user", userJson(user, false)).toString();
		});
		endpoints.put("app/updateuserprofile/", p -> {
			User user = users.get(intParam(p, "userid"));
			if (user == null) {
				return code(-1);
			}
			if (p.containsKey("age") && !p.get("age").matches("\\d{1,2}")) {
				return code(-2);
			}
			user.nickname = p.getOrDefault("nickname", user.nickname);
			user.sex = p.getOrDefault("sex", user.sex);
			user.city = p.getOrDefault("city", user.city);
			user.intro = p.getOrDefault("intro", user.intro);
			user.age = p.getOrDefault("age", user.age);
			return code(1);
		});
		endpoints.put("app/changeuserpassword/", p -> {
			User user = users.get(intParam(p, "userid"));
			if (user == null) {
				return code(-1);
			}
			String newPassword = p.get("newpassword");
			if (!user.password.equals(p.get("oldpassword")) || newPassword == null || newPassword.isEmpty()) {
				return code(0);
			}
			user.password = newPassword;
			return code(1);
		});
		// A forgotten password may be reset only from a device that the account has used.
		endpoints.put("app/resetuserpwd/", p -> {
			User user = byName(p.get("loginname"));
			if (user == null) {
				return "ERROR1";
			}
			String password = p.get("password");
			if (!user.devices.contains(p.get("deviceid")) || password == null || password.isEmpty()) {
				return "ERROR2";
			}
			user.password = password;
			return "OK";
		});
		endpoints.put("app/savebaidupushid/", p -> {
			User user = bySession(p.get("session"));
			if (user == null) {
				return "ERROR";
			}
			user.pushChannel = p.getOrDefault("baiduchannelid", "");
			user.pushUser = p.getOrDefault("baiduuserid", "");
			return "OK";
		});
	}
}
