/*
 * Robolectric tests for the song-list screens: my songs, favourites, search, a user's songs, who
 * favourited a song, and recommendations. Each test seeds users, songs, favourites and comments
 * straight into the in-process server's state and then opens a screen by clicking a main-screen
 * button or by building it from an Intent. Helpers poll with await for the asynchronous loads.
 * Other helpers play a long press through a context menu and a pull-down gesture. Each test checks
 * both the views and the server's maps afterwards.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static com.valteno.toys.singsong.ListsTest.joke;
import static com.valteno.toys.singsong.ListsTest.onRow;
import static com.valteno.toys.singsong.ListsTest.titles;
import static com.valteno.toys.singsong.ListsTest.userInNewWorld;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;
import com.valteno.toys.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

import server.ListEndpoints;
import server.SongServer;

public class SongListsTest extends AppTestBase {
	/** The screen that a main-screen button opens. */
	static <T extends Activity> T openFromMain(SingSongMainActivity main, int button, Class<T> screen) {
		// The click records the started Intent in Robolectric's shadow, and the next line takes
		// that Intent to build the screen, so the button must start the expected screen.
		main.findViewById(button).performClick();
		// setup() drives the Activity through create, start, post-create, resume and visible, so
		// its views exist when this returns.
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * The caller's Intent and extras are reused and pointed at the screen, with
	 * SingSongMainActivity.instance as the context. A main screen must already be started, and
	 * each caller does this with startMain first.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent extras) {
		return Robolectric.buildActivity(screen, extras.setClass(SingSongMainActivity.instance, screen)).setup().get();
	}

	static void shows(SongListActivity screen, String titles) throws Exception {
		// The list loads asynchronously, so the adapter can still be null when polling starts.
		Callable<Boolean> shown = () -> screen.listView.getAdapter() != null && titles.equals(titles(screen.listView));
		await(shown);
		// Asserting again after the wait gives a failure that shows both the expected and the
		// actual titles if the wait ends without a match.
		assertEquals(titles, titles(screen.listView));
	}

	static MenuItemImpl longPress(Activity screen, ListView list, int itemId) {
		// createContextMenu fills a ContextMenuBuilder with the same items a long press would
		// show, without a real touch.
		ContextMenuBuilder menu = new ContextMenuBuilder(screen);
		list.createContextMenu(menu);
		MenuItemImpl item = (MenuItemImpl) menu.findItem(itemId);
		// onRow is given position 1, which in these tests targets the first song row, for example
		// S26 in the paged list of my songs.
		onRow(item, 1);
		// Toasts are cleared before the selection, so a later assertToast or toast count reflects
		// only this action.
		ShadowToast.reset();
		screen.onContextItemSelected(item);
		return item;
	}

	static void pullDown(ListView list) {
		// Both events share one down time. The up event comes 300 ms later and 390 pixels lower (y
		// goes from 10 to 400), a downward drag with no move events in between.
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	@Test
	public void mySongsPageAppendRefreshAndDelete() throws Exception {
		SongServer.User me = userInNewWorld();
		// 27 songs make one full page of 25 plus 2 more. The third argument to joke runs from 30
		// for S0 down to 4 for S26, and the list shows S26 first.
		SongServer.Joke[] songs = new SongServer.Joke[27];
		for (int i = 0; i < songs.length; i++) {
			songs[i] = joke(me, "S" + i, 30 - i, 0, 0);
		}
		MySongListActivity mine = openFromMain(startMain(), R.id.my_songs_button, MySongListActivity.class);
		await(() -> mine.listAdapter != null);
		assertEquals(25, mine.listAdapter.getCount());
		assertEquals(toast(R.string.my_songs_list_title), ((TextView) mine.findViewById(R.id.title_bar)).getText().toString());

		// The footer loads page 2, which appends the last 2 songs, so the list holds all 27 from
		// S26 down to S0.
		mine.footerView.performClick();
		await(() -> mine.listAdapter.getCount() == 27);
		assertEquals("S26", mine.dataList.get(0).get("jokeName"));
		assertEquals("S0", mine.dataList.get(26).get("jokeName"));
		assertEquals(2, mine.pageNumber);

		// Pulling down reloads from the first page, which drops the list back to 25 rows and page
		// 1.
		pullDown(mine.listView);
		await(() -> mine.listAdapter.getCount() == 25);
		assertEquals(1, mine.pageNumber);

		// Removing the first row deletes S26 (songs[26]) on the server, so S25 becomes the first
		// of 24 rows.
		longPress(mine, mine.listView, MySongListActivity.MENU_REMOVE);
		await(() -> mine.listAdapter.getCount() == 24);
		assertFalse(server.jokes.containsKey(songs[26].id));
		assertToast("Deleted.");
		assertEquals("S25", mine.dataList.get(0).get("jokeName"));
	}

	@Test
	public void noSongsOfMineInThisWorldSaysSo() throws Exception {
		// The only song in this world belongs to another user, so my list has nothing to show.
		SongServer.User me = userInNewWorld(), other = newUser("secret1");
		other.worldId = me.worldId;
		joke(other, "Theirs", 0, 0, 0);
		MySongListActivity mine = openFromMain(startMain(), R.id.my_songs_button, MySongListActivity.class);
		// ProgressDialog extends AlertDialog, so a loading spinner is excluded and the wait
		// catches only the message alert.
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		assertEquals(toast(R.string.dialog_user_no_songs_in_this_world_message),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(null, mine.listAdapter);
	}

	@Test
	public void favouriteFromARowThenListAndRemoveIt() throws Exception {
		SongServer.User me = userInNewWorld(), author = newUser("secret1");
		author.worldId = me.worldId;
		SongServer.Joke song = joke(author, "Loved", 0, 0, 0);
		SingSongMainActivity main = ListsTest.loaded(startMain(), R.id.story_list_recent, "Loved");
		// A row view built from the adapter carries the same click handlers as a row on screen.
		View row = main.recentAdapter.getView(0, null, main.findViewById(R.id.story_list_recent));
		ShadowToast.reset();
		// The first tap favours the song. The second tap on the same row gets the already-added
		// message and leaves favCount at 1.
		row.findViewById(R.id.fav_num).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.fav_success));
		ShadowToast.reset();
		row.findViewById(R.id.fav_num).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.has_added));
		assertEquals(1, song.favCount);

		MyFavSongListActivity favs = openFromMain(main, R.id.my_favs_button, MyFavSongListActivity.class);
		shows(favs, "Loved");
		// Menu item 3 of the favourites list removes the favourite. The song's count returns to 0
		// and my favourites set empties.
		longPress(favs, favs.listView, 3);
		await(() -> favs.dataList.isEmpty());
		assertToast(toast(R.string.fav_delete_success));
		assertEquals(0, song.favCount);
		assertTrue(ListEndpoints.instance.favourites.get(me.id).isEmpty());
	}

	@Test
	public void deleteAndRemoveAreRefusedWhenLoggedOut() throws Exception {
		SongServer.User me = userInNewWorld();
		SongServer.Joke song = joke(me, "Kept", 0, 0, 0);
		// The song goes into my favourites directly on the server, so both lists have one row
		// before logging out.
		ListEndpoints.instance.favourites.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(song.id);
		SingSongMainActivity main = startMain();
		MySongListActivity mine = openFromMain(main, R.id.my_songs_button, MySongListActivity.class);
		shows(mine, "Kept");
		MyFavSongListActivity favs = openFromMain(main, R.id.my_favs_button, MyFavSongListActivity.class);
		shows(favs, "Kept");
		// Logging out after both screens have loaded leaves their rows in place, so the actions
		// below run without a login.
		new UserManager(main).logout();

		// The delete reaches the server, which refuses it with its own message and keeps the song.
		longPress(mine, mine.listView, MySongListActivity.MENU_REMOVE);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast("Only its singer may delete a song.");
		assertEquals(1, mine.dataList.size());
		assertTrue(server.jokes.containsKey(song.id));

		// Removing a favourite while logged out changes nothing. Idling the main looper runs any
		// posted work before the checks.
		longPress(favs, favs.listView, 3);
		ShadowLooper.idleMainLooper();
		assertEquals(1, favs.dataList.size());
		assertTrue(ListEndpoints.instance.favourites.get(me.id).contains(song.id));
		// Tapping a row's favourite count while logged out is refused on the device at once, so no
		// wait is needed.
		favs.listAdapter.getView(0, null, favs.listView).findViewById(R.id.fav_num).performClick();
		assertToast(toast(R.string.must_login));
	}

	@Test
	public void searchPagesAndHidesTheKeyboard() throws Exception {
		SongServer.User me = userInNewWorld();
		// The songs are all named "Song i", so the search text " moon ", with spaces and in lower
		// case, can only match this nickname.
		me.nickname = "Moonwalker";
		for (int i = 0; i < 27; i++) {
			joke(me, "Song " + i, 30 - i, 0, 0);
		}
		SingSongMainActivity main = startMain();
		SearchSongsListActivity search = openFromMain(main, R.id.search_button, SearchSongsListActivity.class);
		EditText condition = search.findViewById(R.id.search_condition);
		InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first, so the assertion below proves that the search click hides
		// it.
		keyboard.showSoftInput(condition, 0);
		condition.setText(" moon ");
		search.findViewById(R.id.btnSearch).performClick();
		// This is checked right after the click and before the results are awaited.
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		await(() -> search.listAdapter != null);
		// Search results page the same way as my songs: 25 at first, then 27 after the footer
		// click.
		assertEquals(25, search.listAdapter.getCount());
		search.footerView.performClick();
		await(() -> search.listAdapter.getCount() == 27);
		assertEquals("Song 26", search.dataList.get(0).get("jokeName"));

		// A row opens its comments, its avatar the singer's profile.
		View row = search.listAdapter.getView(0, null, search.listView);
		// Position 1 is the first row. The started Intent names the comment screen and carries the
		// song's name.
		search.listView.performItemClick(row, 1, 0);
		Intent comments = shadowOf(search).getNextStartedActivity();
		assertEquals(CommentViewActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("Song 26", comments.getStringExtra("jokeName"));
		// The avatar in the same row starts a profile screen with the singer's id.
		row.findViewById(R.id.profile_icon).performClick();
		assertEquals(me.id, shadowOf(search).getNextStartedActivity().getIntExtra("userId", 0));
	}

	@Test
	public void searchWithNoResultSaysNoMore() throws Exception {
		userInNewWorld();
		SearchSongsListActivity search = openFromMain(startMain(), R.id.search_button, SearchSongsListActivity.class);
		((EditText) search.findViewById(R.id.search_condition)).setText("nothing like it");
		ShadowToast.reset();
		// A search that finds nothing shows the no-more toast and never sets an adapter.
		search.findViewById(R.id.btnSearch).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_upload_no_more_jokes));
		assertEquals(null, search.listAdapter);
	}

	@Test
	public void aUsersSongsWithTheAdministratorsMenuAndTheSongsICommentedOn() throws Exception {
		SongServer.User admin = userInNewWorld(), author = newUser("secret1");
		author.worldId = admin.worldId;
		SongServer.Joke first = joke(author, "B1", 1, 0, 0), second = joke(author, "B2", 0, 0, 0);
		// Only the second song has a device id, the one the ban below must reach.
		second.deviceId = "AG_bob";
		admin.vip = 100;
		// vip 100 is set on the server user and also stored in the loginUser preferences on the
		// device.
		startMain().getSharedPreferences("loginUser", 0).edit().putInt("vip", 100).commit();
		UserJokeListActivity songs = open(UserJokeListActivity.class, new Intent().putExtra("userId", author.id).putExtra("nickName", "Bob"));
		// B1 has third argument 1 and B2 has 0. The list shows B2 first, which is the row the long
		// presses below act on.
		shows(songs, "B2 B1");
		assertEquals("Bob" + toast(R.string.user_joke_title), ((TextView) songs.findViewById(R.id.title_bar)).getText().toString());

		// Banning acts on the first row, B2, whose device id then lands in the server's banned
		// set. The set is cleared once the ban is seen.
		longPress(songs, songs.listView, UserJokeListActivity.MENU_BAN_DEVICE);
		await(() -> server.bannedDevices.contains("AG_bob"));
		server.bannedDevices.clear();
		// Deleting the same first row removes B2 and leaves B1.
		longPress(songs, songs.listView, UserJokeListActivity.MENU_DELETE);
		await(() -> songs.dataList.size() == 1);
		assertFalse(server.jokes.containsKey(second.id));
		assertToast("Deleted.");

		// Marking B1 as commented on by the administrator makes it the only song in the list
		// opened with fromWhere 2.
		ListEndpoints.instance.comments.computeIfAbsent(first.id, k -> new LinkedHashSet<>()).add(admin.id);
		UserJokeListActivity commented = open(UserJokeListActivity.class, new Intent().putExtra("fromWhere", 2));
		shows(commented, "B1");
		assertEquals(toast(R.string.my_comment_songs_title), ((TextView) commented.findViewById(R.id.title_bar)).getText().toString());
	}

	@Test
	public void theAdministratorsItemsAreAbsentForANormalUser() throws Exception {
		SongServer.User me = userInNewWorld();
		joke(me, "Mine", 0, 0, 0);
		startMain();
		UserJokeListActivity songs = open(UserJokeListActivity.class, new Intent().putExtra("userId", me.id));
		shows(songs, "Mine");
		// For a user without vip the context menu has no items at all.
		ContextMenuBuilder menu = new ContextMenuBuilder(songs);
		songs.listView.createContextMenu(menu);
		assertEquals(0, menu.size());
	}

	@Test
	public void whoFavouritedASongFollowAndUnfollowOnTheTappedRowAndOpenAProfile() throws Exception {
		SongServer.User me = userInNewWorld(), ann = newUser("secret1"), ben = newUser("secret1");
		ann.nickname = "Ann";
		ben.nickname = "Ben";
		SongServer.Joke song = joke(me, "Popular", 0, 0, 0);
		for (SongServer.User fan : new SongServer.User[] { ann, ben }) {
			// Both fans favourite the song, Ann then Ben, which is the order the list shows.
			ListEndpoints.instance.favourites.computeIfAbsent(fan.id, k -> new LinkedHashSet<>()).add(song.id);
		}
		startMain();
		SevralHistoryListActivity history = open(SevralHistoryListActivity.class,
				new Intent().putExtra("story_kind", "FAV").putExtra("story_id", "" + song.id));
		ListView list = history.findViewById(R.id.item_list);
		await(() -> list.getAdapter() != null);
		assertEquals("Ann Ben", titles(list));
		assertEquals(toast(R.string.do_more_action_fav), ((TextView) history.findViewById(R.id.title_bar)).getText().toString());

		// Building separate rows for Ann and Ben shows that a follow changes only the tapped row.
		View annRow = history.storyAdapter.getView(0, null, list), benRow = history.storyAdapter.getView(1, null, list);
		ShadowToast.reset();
		annRow.findViewById(R.id.follow_area).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_follow_success));
		assertTrue(server.follows.get(me.id).contains(ann.id));
		assertEquals(View.VISIBLE, annRow.findViewById(R.id.unfollow_area).getVisibility());
		// Ben's row still offers a follow after Ann's row has switched to unfollow.
		assertEquals(View.VISIBLE, benRow.findViewById(R.id.follow_area).getVisibility());
		ShadowToast.reset();
		annRow.findViewById(R.id.unfollow_area).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertFalse(server.follows.get(me.id).contains(ann.id));
		assertEquals(View.VISIBLE, annRow.findViewById(R.id.follow_area).getVisibility());

		// Position 2 is Ben, the second row, so the first row sits at position 1. The click starts
		// a profile for Ben's id.
		list.performItemClick(null, 2, 0);
		Intent profile = shadowOf(history).getNextStartedActivity();
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(ben.id, profile.getIntExtra("userId", 0));
	}

	@Test
	public void playASongOfAListAndStopIt() throws Exception {
		SongServer.User me = userInNewWorld();
		SongServer.Joke song = joke(me, "Played", 0, 0, 0);
		MySongListActivity mine = openFromMain(startMain(), R.id.my_songs_button, MySongListActivity.class);
		shows(mine, "Played");
		// The player reads the song from a local path built from the server URL and the song's
		// audio path.
		String cached = AudioPathUtil.buildLocalPath(server.url() + song.audioPath, (byte) 0);
		// ShadowMediaPlayer needs media info for a data source before it can play it. Here the
		// info is 2000 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached), new ShadowMediaPlayer.MediaInfo(2000, 0));
		View row = mine.listAdapter.getView(0, null, mine.listView);
		row.findViewById(R.id.player_image).performClick();
		// Playing also records a listen, so the song's count reaches 1 and its listeners include
		// me.
		await(() -> mine.mediaPlayer != null && mine.mediaPlayer.isPlaying() && song.listenCount == 1);
		assertEquals(1, SongListActivity.playState);
		assertTrue(ListEndpoints.instance.listens.get(song.id).contains(me.id));
		// Advancing the main looper's clock by 600 ms lets the posted progress updates run.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		// The progress bar's value is read through its private field named progress.
		await(() -> (Integer) ReflectionHelpers.getField(mine.currentProgressBar, "progress") > 0);
		assertTrue((Integer) ReflectionHelpers.getField(mine.currentProgressBar, "progress") > 0);

		// Tapping the same image again stops playback and sets playState back to 0.
		row.findViewById(R.id.player_image).performClick();
		assertEquals(0, SongListActivity.playState);
		assertFalse(mine.mediaPlayer.isPlaying());
	}

	@Test
	public void recommendationsLayTheirRowsSideBySide() throws Exception {
		// The screen is built without an Intent and without a started main screen.
		RecommendationActivity screen = Robolectric.buildActivity(RecommendationActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		for (int id : new int[] { R.id.listview, R.id.listview2, R.id.listview3 }) {
			ViewGroup list = screen.findViewById(id);
			// Each of the three lists holds three children. The second child starts at or right of
			// the first child's right edge, and the first child is wider than 0, so the rows lie
			// side by side.
			assertEquals(3, list.getChildCount());
			assertTrue(list.getChildAt(1).getLeft() >= list.getChildAt(0).getRight() && list.getChildAt(0).getWidth() > 0);
		}
	}
}
