package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups ("kgroups": a name, a description, a creator, a level and members) and the newest app version with its
 * download file.
 */
public final class GroupEndpoints {
	/** The endpoints of the running server, for tests to set up storage directly. */
	public static GroupEndpoints instance;

	/** A stored group. */
	public static final class Group {
		public int id, createBy, level = 1;
		public String name, desc, imageUrl = "";
		public final Set<Integer> members = new LinkedHashSet<Integer>();
		public String createTime = String.valueOf(System.currentTimeMillis() / 1000);
	}

	final SongServer server;
	/** Groups, oldest first; the list shows the newest first. */
	public final List<Group> groups = new ArrayList<Group>();
	int lastGroupId;
	/** The newest app version that app/checkversion/ offers, and where its file is stored. */
	public int latestVersionCode = 1;
	public String latestVersionName = "1.0", apkPath = "apk/singsong.apk";

	GroupEndpoints(SongServer server) {
		this.server = server;
		instance = this;
		server.files.put(apkPath, "PK singsong update package".getBytes(StandardCharsets.UTF_8));
		server.endpoints.put("app/getkgrouplist/", this::list);
		server.endpoints.put("app/createkgroup/", this::create);
		server.endpoints.put("app/checkversion/", p -> new JSONObject().put("code", String.valueOf(latestVersionCode))
				.put("name", latestVersionName).put("url", server.url() + apkPath).toString());
	}

	public Group add(String name, String desc, SongServer.User creator) {
		Group group = new Group();
		group.id = ++lastGroupId;
		group.name = name;
		group.desc = desc;
		group.createBy = creator.id;
		group.members.add(creator.id);
		groups.add(group);
		return group;
	}

	/** One page of the groups, newest first: {code, msg, data}; "NODATA" past the last page. */
	String list(Map<String, String> p) throws Exception {
		int size = Math.max(1, SongServer.intParam(p, "size")), page = Math.max(1, SongServer.intParam(p, "page"));
		int from = (page - 1) * size;
		if (from > 0 && from >= groups.size()) {
			return new JSONObject().put("code", "NODATA").put("msg", "No more groups").toString();
		}
		JSONArray data = new JSONArray();
		for (int i = groups.size() - 1 - from; i >= 0 && i > groups.size() - 1 - from - size; i--) {
			Group g = groups.get(i);
			SongServer.User creator = server.users.get(g.createBy);
			String creatorName = creator == null ? "" : creator.nickname.isEmpty() ? creator.username : creator.nickname;
			data.put(new JSONObject().put("id", String.valueOf(g.id)).put("name", g.name).put("desc", g.desc)
					.put("imageUrl", g.imageUrl).put("createBy", String.valueOf(g.createBy))
					.put("createByName", creatorName).put("level", String.valueOf(g.level))
					.put("memberCount", String.valueOf(g.members.size())).put("createTime", g.createTime));
		}
		return new JSONObject().put("code", "OK").put("msg", data.length() + " groups").put("data", data).toString();
	}

	/** Creates a group owned by the logged-in user; a name already taken is refused. */
	String create(Map<String, String> p) throws Exception {
		SongServer.User user = server.bySession(p.get("session"));
		String name = p.get("name"), desc = p.get("desc");
		if (user == null) {
			return new JSONObject().put("code", "NOLOGIN").put("msg", "Please log in first").toString();
		}
		if (name == null || name.isEmpty() || desc == null || desc.isEmpty()) {
			return new JSONObject().put("code", "ERROR").put("msg", "Name and description are required").toString();
		}
		for (Group g : groups) {
			if (g.name.equals(name)) {
				return new JSONObject().put("code", "EXIST").put("msg", "This group name is taken").toString();
			}
		}
		add(name, desc, user);
		return new JSONObject().put("code", "OK").put("msg", "Group created").toString();
	}
}
