package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The song lists: my songs, my favourites (adding and removing them), search, the songs a user commented on, who
 * liked, listened to or favourited a song, and deleting my song. Registered last in the
 * SongServer constructor: it also records who listened to (add_count_new), liked (favoritenew) and commented on
 * (comment uploads) a song, by wrapping those endpoints when they are there.
 */
public final class ListEndpoints {
	/** The one registered with the running server. */
	public static ListEndpoints instance;

	final SongServer server;
	/** Per song id, the users who listened to, liked, commented on it; per user id, the songs favourited, in order. */
	public final Map<Integer, Set<Integer>> listens = new HashMap<Integer, Set<Integer>>(),
			likes = new HashMap<Integer, Set<Integer>>(), comments = new HashMap<Integer, Set<Integer>>(),
			favourites = new LinkedHashMap<Integer, Set<Integer>>();

	ListEndpoints(SongServer server) {
		this.server = server;
		instance = this;
		record("app/joke/add_count_new/", listens);
		record("app/joke/favoritenew/", likes);
		record("app/comment/uploadtextnew/", comments);
		record("app/comment/uploadupyuncallbacknew/", comments);
		Map<String, SongServer.Endpoint> endpoints = server.endpoints;
		endpoints.put("app/joke/me/", p -> {
			SongServer.User me = server.bySession(p.get("session"));
			return me == null ? SongServer.code("ERROR")
					: SongServer.page(server.jokesOf(p, j -> j.userId == me.id, SongServer.NEWEST), p, server::jokeJson);
		});
		endpoints.put("app/joke/search/", p -> {
			String text = String.valueOf(p.get("condition")).trim().toLowerCase();
			return list(server.jokesOf(p, j -> j.name.toLowerCase().contains(text)
					|| server.users.get(j.userId).nickname.toLowerCase().contains(text)
					|| server.users.get(j.userId).username.toLowerCase().contains(text), SongServer.NEWEST), p);
		});
		endpoints.put("app/joke/commentsonglist/", p -> {
			int user = SongServer.intParam(p, "userid");
			return list(server.jokesOf(p, j -> comments.getOrDefault(j.id, Collections.emptySet()).contains(user),
					SongServer.NEWEST), p);
		});
		endpoints.put("app/joke/userfavslist/", p -> {
			List<Integer> ids = new ArrayList<Integer>(favourites.getOrDefault(SongServer.intParam(p, "userid"),
					Collections.emptySet()));
			Collections.reverse(ids);
			List<SongServer.Joke> songs = new ArrayList<SongServer.Joke>();
			int world = SongServer.intParam(p, "world");
			for (int id : ids) {
				SongServer.Joke joke = server.jokes.get(id);
				if (joke != null && (world <= 0 || joke.world == world)) {
					songs.add(joke);
				}
			}
			return list(songs, p);
		});
		// Favourites answer a number: 1 done, -1 log in first, -2 no such song (or not a favourite), -4 already one.
		endpoints.put("app/joke/saveuserfav/", p -> {
			SongServer.User user = server.users.get(SongServer.intParam(p, "userid"));
			SongServer.Joke joke = server.jokes.get(SongServer.intParam(p, "jokeid"));
			if (user == null || joke == null) {
				return user == null ? "-1" : "-2";
			}
			if (!favourites.computeIfAbsent(user.id, k -> new LinkedHashSet<Integer>()).add(joke.id)) {
				return "-4";
			}
			joke.favCount++;
			return "1";
		});
		endpoints.put("app/joke/deluserfav/", p -> {
			SongServer.User user = server.users.get(SongServer.intParam(p, "userid"));
			int id = SongServer.intParam(p, "jokeid");
			if (user == null || !favourites.getOrDefault(user.id, Collections.emptySet()).remove(id)) {
				return user == null ? "-1" : "-2";
			}
			if (server.jokes.containsKey(id)) {
				server.jokes.get(id).favCount--;
			}
			return "1";
		});
		endpoints.put("app/joke/delete/", p -> {
			SongServer.Joke joke = server.jokes.get(SongServer.intParam(p, "jokeid"));
			String refused = joke == null ? "No such song." : joke.userId != SongServer.intParam(p, "deleteby")
					? "Only its singer may delete a song." : null;
			if (refused == null) {
				server.jokes.remove(joke.id);
			}
			return new JSONObject().put("code", refused == null ? "OK" : "ERROR").put("msg", refused == null ? "Deleted."
					: refused).toString();
		});
		endpoints.put("app/history/getlikehistory/", p -> history(p, likes));
		endpoints.put("app/history/getlistenhistory/", p -> history(p, listens));
		endpoints.put("app/history/getfavhistory/", p -> {
			Map<Integer, Set<Integer>> byUser = new HashMap<Integer, Set<Integer>>();
			for (Map.Entry<Integer, Set<Integer>> favs : favourites.entrySet()) {
				for (int id : favs.getValue()) {
					byUser.computeIfAbsent(id, k -> new LinkedHashSet<Integer>()).add(favs.getKey());
				}
			}
			return history(p, byUser);
		});
		// Follows answer 0 done, -1 session expired, -2 no such user, -3 not yourself.
	}

	/** Records who (userid, else the session's user) did it to the song, when the wrapped endpoint answers OK. */
	void record(String path, Map<Integer, Set<Integer>> records) {
		SongServer.Endpoint wrapped = server.endpoints.get(path);
		if (wrapped == null) {
			return;
		}
		server.endpoints.put(path, p -> {
			String reply = wrapped.handle(p);
			SongServer.User user = server.users.containsKey(SongServer.intParam(p, "userid"))
					? server.users.get(SongServer.intParam(p, "userid")) : server.bySession(p.get("session"));
			if (user != null && reply.startsWith("{") && "OK".equals(new JSONObject(reply).optString("code"))) {
				records.computeIfAbsent(SongServer.intParam(p, "jokeid"), k -> new LinkedHashSet<Integer>()).add(user.id);
			}
			return reply;
		});
	}

	/** A page of songs; "0" when there are none. */
	String list(List<SongServer.Joke> songs, Map<String, String> p) throws Exception {
		return songs.isEmpty() ? "0" : SongServer.page(songs, p, server::jokeJson);
	}

	String history(Map<String, String> p, Map<Integer, Set<Integer>> records) throws Exception {
		List<SongServer.User> people = new ArrayList<SongServer.User>();
		for (int id : records.getOrDefault(SongServer.intParam(p, "jokeid"), Collections.emptySet())) {
			people.add(server.users.get(id));
		}
		return people.isEmpty() ? "0" : SongServer.page(people, p, u -> server.userRow(u, null, u.charmScore));
	}
}
