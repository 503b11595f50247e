/*
 * Robolectric tests for the main activity's song and user lists against the fake `server`. Helpers
 * create a new world with one logged-in user, seed songs with a chosen age and listen and
 * favourite counts, and read back the row titles. The tests cover the recent tab, the friends,
 * fortune and charm categories, the rank buttons and sort dialog, footer paging and
 * pull-to-refresh, and the empty-world dialog. They also cover row taps and playback, the
 * administrator context menu, and the start-up checks for version, notice and device report.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;
import com.valteno.toys.util.AudioPlayerManager;
import com.valteno.toys.util.StringCipher;
import com.valteno.toys.util.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

import server.SongServer;

public class ListsTest extends AppTestBase {
	/** A user logged in on this device, alone in a new world. */
	static SongServer.User userInNewWorld() throws Exception {
		SongServer.World world = new SongServer.World();
		// The id is one past the current world count, so a world made here gets its own id and its
		// lists hold only the songs this test seeds.
		world.id = server.worlds.size() + 1;
		world.name = "World " + world.id;
		world.description = "";
		server.worlds.put(world.id, world);
		SongServer.User user = newUser("secret1");
		user.worldId = world.id;
		new UserManager(RuntimeEnvironment.getApplication()).login(user.username, "secret1");
		return user;
	}

	/** A time of today as the lists show it. */
	static String hourMinute(long seconds) {
		// `createTime` is in seconds and `Date` wants milliseconds; the time is formatted in the
		// default zone, as the list formats it.
		return new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(seconds * 1000));
	}

	static SongServer.Joke joke(SongServer.User author, String name, long ageHours, int listens, int favs) {
		// The audio is 3200 zero bytes; the playback test checks the cached file has exactly that
		// length.
		SongServer.Joke joke = server.addJoke(author, name, new byte[3200]);
		// Each hour of age moves the creation time back 3600 seconds, so an age of 2 is 7200
		// seconds older.
		joke.createTime -= ageHours * 3600;
		joke.listenCount = listens;
		joke.favCount = favs;
		return joke;
	}

	/** The titles (song rows) or names (user rows) that the list shows, in order. */
	static String titles(ListView list) {
		android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < rows.getCount(); i++) {
			View view = rows.getView(i, null, list);
			TextView title = view.findViewById(R.id.title);
			// User rows have no `R.id.title`, so their nickname is read instead; entries are
			// joined by spaces, e.g. "Newer Older".
			titles.append(title != null ? title.getText() : ((TextView) view.findViewById(R.id.follower_nickname)).getText()).append(' ');
		}
		return titles.toString().trim();
	}

	static SingSongMainActivity loaded(SingSongMainActivity main, int listId, String expected) throws Exception {
		ListView list = main.findViewById(listId);
		// Loading is asynchronous, so it waits until the adapter exists and the rows match.
		await(() -> list.getAdapter() != null && expected.equals(titles(list)));
		assertEquals(expected, titles(list));
		return main;
	}

	@Test
	public void recentTabListsTheWorldsSongsNewestFirst() throws Exception {
		SongServer.User author = userInNewWorld();
		joke(author, "Older", 2, 0, 0);
		SongServer.Joke newer = joke(author, "Newer", 0, 0, 0);
		// Older is 2 hours old and Newer is 0, so Newer comes first.
		SingSongMainActivity main = loaded(startMain(), R.id.story_list_recent, "Newer Older");
		assertToast(toast(R.string.toast_upload_data_completed));
		assertEquals(1, main.recentPage);
		assertEquals(hourMinute(newer.createTime), main.recentAdapter.getView(0, null, null).<TextView>findViewById(R.id.created_time).getText().toString());
	}

	@Test
	public void categoriesReachTheirLists() throws Exception {
		SongServer.User me = userInNewWorld();
		SongServer.User friend = newUser("secret1"), stranger = newUser("secret1");
		friend.worldId = stranger.worldId = me.worldId;
		friend.nickname = "Friend";
		stranger.nickname = "Stranger";
		me.nickname = "Me";
		joke(friend, "FriendSong", 1, 0, 0);
		joke(stranger, "StrangerSong", 0, 0, 0);
		SingSongMainActivity main = loaded(startMain(), R.id.story_list_recent, "StrangerSong FriendSong");

		main.findViewById(R.id.rBtnFrindsSongs).performClick();
		// `ProgressDialog` is itself an `AlertDialog`, so it is excluded; otherwise a loading
		// spinner would pass as the message dialog.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		assertEquals(4, main.listMode);
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
				.contains(toast(R.string.please_follow_more)));
		// Adds a follow from me to the friend, then reloads: the friends list now holds only
		// FriendSong.
		server.follows.computeIfAbsent(me.id, k -> new java.util.HashSet<>()).add(friend.id);
		main.performLoading();
		loaded(main, R.id.story_list_recent, "FriendSong");

		stranger.wealth = 50;
		friend.wealth = 10;
		main.findViewById(R.id.rBtnFortune).performClick();
		// Wealth 50 and 10 rank ahead of me, as my wealth was never set.
		loaded(main, R.id.story_list_recent, "Stranger Friend Me");
		friend.charmScore = 9;
		stranger.charmScore = 3;
		main.findViewById(R.id.rBtnCharm).performClick();
		loaded(main, R.id.story_list_recent, "Friend Stranger Me");
	}

	@Test
	public void ranksAndTheSortDialogReachTheirLists() throws Exception {
		SongServer.User author = userInNewWorld();
		// Ages 50, 30, 0, 0 and 800 hours set which time windows each song falls in: the 8- and
		// 24-hour lists hold only Fresh and Loved, 48 hours adds Day, 72 hours and a week add Old,
		// and Total adds Ancient.
		joke(author, "Old", 50, 100, 0);
		joke(author, "Day", 30, 50, 0);
		joke(author, "Fresh", 0, 10, 0);
		joke(author, "Loved", 0, 0, 5);
		joke(author, "Ancient", 800, 1000, 1);
		SingSongMainActivity main = startMain();
		// Tab 1 shows its list in `R.id.story_list`, not the recent list.
		main.tabHost.setCurrentTab(1);
		loaded(main, R.id.story_list, "Loved Fresh");
		// Each entry is a button id, the `rankType` it sets, and the titles expected afterward.
		Object[][] ranks = { { R.id.rBtnRank48H, 1, "Day Loved Fresh" }, { R.id.rBtnRank72H, 2, "Old Day Loved Fresh" },
				{ R.id.rBtnRank1Week, 3, "Old Day Loved Fresh" }, { R.id.rBtnRankTotal, 4, "Ancient Old Day Loved Fresh" },
				{ R.id.rBtnRankFav, 5, "Loved Ancient Old Day Fresh" }, { R.id.rBtnRank8H, 7, "Loved Fresh" },
				{ R.id.rBtnActivity, 10, "Ancient Old Day Loved Fresh" }, { R.id.rBtnRank24H, 0, "Loved Fresh" } };
		for (Object[] rank : ranks) {
			main.findViewById((Integer) rank[0]).performClick();
			assertEquals(rank[1], main.rankType);
			loaded(main, R.id.story_list, (String) rank[2]);
		}
		main.findViewById(R.id.sort_button).performClick();
		AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
		// The fourth sort entry sets `rankType` 8, which shows the same four songs as the 72-hour
		// list.
		shadowOf(sort).clickOnItem(3);
		assertEquals(8, main.rankType);
		loaded(main, R.id.story_list, "Old Day Loved Fresh");
	}

	@Test
	public void pagesLoadFromTheFooterUntilThereAreNoMore() throws Exception {
		SongServer.User author = userInNewWorld();
		for (int i = 0; i < 30; i++) {
			// S0 is 30 hours old and S29 is 1 hour old, so the newest song comes first.
			joke(author, "S" + i, 30 - i, 0, 0);
		}
		SingSongMainActivity main = startMain();
		RefreshListView list = main.findViewById(R.id.story_list_recent);
		await(() -> main.recentAdapter != null);
		// A page is 25 rows; the footer loads the remaining 5 for a total of 30, on page 2.
		assertEquals(25, main.recentAdapter.getCount());
		main.footerView.performClick();
		await(() -> main.recentAdapter.getCount() == 30);
		assertEquals(2, main.recentPage);
		ShadowToast.reset();
		main.footerView.performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_upload_no_more_jokes));

		// Pulling the list down reloads page 1.
		joke(author, "Newest", 0, 0, 0);
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The drag from y 10 to y 400 within 300 ms is what the list treats as a pull.
		list.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
		// During the reload the list can be briefly empty; that counts as not done yet instead of
		// failing on `get(0)`.
		await(() -> "Newest".equals(main.recentAdapter.getJokes().isEmpty() ? "" : ((HashMap) main.recentAdapter.getJokes().get(0)).get("jokeName")));
		assertEquals(1, main.recentPage);
		// After the refresh only page 1 (25 of 31 songs) remains, and the page counter is back at
		// 1.
		assertEquals(25, main.recentAdapter.getCount());
	}

	@Test
	public void anEmptyWorldSaysSo() throws Exception {
		userInNewWorld();
		SingSongMainActivity main = startMain();
		// With no songs in the world, a message dialog is expected after the progress dialog.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
		assertEquals(toast(R.string.dialog_user_no_songs_in_this_world_message),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void tappingASongOpensItsCommentsAndTheAvatarItsAuthor() throws Exception {
		SongServer.User author = userInNewWorld();
		SongServer.Joke song = joke(author, "Tapped", 0, 7, 0);
		SingSongMainActivity main = loaded(startMain(), R.id.story_list_recent, "Tapped");
		ListView list = main.findViewById(R.id.story_list_recent);
		View row = main.recentAdapter.getView(0, null, list);
		// Click position 1 is wrapped row 0, after the header.
		list.performItemClick(row, 1, 0);
		Intent comments = shadowOf(main).getNextStartedActivity();
		assertEquals(CommentViewActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(String.valueOf(song.id), comments.getStringExtra("jokeId"));
		assertEquals("Tapped", comments.getStringExtra("jokeName"));
		assertEquals("7", comments.getStringExtra("listenCount"));
		assertEquals(author.id, comments.getIntExtra("userId", 0));
		// The file URL travels encrypted; decrypting it must give the server URL plus the song's
		// audio path.
		assertEquals(server.url() + song.audioPath, StringCipher.decrypt(comments.getStringExtra("fileUrl")));

		row.findViewById(R.id.profile_icon).performClick();
		Intent profile = shadowOf(main).getNextStartedActivity();
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(author.id, profile.getIntExtra("userId", 0));
	}

	@Test
	public void aUserRowOpensThatProfile() throws Exception {
		SongServer.User me = userInNewWorld();
		me.nickname = "Solo";
		SingSongMainActivity main = startMain();
		main.findViewById(R.id.rBtnCharm).performClick();
		loaded(main, R.id.story_list_recent, "Solo");
		ListView list = main.findViewById(R.id.story_list_recent);
		// The view is null, so the profile must come from the position alone.
		list.performItemClick(null, 1, 0);
		Intent profile = shadowOf(main).getNextStartedActivity();
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(me.id, profile.getIntExtra("userId", 0));
	}

	@Test
	public void playASongInTheListAndStopIt() throws Exception {
		SongServer.User author = userInNewWorld();
		SongServer.Joke song = joke(author, "Played", 0, 0, 0);
		SingSongMainActivity main = loaded(startMain(), R.id.story_list_recent, "Played");
		// Playback reads a local cached copy; registering media info with a 2000 ms duration lets
		// the shadow media player prepare that source.
		String cached = AudioPathUtil.buildLocalPath(server.url() + song.audioPath, (byte) 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached), new ShadowMediaPlayer.MediaInfo(2000, 0));
		View row = main.recentAdapter.getView(0, null, main.findViewById(R.id.story_list_recent));
		row.findViewById(R.id.player_image).performClick();
		AudioPlayerManager player = AudioPlayerManager.getInstance();
		// Waits for playback and for the server to count one listen.
		await(() -> player.player != null && player.player.isPlaying() && song.listenCount == 1);
		assertTrue(new File(cached).length() == 3200);
		assertTrue(player.player.isPlaying());
		assertEquals(1, song.listenCount);

		// A second tap on the same icon stops playback.
		row.findViewById(R.id.player_image).performClick();
		assertFalse(player.isPlaying());
	}

	/** The menu item as a long press on list position 1 gives it. */
	static void onRow(MenuItemImpl item, int position) {
		// A context menu built outside a real long press has no menu info, so the row's
		// `AdapterContextMenuInfo` is set by reflection.
		ReflectionHelpers.callInstanceMethod(item, "setMenuInfo", ReflectionHelpers.ClassParameter.from(
				android.view.ContextMenu.ContextMenuInfo.class, new android.widget.AdapterView.AdapterContextMenuInfo(null, position, 0)));
	}

	@Test
	public void administratorsDeleteSongsAndBanDevices() throws Exception {
		SongServer.User admin = userInNewWorld();
		SongServer.Joke song = joke(admin, "Spam", 0, 0, 0);
		song.deviceId = "AG_spammer";
		SingSongMainActivity main = loaded(startMain(), R.id.story_list_recent, "Spam");
		ListView list = main.findViewById(R.id.story_list_recent);
		ContextMenuBuilder menu = new ContextMenuBuilder(main);
		list.createContextMenu(menu);
		// An ordinary user gets no context menu items.
		assertEquals(0, menu.size());

		admin.vip = 100;
		// VIP is set both on the server user and in the saved login preferences, and
		// `updateLoginState` makes the activity re-read it, so three items appear.
		main.getSharedPreferences("loginUser", 0).edit().putInt("vip", 100).commit();
		main.updateLoginState(1);
		menu = new ContextMenuBuilder(main);
		list.createContextMenu(menu);
		assertEquals(3, menu.size());

		MenuItemImpl ban = (MenuItemImpl) menu.findItem(SingSongMainActivity.MENU_BAN);
		onRow(ban, 1);
		main.onContextItemSelected(ban);
		// A ban sends the device id recorded on the song, not the user id.
		await(() -> server.bannedDevices.contains("AG_spammer"));
		assertToast("Device banned.");

		MenuItemImpl delete = (MenuItemImpl) menu.findItem(SingSongMainActivity.MENU_DELETE);
		onRow(delete, 1);
		main.onContextItemSelected(delete);
		// Deleting removes the row from the adapter and the song from the server.
		await(() -> main.recentAdapter.getCount() == 0);
		assertFalse(server.jokes.containsKey(song.id));
		assertToast("Deleted.");
	}

	@Test
	public void startUpWarnsOfAnOldVersionShowsTheNoticeAndReportsTheDevice() throws Exception {
		// A minimum version of 99 triggers the outdated-version toast. The notice JSON is what the
		// start-up dialog shows.
		server.minVersion = 99;
		server.notice = new org.json.JSONObject().put("notice", "Concert tonight").put("url", "")
				.put("deadline", 0).put("openInBrowser", "1");
		try {
			SingSongMainActivity main = startMain();
			await(() -> ShadowToast.showedToast(toast(R.string.text_version_invalid)));
			assertTrue(ShadowToast.showedToast(toast(R.string.text_version_invalid)));
			await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
					&& "Concert tonight".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
			// The app records in its "notice" preferences that the notice was shown.
			assertTrue(main.getSharedPreferences("notice", 0).getBoolean("show", false));
			String device = com.valteno.toys.util.DeviceIdHelper.getDeviceId(main);
			await(() -> server.devices.containsKey(device));
			// The devices map is read while holding the server's monitor, so the read is ordered
			// with updates made under the same lock.
			synchronized (server) {
				assertTrue(server.devices.get(device).startsWith("Let's Sing "));
			}
		} finally {
			// These are shared server fields, reset in `finally` so later tests start without the
			// version check or notice.
			server.minVersion = 0;
			server.notice = null;
		}
	}
}
