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
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;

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
		String handle(Map<String, String> params) throws Exception;
	}

	/** A stored account. */
	public static final class User {
		public int id;
		public String username, password, nickname = "", sex = "1", city = "", intro = "", age = "", avatar = "";
		public String session = "", vipInfo = "", isDonate = "0", pushChannel = "", pushUser = "";
		public int worldId = 1, vip, payed, level, charmScore, levelScore, checkInDays, wealth;
		public long moneyTimeOver, registered = System.currentTimeMillis();
		public final Set<String> devices = new HashSet<String>();
	}

	/** A world (zone) that users live in. */
	public static final class World {
		public int id;
		public String name, description, imageUrl = "";
	}

	/** A recorded clip ("joke"); its audio is one of the stored files. */
	public static final class Joke {
		public int id, userId, world = 1, timeLength, commentCount, praiseCount, favCount, listenCount, color, xfqCount, jkxhCount;
		public String name, deviceId = "", audioPath;
		public long createTime = System.currentTimeMillis() / 1000;
	}

	final HttpServer http;
	final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	public final Map<Integer, World> worlds = new LinkedHashMap<Integer, World>();
	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	public final Map<Integer, Joke> jokes = new LinkedHashMap<Integer, Joke>();
	/** Who follows whom: follower id to the ids it follows. */
	public final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
	/** Stored files (audio, images) by path, served for download. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** Voice feedback as sent (session, deviceid, platform, timelength), with "path", where its recording is stored. */
	public final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	/** Reported devices: device id to the User-Agent of its last report. */
	public final Map<String, String> devices = new HashMap<String, String>();
	/** Set up by the operator (tests): the lowest app version allowed, and the current notice or null. */
	public int minVersion = 0;
	public JSONObject notice;
	public final Set<String> bannedDevices = new HashSet<String>();
	/** Upload tickets handed out and not used yet: policy to the path that the file will be stored under. */
	final Map<String, String> tickets = new HashMap<String, String>();
	int lastJokeId, lastFileId;

	SongServer(int port) throws IOException {
		World home = new World();
		home.id = 1;
		home.name = "Home";
		home.description = "The world every new singer starts in.";
		worlds.put(home.id, home);
		accounts();
		jokes();
		uploads();
		new WorldEndpoints(this);
		new GroupEndpoints(this);
		new StoreEndpoints(this);
		new SocialEndpoints(this);
		new CommentEndpoints(this);
		new ListEndpoints(this);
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
			params.put("User-Agent", String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			String path = exchange.getRequestURI().getPath().substring(1);
			Endpoint endpoint = endpoints.get(path);
			// An id as the last path segment (app/commentlist/{jokeId}/) arrives as the parameter "pathid".
			if (endpoint == null && path.matches(".*/\\d+/")) {
				params.put("pathid", path.replaceAll(".*/(\\d+)/$", "$1"));
				endpoint = endpoints.get(path.replaceAll("\\d+/$", ""));
			}
			// Stored files are served as they are; "!small64" asks for the thumbnail, which is the file itself here.
			byte[] file = files.get(path.replace("!small64", ""));
			if (endpoint == null && file != null) {
				exchange.sendResponseHeaders(200, file.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(file);
				}
				return;
			}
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

	/** The parts of a multipart form; a file part's bytes are kept as ISO-8859-1 text under its name. */
	static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
			boolean file = part.substring(0, headerEnd).contains("filename=");
			params.put(name, file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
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

	/** Stores a clip with its audio, as publishing one does. */
	public synchronized Joke addJoke(User author, String name, byte[] audio) {
		Joke joke = new Joke();
		joke.id = ++lastJokeId;
		joke.userId = author.id;
		joke.world = author.worldId;
		joke.name = name;
		joke.audioPath = "files/audio/" + joke.id + ".amr";
		joke.timeLength = Math.max(1, audio.length / 1600);
		files.put(joke.audioPath, audio);
		jokes.put(joke.id, joke);
		return joke;
	}

	/** fileUrl and shareLink travel DES-encrypted with the key that the app builds (util/StringCipher). */
	static String encrypt(String text) throws Exception {
		String key = "S" + com.valteno.toys.singsong.SingSongMainActivity.getKeyPart()
				+ com.valteno.toys.api.ServerApi.getClientVersion() + "KEY_SUFFIX";
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())),
				new IvParameterSpec(com.valteno.toys.singsong.SingSongMainActivity.getSecret().getBytes()));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** A JOKE row; every key the app reads is present. */
	JSONObject jokeJson(Joke j) throws Exception {
		User a = users.get(j.userId);
		return new JSONObject().put("jokeId", j.id).put("userId", j.userId).put("deviceId", j.deviceId)
				.put("nickName", a.nickname).put("userName", a.username).put("remarkName", "").put("userIcon", a.avatar)
				.put("userSex", a.sex).put("jokeName", j.name).put("fileUrl", encrypt(url() + j.audioPath))
				.put("shareLink", encrypt(url() + "share/" + j.id)).put("timeLength", j.timeLength)
				.put("createTime", j.createTime).put("platform", "0").put("commentCount", j.commentCount)
				.put("praiseCount", j.praiseCount).put("favCount", j.favCount).put("listenCount", j.listenCount)
				.put("isDonate", a.isDonate).put("vip", a.vip).put("vipInfo", a.vipInfo).put("payed", a.payed)
				.put("level", a.level).put("world", j.world).put("authorWorld", a.worldId).put("color", j.color)
				.put("xfqCount", j.xfqCount).put("xfqStatus", j.xfqCount > 0 ? "1" : "0").put("jkxhCount", j.jkxhCount);
	}

	/** A USERROW; the rich list shows the wealth where the charm list shows the charm score. */
	JSONObject userRow(User u, User viewer, int score) throws JSONException {
		boolean followed = viewer != null && follows.getOrDefault(viewer.id, Collections.emptySet()).contains(u.id);
		return new JSONObject().put("userId", u.id).put("username", u.username).put("nickname", u.nickname)
				.put("remarkName", "").put("avatar", u.avatar).put("sex", u.sex).put("city", u.city).put("intro", u.intro)
				.put("vip", u.vip).put("vipInfo", u.vipInfo).put("payed", u.payed).put("level", u.level)
				.put("isFollowed", followed ? "1" : "0").put("worldId", u.worldId).put("charmScore", score);
	}

	/** One page (1-based, "size" rows): "[]" when the first page is empty, "0" past the last page. */
	static <T> String page(List<T> rows, Map<String, String> p, RowWriter<T> writer) throws Exception {
		int size = Math.max(1, intParam(p, "size")), page = Math.max(1, intParam(p, "page"));
		if (rows.isEmpty()) {
			return "[]";
		}
		int from = (page - 1) * size;
		if (from >= rows.size()) {
			return "0";
		}
		JSONArray array = new JSONArray();
		for (T row : rows.subList(from, Math.min(rows.size(), from + size))) {
			array.put(writer.write(row));
		}
		return array.toString();
	}

	interface RowWriter<T> {
		JSONObject write(T row) throws Exception;
	}

	/** The jokes of the world asked for that pass the filter, in the given order. */
	List<Joke> jokesOf(Map<String, String> p, Predicate<Joke> filter, Comparator<Joke> order) {
		int world = intParam(p, "world");
		List<Joke> list = new ArrayList<Joke>();
		for (Joke joke : jokes.values()) {
			if ((world <= 0 || joke.world == world) && filter.test(joke)) {
				list.add(joke);
			}
		}
		list.sort(order);
		return list;
	}

	static final Comparator<Joke> NEWEST = (a, b) -> Long.compare(b.createTime, a.createTime);
	static final Comparator<Joke> HOTTEST = (a, b) -> (b.listenCount + 3 * b.praiseCount + 5 * b.favCount)
			- (a.listenCount + 3 * a.praiseCount + 5 * a.favCount);

	/** A ranking of the jokes created within the last hours (0: all time). */
	void hot(String path, long hours, Comparator<Joke> order) {
		endpoints.put(path, p -> {
			long since = hours == 0 ? 0 : System.currentTimeMillis() / 1000 - hours * 3600;
			return page(jokesOf(p, j -> j.createTime >= since, order), p, this::jokeJson);
		});
	}

	private void jokes() {
		// Recent jokes; a user id asks for that author's jokes only.
		Endpoint recent = p -> {
			int author = intParam(p, "userid");
			return page(jokesOf(p, j -> author <= 0 || j.userId == author, NEWEST), p, this::jokeJson);
		};
		endpoints.put("app/joke/recent/", recent);
		endpoints.put("app/joke/latestcomment/", recent);
		hot("app/joke/commentcount/", 0, (a, b) -> b.commentCount - a.commentCount);
		endpoints.put("app/joke/random/", p -> {
			List<Joke> list = jokesOf(p, j -> true, NEWEST);
			Collections.shuffle(list);
			return page(list, p, this::jokeJson);
		});
		endpoints.put("app/joke/followers/", p -> {
			User viewer = bySession(p.get("session"));
			if (viewer == null) {
				return new JSONObject().put("msg", "Log in to hear the people you follow.").toString();
			}
			Set<Integer> followed = follows.getOrDefault(viewer.id, Collections.emptySet());
			return page(jokesOf(p, j -> followed.contains(j.userId), NEWEST), p, this::jokeJson);
		});
		endpoints.put("app/joke/hotnewbie/", p -> {
			long weekAgo = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
			return page(jokesOf(p, j -> users.get(j.userId).registered >= weekAgo, HOTTEST), p, this::jokeJson);
		});
		hot("app/joke/hot8h/", 8, HOTTEST);
		hot("app/joke/hot24h/", 24, HOTTEST);
		hot("app/joke/hot48h/", 48, HOTTEST);
		hot("app/joke/hot72h/", 72, HOTTEST);
		hot("app/joke/hot1week/", 7 * 24, HOTTEST);
		hot("app/joke/hot1month/", 30 * 24, HOTTEST);
		hot("app/joke/hot/", 0, HOTTEST);
		hot("app/joke/topfav/", 0, (a, b) -> b.favCount - a.favCount);
		hot("app/joke/recent_reply_activity/", 0, (a, b) -> b.commentCount - a.commentCount);
		endpoints.put("app/getrichlist/", p -> ranking(p, u -> u.wealth));
		endpoints.put("app/getcharmlist/", p -> ranking(p, u -> u.charmScore));
		endpoints.put("app/joke/add_count_new/", p -> {
			Joke joke = jokes.get(intParam(p, "jokeid"));
			if (joke == null) {
				return new JSONObject().put("code", "ERROR").put("score", 0).put("msg", "No such song").toString();
			}
			joke.listenCount++;
			return new JSONObject().put("code", "OK").put("score", 0).put("msg", "").toString();
		});
		endpoints.put("app/admindeletejoke/", p -> {
			User admin = bySession(p.get("session"));
			if (admin == null || admin.vip != 100) {
				return new JSONObject().put("msg", "Only an administrator may do this.").toString();
			}
			Joke joke = jokes.remove(intParam(p, "jokeid"));
			return new JSONObject().put("msg", joke == null ? "No such song." : "Deleted.").toString();
		});
		endpoints.put("app/adminbandevice/", p -> {
			User admin = bySession(p.get("session"));
			if (admin == null || admin.vip != 100) {
				return new JSONObject().put("msg", "Only an administrator may do this.").toString();
			}
			bannedDevices.add(p.get("deviceid"));
			return new JSONObject().put("msg", "Device banned.").toString();
		});
		endpoints.put("app/checkminversion/", p -> new JSONObject().put("code", String.valueOf(minVersion)).toString());
		endpoints.put("app/checknotice", p -> notice == null ? "OK" : notice.toString());
		endpoints.put("app/device/report/", p -> {
			devices.put(p.getOrDefault("deviceid", ""), p.getOrDefault("User-Agent", ""));
			return "OK";
		});
	}

	static final String UPLOAD_SECRET = UUID.randomUUID().toString();

	static String sign(String policy) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : java.security.MessageDigest.getInstance("MD5")
				.digest((policy + "&" + UPLOAD_SECRET).getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/** The file storage that stands in for the outside one: tickets, the upload itself, and publishing a song. */
	private void uploads() {
		endpoints.put("app/joke/getupyunuploadinfo/", p -> {
			if (bannedDevices.contains(p.get("deviceid"))) {
				return "FORBIDDEN";
			}
			String[] kind = Map.of("joke", new String[] { "/jokes/", ".amr" }, "comment", new String[] { "/comments/", ".amr" },
					"avatar", new String[] { "/avatars/", ".png" }, "photo", new String[] { "/photos/", ".jpg" },
					"paycard", new String[] { "/paycards/", ".jpg" }).get(String.valueOf(p.get("type")));
			if (kind == null) {
				return code("ERROR");
			}
			String saveKey = kind[0] + (++lastFileId) + kind[1];
			String policy = Base64.getEncoder().encodeToString(new JSONObject().put("bucket", "singsong")
					.put("save-key", saveKey).toString().getBytes(StandardCharsets.UTF_8));
			tickets.put(policy, saveKey);
			return new JSONObject().put("code", "OK").put("saveKey", saveKey).put("policy", policy)
					.put("signature", sign(policy)).put("bucket", "singsong").toString();
		});
		// A file goes up with a ticket's policy and signature, once; the reply is the path it is stored under.
		endpoints.put("upyun/singsong", p -> {
			String policy = String.valueOf(p.get("policy"));
			String saveKey = tickets.get(policy);
			// Unlike UpYun's form upload, which needs an expiration in the policy and refuses the
			// policy once that time has passed, this stub never puts one in the policy or checks
			// one, so a ticket here lasts until it is used.
			if (saveKey == null || !sign(policy).equals(p.get("signature")) || p.get("file") == null) {
				return "ERROR";
			}
			tickets.remove(policy);
			files.put(saveKey.substring(1), p.get("file").getBytes(StandardCharsets.ISO_8859_1));
			return saveKey;
		});
		// Feedback recordings (multipart, the audio under "upload_file") are kept for the operator.
		endpoints.put("app/feedbackupload/", p -> {
			if (p.get("upload_file") == null) {
				return "ERROR";
			}
			Map<String, String> sent = new HashMap<String, String>(p);
			sent.put("path", "files/feedback/" + (++lastFileId) + ".amr");
			files.put(sent.get("path"), sent.remove("upload_file").getBytes(StandardCharsets.ISO_8859_1));
			feedback.add(sent);
			return "OK";
		});
		endpoints.put("app/joke/uploadupyuncallbacknew/", p -> {
			User user = bySession(p.get("session"));
			String path = String.valueOf(p.get("savepath"));
			String title = p.getOrDefault("title", "").trim();
			String reason = user == null ? "Log in to publish a song."
					: bannedDevices.contains(p.get("deviceid")) ? "This device may not publish."
					: !path.startsWith("/jokes/") || !files.containsKey(path.substring(1)) ? "The recording did not arrive."
					: title.isEmpty() ? "A song needs a title." : null;
			if (reason != null) {
				return new JSONObject().put("code", "ERROR").put("msg", reason).toString();
			}
			Joke joke = new Joke();
			joke.id = ++lastJokeId;
			joke.userId = user.id;
			joke.world = intParam(p, "world") > 0 ? intParam(p, "world") : user.worldId;
			joke.name = title;
			joke.deviceId = p.getOrDefault("deviceid", "");
			joke.audioPath = path.substring(1);
			joke.timeLength = Math.max(0, intParam(p, "timelength"));
			jokes.put(joke.id, joke);
			return new JSONObject().put("code", "OK").put("msg", "Your song \"" + title + "\" is published.").toString();
		});
	}

	interface Score {
		int of(User user);
	}

	/** Users of the world ranked by a score, highest first. */
	String ranking(Map<String, String> p, Score score) throws Exception {
		int world = intParam(p, "world");
		User viewer = bySession(p.get("session"));
		List<User> list = new ArrayList<User>();
		for (User user : users.values()) {
			if (world <= 0 || user.worldId == world) {
				list.add(user);
			}
		}
		list.sort((a, b) -> score.of(b) - score.of(a));
		return page(list, p, u -> userRow(u, viewer, score.of(u)));
	}
}
