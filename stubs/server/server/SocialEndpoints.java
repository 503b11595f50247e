package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.SongServer.User;

/**
 * Profiles and the social graph (follows, remark names, albums, avatars) and private messages. Follow edges live in
 * SongServer.follows (follower id to the ids it follows).
 */
public final class SocialEndpoints {
	/** A photo of a user's album; its image is one of the stored files. */
	public static final class Photo {
		public int id, userId;
		public String path;
		public long createTime = System.currentTimeMillis() / 1000;
	}

	/** A private message; each side may delete it for itself. */
	public static final class Msg {
		public int id, sender, receiver;
		public String content;
		public boolean read, deletedBySender, deletedByReceiver;
		public long createTime = System.currentTimeMillis() / 1000;

		boolean visibleTo(int userId) {
			return (sender == userId && !deletedBySender) || (receiver == userId && !deletedByReceiver);
		}

		int partnerOf(int userId) {
			return sender == userId ? receiver : sender;
		}
	}

	/** The most photos an album may hold. */
	public static int photoLimit = 20;

	final SongServer server;
	/** Remark names: owner id to (target id to remark). */
	public final Map<Integer, Map<Integer, String>> remarks = new HashMap<Integer, Map<Integer, String>>();
	public final Map<Integer, Photo> photos = new LinkedHashMap<Integer, Photo>();
	public final List<Msg> messages = new ArrayList<Msg>();
	int lastPhotoId, lastMessageId;

	public static SocialEndpoints instance;

	SocialEndpoints(SongServer server) {
		this.server = server;
		instance = this;
		// The admin that "message the admin" writes to is the first account (the app's SingSongMainActivity.ADMIN_USER_ID).
		if (server.users.isEmpty()) {
			User admin = new User();
			admin.id = 1;
			admin.username = "admin";
			admin.nickname = "Admin";
			admin.password = java.util.UUID.randomUUID().toString();
			admin.vip = 100;
			server.users.put(admin.id, admin);
		}
		follows();
		profiles();
		album();
		messages();
	}

	Set<Integer> following(int userId) {
		return server.follows.computeIfAbsent(userId, id -> new HashSet<Integer>());
	}

	List<User> followers(int userId) {
		List<User> list = new ArrayList<User>();
		for (User user : server.users.values()) {
			if (following(user.id).contains(userId)) {
				list.add(user);
			}
		}
		return list;
	}

	String remark(User viewer, int targetId) {
		return viewer == null ? "" : remarks.getOrDefault(viewer.id, Collections.emptyMap()).getOrDefault(targetId, "");
	}

	JSONObject row(User u, User viewer) throws Exception {
		return server.userRow(u, viewer, u.charmScore).put("remarkName", remark(viewer, u.id));
	}

	/** "0" done, "-1" not logged in, "-2" no such user (or nothing to change), "-3" oneself. */
	String follow(Map<String, String> p, boolean add) {
		User user = server.bySession(p.get("session"));
		User target = server.users.get(SongServer.intParam(p, "followtoid"));
		if (user == null) {
			return "-1";
		}
		if (target == user) {
			return "-3";
		}
		return target == null || !(add ? following(user.id).add(target.id) : following(user.id).remove(target.id)) ? "-2" : "0";
	}

	private void follows() {
		server.endpoints.put("app/follow/add/", p -> follow(p, true));
		server.endpoints.put("app/follow/delete/", p -> follow(p, false));
		server.endpoints.put("app/follow/getfollowerlist/", p -> {
			User viewer = server.bySession(p.get("session"));
			return SongServer.page(followers(SongServer.intParam(p, "userid")), p, u -> row(u, viewer));
		});
		server.endpoints.put("app/follow/getfollowinglist/", p -> {
			User viewer = server.bySession(p.get("session"));
			List<User> list = new ArrayList<User>();
			for (int id : following(SongServer.intParam(p, "userid"))) {
				list.add(server.users.get(id));
			}
			return SongServer.page(list, p, u -> row(u, viewer));
		});
	}

	private void profiles() {
		// The profile of any user, with the counts, and the viewer's remark name and follow state.
		server.endpoints.put("app/getuserinfobyuserid/", p -> {
			User user = server.users.get(SongServer.intParam(p, "userid"));
			if (user == null) {
				return SongServer.code(-1);
			}
			User viewer = server.bySession(p.get("session"));
			int songs = 0, albumPhotos = 0;
			for (SongServer.Joke joke : server.jokes.values()) {
				songs += joke.userId == user.id ? 1 : 0;
			}
			for (Photo photo : photos.values()) {
				albumPhotos += photo.userId == user.id ? 1 : 0;
			}
			boolean followed = viewer != null && following(viewer.id).contains(user.id);
			JSONObject json = server.userJson(user, false).put("songCount", songs)
					.put("followingCount", following(user.id).size()).put("followerCount", followers(user.id).size())
					.put("photosCount", albumPhotos).put("remarkName", remark(viewer, user.id))
					.put("isFollowed", followed ? "1" : "0");
			return new JSONObject().put("code", 0).put("user", json).toString();
		});
		server.endpoints.put("app/saveuserremarkname/", p -> {
			User user = server.bySession(p.get("session"));
			User target = server.users.get(SongServer.intParam(p, "userid"));
			if (user == null) {
				return new JSONObject().put("code", -1).put("msg", "Log in to set a remark name.").toString();
			}
			if (target == null) {
				return new JSONObject().put("code", -2).put("msg", "No such user.").toString();
			}
			remarks.computeIfAbsent(user.id, id -> new HashMap<Integer, String>())
					.put(target.id, p.getOrDefault("remark", "").trim());
			return new JSONObject().put("code", 0).put("msg", "Remark name saved.").toString();
		});
		// The uploaded avatar becomes the user's: {"code":0,"avatar":url}.
		server.endpoints.put("app/avataruploadupyuncallback/", p -> {
			User user = server.bySession(p.get("session"));
			String path = String.valueOf(p.get("newsavepath"));
			if (user == null || !path.startsWith("/avatars/") || !server.files.containsKey(path.substring(1))) {
				return SongServer.code(-1);
			}
			user.avatar = server.url() + path.substring(1);
			return new JSONObject().put("code", 0).put("avatar", user.avatar).toString();
		});
	}

	/** Upload replies: 1 stored, 2 the album is full, -2 the device is banned, -1 otherwise. */
	private void album() {
		server.endpoints.put("app/getphotolist/", p -> {
			int owner = SongServer.intParam(p, "userid");
			List<Photo> list = new ArrayList<Photo>();
			for (Photo photo : photos.values()) {
				if (photo.userId == owner) {
					list.add(0, photo);
				}
			}
			if (list.isEmpty()) {
				return "0";
			}
			return SongServer.page(list, p, ph -> new JSONObject().put("id", ph.id)
					.put("fileUrl", server.url() + ph.path).put("createTime", ph.createTime));
		});
		server.endpoints.put("app/photouploadupyuncallback/", p -> {
			User user = server.bySession(p.get("session"));
			String path = String.valueOf(p.get("savepath"));
			if (server.bannedDevices.contains(p.get("deviceid"))) {
				return SongServer.code(-2);
			}
			if (user == null || !path.startsWith("/photos/") || !server.files.containsKey(path.substring(1))) {
				return SongServer.code(-1);
			}
			int count = 0;
			for (Photo photo : photos.values()) {
				count += photo.userId == user.id ? 1 : 0;
			}
			if (count >= photoLimit) {
				return SongServer.code(2);
			}
			Photo photo = new Photo();
			photo.id = ++lastPhotoId;
			photo.userId = user.id;
			photo.path = path.substring(1);
			photos.put(photo.id, photo);
			return SongServer.code(1);
		});
		// Only the album's owner may delete a photo.
		server.endpoints.put("app/photodelete/", p -> {
			User user = server.bySession(p.get("session"));
			Photo photo = photos.get(SongServer.intParam(p, "id"));
			if (user == null || photo == null || photo.userId != user.id) {
				return SongServer.code(-1);
			}
			photos.remove(photo.id);
			return SongServer.code(0);
		});
	}

	JSONObject messageJson(Msg m) throws Exception {
		return new JSONObject().put("content", m.content).put("isRead", m.read ? "1" : "0").put("sender", m.sender)
				.put("parent", 0).put("messageId", m.id).put("title", "").put("receiver", m.receiver)
				.put("updateTime", m.createTime).put("createTime", m.createTime);
	}

	private void messages() {
		server.endpoints.put("app/message/send/", p -> {
			User user = server.bySession(p.get("session"));
			User to = server.users.get(SongServer.intParam(p, "receiveuserid"));
			String content = p.getOrDefault("content", "").trim();
			String reason = user == null ? "Log in to send messages." : to == null ? "No such user."
					: to == user ? "You cannot message yourself." : content.isEmpty() ? "The message is empty." : null;
			if (reason != null) {
				return new JSONObject().put("code", "-1").put("msg", reason).toString();
			}
			Msg m = new Msg();
			m.id = ++lastMessageId;
			m.sender = user.id;
			m.receiver = to.id;
			m.content = content;
			messages.add(m);
			return new JSONObject().put("code", "0").put("messageId", m.id).toString();
		});
		// One row a partner, the latest conversation first; "unread" 1 keeps those with unread messages to me.
		server.endpoints.put("app/message/buddylist/", p -> {
			User user = server.bySession(p.get("session"));
			if (user == null) {
				return "-1";
			}
			Map<Integer, JSONObject> rows = new LinkedHashMap<Integer, JSONObject>();
			for (int i = messages.size() - 1; i >= 0; i--) {
				Msg m = messages.get(i);
				if (!m.visibleTo(user.id)) {
					continue;
				}
				int partnerId = m.partnerOf(user.id);
				JSONObject row = rows.get(partnerId);
				if (row == null) {
					User partner = server.users.get(partnerId);
					row = new JSONObject().put("userName", partner.username).put("userSex", partner.sex)
							.put("nickName", partner.nickname).put("remarkName", remark(user, partnerId))
							.put("userId", partnerId).put("userIcon", partner.avatar).put("latest", m.createTime)
							.put("content", m.content).put("vip", partner.vip).put("payed", partner.payed)
							.put("world", partner.worldId).put("total", 0).put("unread", 0);
					rows.put(partnerId, row);
				}
				row.put("total", row.getInt("total") + 1);
				row.put("unread", row.getInt("unread") + (m.receiver == user.id && !m.read ? 1 : 0));
			}
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject row : rows.values()) {
				if (!"1".equals(p.get("unread")) || row.getInt("unread") > 0) {
					list.add(row);
				}
			}
			int size = SongServer.intParam(p, "size");
			if (size > 0 && list.size() > size) {
				list = list.subList(0, size);
			}
			if (list.isEmpty()) {
				return "0";
			}
			return new org.json.JSONArray(list).toString();
		});
		// A conversation, the newest page first.
		server.endpoints.put("app/message/list/", p -> {
			User user = server.bySession(p.get("session"));
			if (user == null) {
				return "-1";
			}
			int partner = SongServer.intParam(p, "userid");
			List<Msg> list = new ArrayList<Msg>();
			for (Msg m : messages) {
				if (m.visibleTo(user.id) && m.partnerOf(user.id) == partner) {
					list.add(0, m);
				}
			}
			return SongServer.page(list, p, this::messageJson);
		});
		server.endpoints.put("app/message/updatebyuser/", p -> {
			User user = server.bySession(p.get("session"));
			if (user == null) {
				return SongServer.code("-1");
			}
			int from = SongServer.intParam(p, "senduserid");
			for (Msg m : messages) {
				if (m.sender == from && m.receiver == user.id && "1".equals(p.get("isread"))) {
					m.read = true;
				}
			}
			return SongServer.code("0");
		});
		server.endpoints.put("app/message/delete/", p -> {
			int by = SongServer.intParam(p, "deleteby"), id = SongServer.intParam(p, "msgid");
			for (Msg m : messages) {
				if (m.id == id && m.visibleTo(by)) {
					m.deletedBySender |= m.sender == by;
					m.deletedByReceiver |= m.receiver == by;
					return SongServer.code("0");
				}
			}
			return SongServer.code("-1");
		});
		server.endpoints.put("app/message/deletebyuser/", p -> {
			int by = SongServer.intParam(p, "deleteby"), to = SongServer.intParam(p, "deleteto");
			for (Msg m : messages) {
				if (m.visibleTo(by) && m.partnerOf(by) == to) {
					m.deletedBySender |= m.sender == by;
					m.deletedByReceiver |= m.receiver == by;
				}
			}
			return SongServer.code("0");
		});
		server.endpoints.put("app/message/unreadcount/", p -> {
			User user = server.bySession(p.get("session"));
			int count = 0;
			for (Msg m : messages) {
				count += user != null && m.receiver == user.id && !m.read && !m.deletedByReceiver ? 1 : 0;
			}
			return String.valueOf(count);
		});
	}
}
