package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Worlds (zones) and the shake screen: the world list, changing world under the worlds' limits, crossing with the
 * item "GSCY", a random joke, rating it and a voice reply to it. The item, rating and comment endpoints are only
 * registered when no other part of the server has them.
 */
public final class WorldEndpoints {
	/** The endpoints of the running server, for tests that set up limits. */
	public static WorldEndpoints instance;

	/** A world's limits, set by the operator (tests): most members, lowest level to move in (absent: none). */
	public final Map<Integer, Integer> maxMembers = new HashMap<Integer, Integer>();
	public final Map<Integer, Integer> minLevel = new HashMap<Integer, Integer>();
	/** One normal change of world a day per user: user id to the day (since the epoch) of the last change. */
	public final Map<Integer, Long> lastChangeDay = new HashMap<Integer, Long>();

	final SongServer server;
	final long created = System.currentTimeMillis() / 1000;

	WorldEndpoints(SongServer server) {
		this.server = server;
		instance = this;
		server.endpoints.put("app/getworldlist/", p -> {
			if (server.worlds.isEmpty()) {
				return "0";
			}
			JSONArray array = new JSONArray();
			for (SongServer.World w : server.worlds.values()) {
				array.put(new JSONObject().put("id", w.id).put("name", w.name).put("description", w.description)
						.put("imageUrl", w.imageUrl).put("createTime", created));
			}
			return array.toString();
		});
		// Plain text: OK, MAX1 (the world is full), MAX2 (already changed today), LEVEL5 (level too low), else ERROR.
		server.endpoints.put("app/changeuserworld/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			SongServer.World world = server.worlds.get(SongServer.intParam(p, "worldid"));
			if (user == null || world == null) {
				return "ERROR";
			}
			if (user.worldId == world.id) {
				return "OK";
			}
			String refusal = refusal(user, world);
			long today = System.currentTimeMillis() / (24 * 3600 * 1000L);
			if (refusal == null && Long.valueOf(today).equals(lastChangeDay.get(user.id))) {
				refusal = "MAX2";
			}
			if (refusal != null) {
				return refusal;
			}
			lastChangeDay.put(user.id, today);
			user.worldId = world.id;
			return "OK";
		});
		// A random joke of the world asked for (of all worlds when none is), its URLs encrypted; "0" when none.
		server.endpoints.put("app/joke/grj/", p -> {
			List<SongServer.Joke> list = server.jokesOf(p, j -> true, SongServer.NEWEST);
			if (list.isEmpty()) {
				return "0";
			}
			SongServer.Joke joke = list.get((int) (Math.random() * list.size()));
			return new JSONObject().put("joke", server.jokeJson(joke)).toString();
		});
		// A voice reply to a joke (multipart, the audio under "upload_file"): "OK" once it is stored.
		server.endpoints.putIfAbsent("app/comment/upload/", p -> {
			SongServer.Joke joke = server.jokes.get(SongServer.intParam(p, "jokeid"));
			String audio = p.get("upload_file");
			if (joke == null || audio == null || audio.isEmpty()) {
				return "ERROR";
			}
			String path = "files/comments/" + joke.id + "_" + System.nanoTime() + ".amr";
			server.files.put(path, audio.getBytes(StandardCharsets.ISO_8859_1));
			String reply = CommentEndpoints.instance.add(p, "0", server.url() + path, null);
			return reply.contains("\"OK\"") ? "OK" : "ERROR";
		});
	}

	/** Why the user may not live in the world: MAX1 when it is full, LEVEL5 below its level; null when allowed. */
	String refusal(SongServer.User user, SongServer.World world) {
		int members = 0;
		for (SongServer.User u : server.users.values()) {
			members += u.worldId == world.id ? 1 : 0;
		}
		if (maxMembers.containsKey(world.id) && members >= maxMembers.get(world.id)) {
			return "MAX1";
		}
		if (minLevel.containsKey(world.id) && user.level < minLevel.get(world.id)) {
			return "LEVEL5";
		}
		return null;
	}

	static String msg(String code, String msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).toString();
	}
}
