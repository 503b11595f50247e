package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The joke page's server side: comments (voice or text) and their replies, likes, reports, follows from the page,
 * the "go to top" tool used on a joke, and the comments that a user's jokes received.
 */
public final class CommentEndpoints {
	/** The endpoints of the server that start() started. */
	public static CommentEndpoints instance;

	/** A comment on a joke; a reply has its parent comment's id, a top-level comment has 0. */
	public static final class Comment {
		public int id, jokeId, parentId, userId, color, timeLength, replyCount;
		/** "0" voice (fileUrl is the audio's path), "1" text (fileUrl is the text). */
		public String type, content = "", fileUrl, deviceId = "";
		public long createTime = System.currentTimeMillis() / 1000;
	}

	final SongServer server;
	public final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
	/** Reports as sent: type, reportuserid, reportbyid, reason, jokeid, commentid. */
	public final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
	/** Who liked each joke. */
	public final Map<Integer, Set<Integer>> likes = new HashMap<Integer, Set<Integer>>();
	int lastCommentId;

	CommentEndpoints(SongServer server) {
		this.server = server;
		instance = this;
		server.endpoints.put("app/comment/uploadtextnew/", p -> {
			String text = p.getOrDefault("content", "").trim();
			return add(p, "1", text, text.isEmpty() ? "A comment needs some text." : null);
		});
		server.endpoints.put("app/comment/uploadupyuncallbacknew/", p -> {
			String path = String.valueOf(p.get("savepath"));
			boolean arrived = path.startsWith("/comments/") && server.files.containsKey(path.substring(1));
			return add(p, "0", server.url() + path.substring(1), arrived ? null : "The recording did not arrive.");
		});
		server.endpoints.put("app/comment/tome/", p -> {
			SongServer.User me = server.bySession(p.get("session"));
			List<Comment> list = new ArrayList<Comment>();
			for (Comment c : comments.values()) {
				SongServer.Joke joke = server.jokes.get(c.jokeId);
				if (me != null && joke != null && joke.userId == me.id && c.userId != me.id) {
					list.add(0, c);
				}
			}
			return SongServer.page(list, p, c -> row(c).put("replyId", c.id).put("jokeId", c.jokeId)
					.put("jokeName", server.jokes.get(c.jokeId).name));
		});
		server.endpoints.put("app/joke/favoritenew/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			SongServer.Joke joke = server.jokes.get(SongServer.intParam(p, "jokeid"));
			String msg = user == null ? "Log in first." : joke == null ? "No such song."
					: !likes.computeIfAbsent(joke.id, k -> new HashSet<Integer>()).add(user.id) ? "You are already happy with it."
					: null;
			if (msg != null) {
				return new JSONObject().put("code", "ERROR").put("msg", msg).toString();
			}
			joke.praiseCount++;
			return new JSONObject().put("code", "OK").put("msg", "Glad you liked it!").toString();
		});
		server.endpoints.put("app/report/add/", p -> {
			boolean comment = "2".equals(p.get("type"));
			if (!comment && !"1".equals(p.get("type")) || p.getOrDefault("reason", "").isEmpty()
					|| !server.jokes.containsKey(SongServer.intParam(p, "jokeid"))
					|| comment && !comments.containsKey(SongServer.intParam(p, "commentid"))) {
				return "ERROR";
			}
			Map<String, String> report = new HashMap<String, String>();
			for (String key : new String[] { "type", "reportuserid", "reportbyid", "reason", "jokeid", "commentid" }) {
				report.put(key, p.getOrDefault(key, ""));
			}
			reports.add(report);
			return "OK";
		});
		// The comments (cid 0) or the replies to comment cid of a joke, oldest first, after the cursor commentid.
		server.endpoints.put("app/commentlist/", p -> {
			int jokeId = SongServer.intParam(p, "pathid"), parentId = Math.max(0, SongServer.intParam(p, "cid"));
			int after = SongServer.intParam(p, "commentid");
			JSONArray array = new JSONArray();
			for (Comment c : comments.values()) {
				if (c.jokeId == jokeId && c.parentId == parentId && c.id > after && array.length() < 25) {
					array.put(row(c));
				}
			}
			return array.length() == 0 ? "0" : array.toString();
		});
	}

	/** Stores a comment from the poster of the session; a reason not to is the reply's msg. */
	String add(Map<String, String> p, String type, String fileUrl, String reason) throws Exception {
		SongServer.User user = server.bySession(p.get("session"));
		SongServer.Joke joke = server.jokes.get(SongServer.intParam(p, "jokeid"));
		int parentId = Math.max(0, SongServer.intParam(p, "parentid"));
		Comment parent = comments.get(parentId);
		reason = user == null ? "Log in to comment." : joke == null ? "No such song."
				: server.bannedDevices.contains(p.get("deviceid")) ? "This device may not comment."
				: parentId > 0 && (parent == null || parent.jokeId != joke.id) ? "No such comment." : reason;
		if (reason != null) {
			return new JSONObject().put("code", "ERROR").put("msg", reason).toString();
		}
		Comment c = new Comment();
		c.id = ++lastCommentId;
		c.jokeId = joke.id;
		c.parentId = parentId;
		c.userId = user.id;
		c.type = type;
		c.fileUrl = fileUrl;
		c.content = "1".equals(type) ? fileUrl : "";
		c.color = Math.max(0, SongServer.intParam(p, "color"));
		c.timeLength = Math.max(0, SongServer.intParam(p, "timelength"));
		c.deviceId = p.getOrDefault("deviceid", "");
		comments.put(c.id, c);
		if (parent != null) {
			parent.replyCount++;
		} else {
			joke.commentCount++;
		}
		return new JSONObject().put("code", "OK").put("msg", parent != null ? "Reply posted." : "Comment posted.").toString();
	}

	/** The author of a comment left without an account: its row has an empty userId. */
	static final SongServer.User ANONYMOUS = new SongServer.User();

	/** The keys that every comment row carries. */
	JSONObject row(Comment c) throws Exception {
		SongServer.User a = server.users.getOrDefault(c.userId, ANONYMOUS);
		return new JSONObject().put("replyId", String.valueOf(c.id)).put("jokeId", String.valueOf(c.jokeId)).put("type", c.type)
				.put("content", c.content).put("fileUrl", c.fileUrl).put("userId", a == ANONYMOUS ? "" : String.valueOf(c.userId))
				.put("deviceId", c.deviceId).put("createTime", c.createTime).put("userName", String.valueOf(a == ANONYMOUS ? "" : a.username))
				.put("nickName", a.nickname).put("userSex", a.sex).put("userIcon", a.avatar).put("isDonate", a.isDonate)
				.put("vip", a.vip).put("vipInfo", a.vipInfo).put("payed", a.payed).put("color", c.color)
				.put("world", a.worldId).put("level", a.level).put("replyCount", c.replyCount).put("timeLength", c.timeLength);
	}
}
