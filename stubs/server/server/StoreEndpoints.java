package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The store: items with codes, prices and types, K-coin balances, inventories and the transaction log. Nothing here
 * grants coins or items: a balance or an inventory changes only by buying, using and giving, or when a test sets it.
 */
public final class StoreEndpoints {
	/** The running store (one server per JVM). */
	public static StoreEndpoints instance;

	/** An item of the catalogue. Types: 1 used on oneself, 2 and 3 used on a song, 4 used when changing worlds. */
	public static final class Item {
		public final String code, name, description, imagePath;
		public final int price, type;
		/** Listed in the main store too (the all-items store lists everything). */
		public final boolean featured;

		Item(String code, String name, String description, int price, int type, boolean featured) {
			this.code = code;
			this.name = name;
			this.description = description;
			this.price = price;
			this.type = type;
			this.featured = featured;
			this.imagePath = "items/" + code.toLowerCase() + ".png";
		}
	}

	/** One transaction: 1 recharge, 2 purchase, 3 use, 4 gift. */
	public static final class Trans {
		public int type, userId, targetId, jokeId = -1, quantity = 1, cost, afterBalance, charm;
		public Item item;
		public long createTime = System.currentTimeMillis() / 1000;
	}

	final SongServer server;
	public final Map<String, Item> items = new LinkedHashMap<String, Item>();
	/** K-coins by user id. */
	public final Map<Integer, Integer> balances = new HashMap<Integer, Integer>();
	/** Owned items by user id: item code to count. */
	public final Map<Integer, Map<String, Integer>> inventories = new HashMap<Integer, Map<String, Integer>>();
	public final List<Trans> log = new ArrayList<Trans>();
	/** Prepaid-card photos waiting for review: stored path to the sender's id. Nothing is credited for them here. */
	public final Map<String, Integer> cards = new LinkedHashMap<String, Integer>();
	/** The ways to donate: name and where to send it. The donors are the users marked as donors. */
	public final Map<String, String> donateWays = new LinkedHashMap<String, String>();

	StoreEndpoints(SongServer server) throws java.io.IOException {
		instance = this;
		this.server = server;
		add(new Item("JKXH", "Health flower", "A flower for a song: its singer gains charm.", 10, 2, true), 0xE0407A);
		add(new Item("XFQ", "Go to top", "Lifts a song to the top of the lists.", 30, 3, true), 0xE0A020);
		add(new Item("JYK", "Experience card", "Adds 10 points to your level score.", 20, 1, false), 0x40A0E0);
		add(new Item("GSCY", "World crossing", "Crosses at once to another world.", 50, 4, false), 0x60C060);
		server.endpoints.put("app/getstoreitemlist/", p -> {
			JSONArray list = new JSONArray();
			for (Item item : items.values()) {
				if ("0".equals(p.get("type")) || item.featured) {
					list.put(itemJson(item));
				}
			}
			return reply(list.length() == 0 ? "NODATA" : "OK", list);
		});
		server.endpoints.put("app/getmystoreitemlist/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			if (user == null) {
				return reply("ERROR", "Log in to see your items.");
			}
			int type = SongServer.intParam(p, "itemtype");
			JSONArray list = new JSONArray();
			for (Map.Entry<String, Integer> owned : inventory(user.id).entrySet()) {
				Item item = items.get(owned.getKey());
				if (owned.getValue() > 0 && (type <= 0 || item.type == type || type == 2 && item.type == 3)) {
					list.put(itemJson(item).put("quantity", owned.getValue()));
				}
			}
			return reply("OK", list);
		});
		server.endpoints.put("app/buyitem/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			Item item = items.get(p.get("itemcode"));
			int quantity = SongServer.intParam(p, "quantity");
			if (user == null || item == null || quantity < 1) {
				return reply("ERROR", user == null ? "Log in to buy." : item == null ? "No such item." : "Buy at least one.");
			}
			int balance = balances.getOrDefault(user.id, 0), cost = item.price * quantity;
			if (balance < cost) {
				return reply("NOMONEY", "You need " + cost + " K-coins and have " + balance + ".");
			}
			balances.put(user.id, balance - cost);
			inventory(user.id).merge(item.code, quantity, Integer::sum);
			Trans t = trans(2, user.id, user.id, item, quantity);
			t.cost = cost;
			t.afterBalance = balance - cost;
			return reply("OK", "You bought " + quantity + " " + item.name + ".");
		});
		server.endpoints.put("app/useitem/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			Item item = items.get(p.get("itemcode"));
			SongServer.Joke joke = server.jokes.get(SongServer.intParam(p, "jokeid"));
			SongServer.World world = server.worlds.get(SongServer.intParam(p, "worldid"));
			String reason = user == null ? "Log in to use an item."
					: item == null ? "No such item."
					: inventory(user.id).getOrDefault(item.code, 0) < 1 ? "You have no " + item.name + " left."
					: (item.type == 2 || item.type == 3) && joke == null ? "Use it on a song."
					: item.type == 4 && world == null ? "Choose the world to cross to."
					: item.type == 4 && WorldEndpoints.instance.refusal(user, world) != null ? world.name + " can't take you now."
					: null;
			if (reason != null) {
				return reply("ERROR", reason);
			}
			inventory(user.id).merge(item.code, -1, Integer::sum);
			Trans t = trans(3, user.id, user.id, item, 1);
			String done;
			if (item.type == 4) {
				user.worldId = world.id;
				done = "You are now in " + world.name + ".";
			} else if (item.type == 1) {
				user.levelScore += 10;
				done = "Your level score rose by 10.";
			} else {
				t.jokeId = joke.id;
				t.targetId = joke.userId;
				if ("XFQ".equals(item.code)) {
					joke.xfqCount++;
					done = "\"" + joke.name + "\" is lifted to the top.";
				} else {
					joke.jkxhCount++;
					t.charm = 1;
					server.users.get(joke.userId).charmScore += t.charm;
					done = "You gave \"" + joke.name + "\" a " + item.name + ".";
				}
			}
			return reply("OK", done);
		});
		server.endpoints.put("app/giveitem/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			Item item = items.get(p.get("itemcode"));
			SongServer.User target = server.users.get(SongServer.intParam(p, "targetuserid"));
			String reason = user == null ? "Log in to give a gift."
					: item == null ? "No such item."
					: target == null || target == user ? "Choose a friend to give it to."
					: inventory(user.id).getOrDefault(item.code, 0) < 1 ? "You have no " + item.name + " left."
					: null;
			if (reason != null) {
				return reply("ERROR", reason);
			}
			inventory(user.id).merge(item.code, -1, Integer::sum);
			inventory(target.id).merge(item.code, 1, Integer::sum);
			trans(4, user.id, target.id, item, 1);
			return reply("OK", "Your " + item.name + " is on its way to " + name(target) + ".");
		});
		server.endpoints.put("app/gettranslist/", p -> records(p, t -> true));
		server.endpoints.put("app/getgiftlist/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			return records(p, t -> t.type == 4 && user != null && t.targetId == user.id);
		});
		server.endpoints.put("app/getjokejkxh/", p -> jokeRecords(p, "JKXH"));
		server.endpoints.put("app/getjokexfq/", p -> jokeRecords(p, "XFQ"));
		server.endpoints.put("app/paycarduploadupyuncallback/", p -> {
			SongServer.User user = server.bySession(p.get("session"));
			String path = String.valueOf(p.get("savepath"));
			if (user == null || !path.startsWith("/paycards/") || !server.files.containsKey(path.substring(1))) {
				return reply("ERROR", user == null ? "Log in to send a card." : "The card photo did not arrive.");
			}
			cards.put(path, user.id);
			return reply("OK", "Your card photo was received. K-coins are added once it has been checked.");
		});
		donateWays.put("Alipay", "Send your donation to the Alipay account named on our website.");
		donateWays.put("Bank transfer", "Ask for the account number by private message.");
		server.endpoints.put("app/getdonateinfo/", p -> {
			JSONArray ways = new JSONArray();
			for (Map.Entry<String, String> way : donateWays.entrySet()) {
				ways.put(new JSONObject().put("name", way.getKey()).put("content", way.getValue()));
			}
			StringBuilder donors = new StringBuilder();
			for (SongServer.User user : server.users.values()) {
				if ("1".equals(user.isDonate)) {
					donors.append(donors.length() == 0 ? "" : ", ").append(name(user));
				}
			}
			return new JSONObject().put("code", "OK").put("donateways", ways).put("donate", donors.toString()).toString();
		});
	}

	void add(Item item, int rgb) throws java.io.IOException {
		items.put(item.code, item);
		BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, 24, 24);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		server.files.put(item.imagePath, png.toByteArray());
	}

	public Map<String, Integer> inventory(int userId) {
		return inventories.computeIfAbsent(userId, id -> new LinkedHashMap<String, Integer>());
	}

	Trans trans(int type, int userId, int targetId, Item item, int quantity) {
		Trans t = new Trans();
		t.type = type;
		t.userId = userId;
		t.targetId = targetId;
		t.item = item;
		t.quantity = quantity;
		t.afterBalance = balances.getOrDefault(userId, 0);
		log.add(t);
		return t;
	}

	static String reply(String code, Object msg) throws Exception {
		return new JSONObject().put("code", code).put("msg", msg).toString();
	}

	JSONObject itemJson(Item item) throws Exception {
		return new JSONObject().put("itemCode", item.code).put("itemName", item.name).put("itemDesc", item.description)
				.put("price", String.valueOf(item.price)).put("itemType", item.type)
				.put("itemImageUrl", server.url() + item.imagePath);
	}

	static String name(SongServer.User user) {
		return user.nickname.isEmpty() ? user.username : user.nickname;
	}

	/** The session user's transactions that pass the filter, newest first; a gift counts for both sides. */
	String records(Map<String, String> p, Predicate<Trans> filter) throws Exception {
		SongServer.User user = server.bySession(p.get("session"));
		if (user == null) {
			return reply("ERROR", "Log in to see your records.");
		}
		return reply("OK", rows(t -> (t.userId == user.id || t.type == 4 && t.targetId == user.id) && filter.test(t)));
	}

	/** Who used the item on the song. */
	String jokeRecords(Map<String, String> p, String code) throws Exception {
		int jokeId = SongServer.intParam(p, "jokeid");
		return reply("OK", rows(t -> t.type == 3 && t.jokeId == jokeId && t.item.code.equals(code)));
	}

	JSONArray rows(Predicate<Trans> filter) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = log.size() - 1; i >= 0; i--) {
			Trans t = log.get(i);
			if (filter.test(t)) {
				rows.put(new JSONObject().put("transType", t.type).put("createTime", t.createTime)
						.put("quantity", t.quantity).put("after_balance", t.afterBalance).put("cost", t.cost)
						.put("price", t.charm).put("itemName", t.item.name).put("itemImageUrl", server.url() + t.item.imagePath)
						.put("fromUserId", t.userId).put("fromNickName", name(server.users.get(t.userId)))
						.put("toUserNickName", name(server.users.get(t.targetId))));
			}
		}
		return rows;
	}
}
