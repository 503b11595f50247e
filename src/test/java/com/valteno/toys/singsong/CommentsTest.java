/*
 * Robolectric tests of the joke page, CommentViewActivity, against the server replacement. They
 * cover showing the joke and its paged comments, playing the joke and voice comments, and posting
 * text and recorded voice replies. They also cover the more menu, the report dialogs, the tools,
 * the like button and the profile links. Comments are put straight into CommentEndpoints by
 * comment(), while the page is opened from its row in the main list, so it gets the intent the app
 * builds. Tests wait with await for replies and check the outcome both in the views and in the
 * server's records.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;
import com.valteno.toys.util.AudioPathUtil;
import com.valteno.toys.util.AudioPlayerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.CommentEndpoints;
import server.SongServer;
import server.StoreEndpoints;

public class CommentsTest extends AppTestBase {
	static CommentEndpoints comments() {
		return CommentEndpoints.instance;
	}

	/** A comment stored in the server: type "1" with its text, or "0" with a stored voice. */
	static CommentEndpoints.Comment comment(SongServer.Joke joke, SongServer.User by, String type, String text, int parent) {
		CommentEndpoints.Comment c = new CommentEndpoints.Comment();
		// Each id is 1000 above the largest stored one, so it never reuses an id; an empty store
		// gives 1000, the next comment 2000.
		c.id = comments().comments.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1000;
		c.jokeId = joke.id;
		c.parentId = parent;
		c.userId = by.id;
		c.type = type;
		// Only text comments carry content. Their fileUrl holds the text as well, while a voice
		// comment's fileUrl points to a 1600-byte file the server serves.
		c.content = "1".equals(type) ? text : "";
		c.color = 2;
		if ("0".equals(type)) {
			server.files.put("comments/v" + c.id + ".amr", new byte[1600]);
			c.fileUrl = server.url() + "comments/v" + c.id + ".amr";
		} else {
			c.fileUrl = text;
		}
		comments().comments.put(c.id, c);
		return c;
	}

	/** The joke's page, opened from its row in the main list as a person opens it, with its first page loaded. */
	static CommentViewActivity open(SongServer.Joke song) throws Exception {
		// ListsTest.loaded waits until the song shows in the recent list. Position 1 is the first
		// row after the list's header.
		SingSongMainActivity main = ListsTest.loaded(startMain(), R.id.story_list_recent, song.name);
		ListView list = main.findViewById(R.id.story_list_recent);
		list.performItemClick(main.recentAdapter.getView(0, null, list), 1, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Toasts are reset so the wait ends at the first toast the page shows after opening.
		ShadowToast.reset();
		CommentViewActivity page = Robolectric.buildActivity(CommentViewActivity.class, intent).setup().get();
		await(() -> ShadowToast.shownToastCount() > 0);
		return page;
	}

	/** Another user, logged in on this device, in the author's world. */
	static SongServer.User loggedIn(SongServer.User author) throws Exception {
		// A new user is put in the author's world and logged in on this device through
		// UserManager, so actions on the page come from someone other than the author.
		SongServer.User user = newUser("secret1");
		user.worldId = author.worldId;
		new UserManager(RuntimeEnvironment.getApplication()).login(user.username, "secret1");
		return user;
	}

	static ListAdapter rows(CommentViewActivity page) {
		ListView list = page.findViewById(R.id.comment_list);
		// The list has extra views around its rows, so rows are read from the wrapped adapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void pageShowsTheJokeAndItsComments() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Evening song", 0, 4, 2);
		// 26 comments: the first page holds 25, which leaves one for the next page.
		for (int i = 1; i <= 26; i++) {
			comment(song, author, "1", "Comment " + i, 0);
		}
		// The last comment gets a fixed creation time in seconds, to check the date format on the
		// second page.
		last(song).createTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-05 10:20:30").getTime() / 1000;
		CommentViewActivity page = open(song);
		assertEquals("Evening song", text(page, R.id.title_bar).getText().toString());
		assertEquals("4", text(page, R.id.heartNum).getText().toString());
		// Clicking the title opens a dialog with the full title.
		page.findViewById(R.id.title_bar).performClick();
		assertEquals("Evening song", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_full)).getText().toString());
		assertEquals(25, rows(page).getCount());
		View first = rows(page).getView(0, null, null);
		assertEquals("Comment 1", text(first, R.id.comment_content));
		// Floors count from 1 in list order, followed by the floor unit text.
		assertEquals("1" + toast(R.string.floor_unit), text(first, R.id.floor));

		ListView list = page.findViewById(R.id.comment_list);
		// The list's last view, past the rows, loads the next page when clicked.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		await(() -> rows(page).getCount() == 26);
		assertEquals("Comment 26", text(rows(page).getView(25, null, null), R.id.comment_content));
		// The year shows with two digits: 2020-01-05 10:20:30 appears as 20-01-05 10:20:30.
		assertEquals("20-01-05 10:20:30", text(rows(page).getView(25, null, null), R.id.created_time));
	}


	static CommentEndpoints.Comment last(SongServer.Joke song) {
		// reduce keeps the last comment of this joke in the map's iteration order, or null if it
		// has none.
		return comments().comments.values().stream().filter(c -> c.jokeId == song.id).reduce((a, b) -> b).orElse(null);
	}

	/**
	 * Clicks a button that opens a list dialog and picks an item; idling lets the item's action
	 * run before returning.
	 */
	static AlertDialog chooseIn(View button, int item) {
		button.performClick();
		AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(chooser).clickOnItem(item);
		ShadowLooper.idleMainLooper();
		return chooser;
	}

	@Test
	public void jokeAndVoiceCommentsPlayAndTextCommentsShowInTheirColour() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Played page", 0, 0, 0);
		CommentEndpoints.Comment voice = comment(song, author, "0", null, 0);
		comment(song, author, "1", "Nice", 0);
		// gone loses its file on the server, so downloading it fails.
		CommentEndpoints.Comment gone = comment(song, author, "0", null, 0);
		server.files.remove("comments/v" + gone.id + ".amr");
		CommentEndpoints.Comment broken = comment(song, author, "0", null, 0);
		CommentViewActivity page = open(song);
		// The joke's audio gets a 2-second length under the local path the player uses for it. The
		// broken comment's file is made to throw IOException when the player loads it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioPathUtil.buildLocalPath(server.url() + song.audioPath, (byte) 0)),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		ShadowMediaPlayer.addException(DataSource.toDataSource(AudioPathUtil.buildLocalPath(broken.fileUrl, (byte) 0)), new IOException("corrupt"));
		page.findViewById(R.id.player_image).performClick();
		AudioPlayerManager player = AudioPlayerManager.getInstance();
		// Playing the joke counts one listen on the server.
		await(() -> player.player != null && player.player.isPlaying() && song.listenCount == 1);
		assertEquals(1, song.listenCount);
		// A second click on the same button stops playback.
		page.findViewById(R.id.player_image).performClick();
		assertFalse(player.isPlaying());

		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioPathUtil.buildLocalPath(voice.fileUrl, (byte) 0)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Row 0 is the first voice comment; its player button plays the comment's own file.
		rows(page).getView(0, null, null).findViewById(R.id.player_image).performClick();
		await(() -> player.player != null && player.player.isPlaying());
		assertTrue(player.isPlayingUrl(voice.fileUrl));
		View text = rows(page).getView(1, null, null);
		assertEquals("Nice", text(text, R.id.comment_content));
		// The text comment is drawn in AppConfig.colors[2], the colour comment() stores, and hides
		// its player.
		assertEquals(AppConfig.colors[2], ((TextView) text.findViewById(R.id.comment_content)).getCurrentTextColor());
		assertEquals(View.GONE, text.findViewById(R.id.player_image).getVisibility());
		// The text comment's row, now holding the voice comment, shows its player.
		java.util.Collections.swap(page.commentItems, 0, 1);
		// getView rebuilds the row from commentItems, so the player's visibility follows the item
		// now at that position.
		assertEquals(View.VISIBLE, rows(page).getView(1, null, null).findViewById(R.id.player_image).getVisibility());
		player.stop();

		// A voice that can't be downloaded or played leaves its button on Play, and nothing plays.
		for (int row = 2; row <= 3; row++) {
			// Rows 2 and 3 hold gone, whose file is missing, and broken, whose file fails to load.
			ImageView button = rows(page).getView(row, null, null).findViewById(R.id.player_image);
			button.performClick();
			// Waits until the player's status is no longer 2, then checks that the button is back
			// on Play.
			await(() -> AudioPlayerManager.status != 2);
			assertFalse(player.isPlaying());
			assertEquals(R.drawable.audio_play_button, shadowOf(button.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void textCommentIsPostedAndShowsAfterARefresh() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Talked about", 0, 0, 0);
		CommentViewActivity page = open(song);
		// A joke without comments shows the no-comment toast on opening.
		assertToast(toast(R.string.no_comment));
		page.findViewById(R.id.to_send_note_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.reply_content)).setText("  ");
		dialog.findViewById(R.id.left_button).performClick();
		// Blank text is refused with a toast, and the dialog stays open.
		assertToast(toast(R.string.toast_reply_can_not_be_empty));
		((TextView) dialog.findViewById(R.id.reply_content)).setText("Lovely");
		((RadioButton) ((RadioGroup) dialog.findViewById(R.id.color_tools)).getChildAt(2)).setChecked(true);
		// The third colour button gives colour 2. A top-level comment has parent 0 and raises the
		// joke's comment count to 1.
		dialog.findViewById(R.id.left_button).performClick();
		await(() -> !dialog.isShowing());
		assertToast("Comment posted.");
		CommentEndpoints.Comment posted = last(song);
		assertEquals("Lovely", posted.content);
		assertEquals(2, posted.color);
		assertEquals(0, posted.parentId);
		assertEquals(1, song.commentCount);

		ListView list = page.findViewById(R.id.comment_list);
		long now = SystemClock.uptimeMillis();
		// A drag from y 10 down to 400 within 300 ms is the pull gesture that reloads the list.
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 10, 400, 0));
		// Waits until the header-wrapped adapter holds the one new row.
		await(() -> list.getAdapter() instanceof HeaderViewListAdapter && rows(page).getCount() == 1);
		assertEquals("Lovely", text(rows(page).getView(0, null, null), R.id.comment_content));
	}

	/** Records a voice comment for the given time through the reply-type chooser; returns the upload dialog. */
	static Dialog recordVoice(CommentViewActivity page, long millis) throws Exception {
		// Item 0 of the reply-type chooser is voice. The record dialog's left button starts
		// recording on the first click and stops it on the second.
		chooseIn(page.findViewById(R.id.recordBtn), 0);
		Dialog record = ShadowDialog.getLatestDialog();
		record.findViewById(R.id.left_button).performClick();
		// RecordingTest.VOICE is written to the recording path, so the uploaded bytes are known
		// and can be compared.
		Files.write(new File(SongListActivity.recordingPath()).toPath(), RecordingTest.VOICE);
		Thread.sleep(millis);
		record.findViewById(R.id.left_button).performClick();
		// Stopping closes the record dialog and opens the upload dialog, which is returned.
		assertFalse(record.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void voiceCommentIsRecordedReplayedAndUploaded() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Answered", 0, 0, 0);
		CommentViewActivity page = open(song);
		// 1100 ms, so the recording lasts at least one second.
		Dialog upload = recordVoice(page, 1100);
		// The recording gets a 1-second length, so the preview button can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SongListActivity.recordingPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		upload.findViewById(R.id.image_button).performClick();
		assertTrue(page.mediaPlayer.isPlaying());
		ShadowToast.reset();
		upload.findViewById(R.id.left_button).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast("Comment posted.");
		CommentEndpoints.Comment posted = last(song);
		assertEquals("0", posted.type);
		assertTrue(posted.timeLength >= 1);
		// The server stores exactly the recorded bytes, found by the path part of the returned
		// URL.
		assertArrayEquals(RecordingTest.VOICE, server.files.get(posted.fileUrl.substring(server.url().length())));

		// With the device banned, the upload fails with the failure toast and the comment count
		// stays 1. The finally clears every ban.
		server.bannedDevices.add(DeviceIdHelper.getDeviceId(page));
		try {
			upload = recordVoice(page, 0);
			ShadowToast.reset();
			upload.findViewById(R.id.left_button).performClick();
			await(() -> ShadowToast.shownToastCount() > 0);
			assertToast(toast(R.string.toast_reply_failed));
			assertEquals(1, song.commentCount);
		} finally {
			server.bannedDevices.clear();
		}
	}

	@Test
	public void recordingStopsAtThirtySecondsAndCancellingStopsTheCountdown() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Long answer", 0, 0, 0);
		CommentViewActivity page = open(song);
		chooseIn(page.findViewById(R.id.recordBtn), 0);
		Dialog record = ShadowDialog.getLatestDialog();
		record.findViewById(R.id.left_button).performClick();
		Files.write(new File(SongListActivity.recordingPath()).toPath(), RecordingTest.VOICE);
		CommentViewActivity.startTime -= 30000; // the wall clock of the 30 seconds that the looper is moved on
		TextView counter = record.findViewById(R.id.recorder_time_counter);
		// At 20.5 seconds the counter turns red. Ten more seconds pass 30, which stops recording
		// and opens the upload dialog.
		ShadowLooper.idleMainLooper(20500, TimeUnit.MILLISECONDS);
		assertEquals(Color.RED, counter.getCurrentTextColor());
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(record.isShowing());
		Dialog upload = ShadowDialog.getLatestDialog();
		upload.findViewById(R.id.left_button).performClick();
		await(() -> last(song) != null);
		// The stored length is 30 seconds, within one.
		assertEquals(30, last(song).timeLength, 1);

		chooseIn(page.findViewById(R.id.recordBtn), 0);
		Dialog cancelled = ShadowDialog.getLatestDialog();
		cancelled.findViewById(R.id.left_button).performClick();
		// The right button cancels. Idling 40 seconds then shows that no countdown is still
		// running: the cancelled dialog stays the latest and nothing new opens.
		cancelled.findViewById(R.id.right_button).performClick();
		ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
		assertFalse(cancelled.isShowing());
		assertEquals(cancelled, ShadowDialog.getLatestDialog());
	}

	@Test
	public void loggedOutUsersAreSentToLogIn() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Anonymous ears", 0, 0, 0);
		CommentViewActivity page = open(song);
		// The user logs out after the page has opened. Each button then shows the must-login toast
		// instead of acting, and so does choosing a voice reply.
		new UserManager(page).logout();
		for (int button : new int[] { R.id.to_send_note_comment, R.id.tool_to_top, R.id.tool_using_health_flower }) {
			ShadowToast.reset();
			page.findViewById(button).performClick();
			assertToast(toast(R.string.must_login));
		}
		ShadowToast.reset();
		chooseIn(page.findViewById(R.id.recordBtn), 0);
		assertToast(toast(R.string.must_login));
	}

	@Test
	public void likeDisablesTheButtonAndShowsTheServersMessage() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Liked", 0, 0, 0);
		CommentViewActivity page = open(song);
		View like = page.findViewById(R.id.iamHappyBtn);
		ShadowToast.reset();
		like.performClick();
		// The button is disabled while its request is out and enabled again when the reply comes,
		// which shows the server's message.
		assertFalse(like.isEnabled());
		await(() -> like.isEnabled());
		assertToast("Glad you liked it!");
		assertEquals(1, song.praiseCount);
		// A second like is refused with the server's message, and the count stays 1.
		like.performClick();
		await(() -> like.isEnabled());
		assertToast("You are already happy with it.");
		assertEquals(1, song.praiseCount);
	}

	@Test
	public void moreActionsFollowMessageShareReportAndHistories() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Much to do", 0, 0, 0);
		// A logged-in fan, so the more menu acts as someone other than the author.
		SongServer.User fan = loggedIn(author);
		CommentViewActivity page = open(song);
		View more = page.findViewById(R.id.doMoreAction);
		ShadowToast.reset();
		// Menu items by position: 0 follow, 1 message, 2 share, 3 report, 4 to 6 the like,
		// favourite and listen histories.
		chooseIn(more, 0);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_follow_success));
		assertTrue(server.follows.get(fan.id).contains(author.id));

		chooseIn(more, 1);
		Intent message = shadowOf(page).getNextStartedActivity();
		assertEquals(SingleThreadMessageViewActivity.class.getName(), message.getComponent().getClassName());
		assertEquals(author.id, message.getIntExtra("userId", 0));

		chooseIn(more, 2);
		Intent share = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the server's share link ending in the joke id.
		assertEquals(server.url() + "share/" + song.id, send.getStringExtra(Intent.EXTRA_TEXT));

		chooseIn(more, 3);
		String[] reasons = page.getResources().getStringArray(R.array.report_type_item);
		ShadowToast.reset();
		// Reason 1 is sent with its text. Type 1 marks a report of the joke, naming the author as
		// reported and the fan as reporter.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_add_report_success));
		Map<String, String> report = comments().reports.get(comments().reports.size() - 1);
		assertEquals("1", report.get("type"));
		assertEquals(reasons[1], report.get("reason"));
		assertEquals(String.valueOf(author.id), report.get("reportuserid"));
		assertEquals(String.valueOf(fan.id), report.get("reportbyid"));

		String[] kinds = { "LIKE", "FAV", "LISTEN" };
		for (int i = 0; i < 3; i++) {
			// Each history item opens SevralHistoryListActivity with the joke id and its kind.
			chooseIn(more, 4 + i);
			Intent history = shadowOf(page).getNextStartedActivity();
			assertEquals(SevralHistoryListActivity.class.getName(), history.getComponent().getClassName());
			assertEquals(String.valueOf(song.id), history.getStringExtra("story_id"));
			assertEquals(kinds[i], history.getStringExtra("story_kind"));
		}
	}

	@Test
	public void followingYourselfAndFailedRepliesAreShown() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Mine", 0, 0, 0);
		// A comment with no type makes loading end with the upload-data-fail toast.
		comment(song, author, null, "broken row", 0);
		CommentViewActivity page = open(song);
		assertToast(toast(R.string.toast_upload_data_fail));
		ShadowToast.reset();
		// The author is the logged-in user here, so following is refused with the
		// cannot-follow-yourself toast.
		chooseIn(page.findViewById(R.id.doMoreAction), 0);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_follow_can_not_add_self));
	}

	@Test
	public void aCommentIsReportedWithItsReason() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Rude replies", 0, 0, 0);
		CommentEndpoints.Comment rude = comment(song, author, "1", "Rude", 0);
		CommentViewActivity page = open(song);
		String[] reasons = page.getResources().getStringArray(R.array.report_type_item);
		ShadowToast.reset();
		// Each row has its own report button. Type 2 and the comment id mark a comment report,
		// here with reason 0.
		chooseIn(rows(page).getView(0, null, null).findViewById(R.id.to_report_comment), 0);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_add_report_success));
		Map<String, String> report = comments().reports.get(comments().reports.size() - 1);
		assertEquals("2", report.get("type"));
		assertEquals(String.valueOf(rude.id), report.get("commentid"));
		assertEquals(reasons[0], report.get("reason"));
	}

	@Test
	public void profilesOpenFromTheHeaderAndRowsButNotForUnregisteredAuthors() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Who sang", 0, 0, 0);
		SongServer.User fan = loggedIn(author);
		comment(song, fan, "1", "Me!", 0);
		// A comment by a User whose fields are left unset counts as unregistered. Its avatar shows
		// a toast and starts nothing.
		comment(song, new SongServer.User(), "1", "Guess who", 0);
		CommentViewActivity page = open(song);
		// The header's avatar opens the author's profile, and a row's avatar opens its writer's.
		page.findViewById(R.id.profile_icon).performClick();
		Intent profile = shadowOf(page).getNextStartedActivity();
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(author.id, profile.getIntExtra("userId", 0));
		rows(page).getView(0, null, null).findViewById(R.id.profile_icon).performClick();
		assertEquals(fan.id, shadowOf(page).getNextStartedActivity().getIntExtra("userId", 0));
		rows(page).getView(1, null, null).findViewById(R.id.profile_icon).performClick();
		assertToast(toast(R.string.toast_for_user_not_reg));
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void toolsGoToTopAfterConfirmingAndOpenTheToolBoxAndUseLists() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Top me", 0, 0, 0);
		SongServer.User fan = loggedIn(author);
		CommentViewActivity page = open(song);
		// The first pass, with no go-to-top items, gets the refusal. The second, with one item,
		// lifts the joke and uses the item up.
		for (String expected : new String[] { "You have no Go to top left.", "\"Top me\" is lifted to the top." }) {
			StoreEndpoints.instance.inventory(fan.id).put("XFQ", expected.startsWith("You") ? 0 : 1);
			page.findViewById(R.id.tool_to_top).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling lets the confirmed request start. The wait ends when an alert with the
			// expected message appears.
			ShadowLooper.idleMainLooper();
			await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
					&& expected.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
			assertEquals(expected, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		}
		// One item used and one lift counted on the joke.
		assertEquals(0, (int) StoreEndpoints.instance.inventory(fan.id).get("XFQ"));
		assertEquals(1, song.xfqCount);

		page.findViewById(R.id.tool_using_health_flower).performClick();
		Intent box = shadowOf(page).getNextStartedActivity();
		assertEquals(MyToolBoxView.class.getName(), box.getComponent().getClassName());
		assertEquals(song.id, box.getIntExtra("jokeId", 0));
		// The tool box opens for this joke with item type 2.
		assertEquals(2, box.getIntExtra("itemType", 0));
		int[] icons = { R.id.tool_health_flower_icon, R.id.tool_go_to_top_icon };
		for (String code : new String[] { "0", "1" }) {
			// Each tool icon opens its usage list: code 0 for the health flower, 1 for go to top.
			page.findViewById(icons[Integer.parseInt(code)]).performClick();
			Intent used = shadowOf(page).getNextStartedActivity();
			assertEquals(MyConsumeListActivity.class.getName(), used.getComponent().getClassName());
			assertEquals(String.valueOf(song.id), used.getStringExtra("jokeId"));
			assertEquals(code, used.getStringExtra("itemCode"));
		}
	}

	@Test
	public void aCommentOpensItsRepliesAndItsPlayerIsReattachedOnReturn() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Threads", 0, 0, 0);
		CommentEndpoints.Comment voice = comment(song, author, "0", null, 0);
		CommentViewActivity page = open(song);
		View row = rows(page).getView(0, null, null);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioPathUtil.buildLocalPath(voice.fileUrl, (byte) 0)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// A 60-second voice keeps playing while the reply thread is open.
		row.findViewById(R.id.player_image).performClick();
		AudioPlayerManager player = AudioPlayerManager.getInstance();
		await(() -> player.player != null && player.player.isPlaying());
		row.findViewById(R.id.to_reply_comment).performClick();
		ShadowActivity.IntentForResult thread = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(CommentReplyViewActivity.class.getName(), thread.intent.getComponent().getClassName());
		// Replies open for a result with request code 80, carrying the comment id and type 0.
		assertEquals(80, thread.requestCode);
		assertEquals(voice.id, thread.intent.getIntExtra("replyId", 0));
		assertEquals(0, thread.intent.getIntExtra("type", -1));
		ImageView button = row.findViewById(R.id.player_image);
		// The button is set back to Play by hand. Returning with RESULT_OK must reattach the
		// still-playing player and show Pause.
		button.setImageResource(R.drawable.audio_play_button);
		shadowOf(page).receiveResult(thread.intent, android.app.Activity.RESULT_OK, null);
		assertEquals(R.drawable.audio_pause_button, shadowOf(button.getDrawable()).getCreatedFromResId());
		player.stop();
	}

	@Test
	public void theDonateIconShowsTheDonateDialog() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		author.isDonate = "1";
		SongServer.Joke song = ListsTest.joke(author, "Generous", 0, 0, 0);
		CommentViewActivity page = open(song);
		View donate = page.findViewById(R.id.donate_icon);
		// A donor author's joke shows the donate icon. Its dialog message is the two donate texts
		// joined by a newline.
		assertEquals(View.VISIBLE, donate.getVisibility());
		donate.performClick();
		assertEquals(toast(R.string.donate_descrtipt_1) + "\n" + toast(R.string.donate_descrtipt_2),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	/**
	 * Overload for activities that returns the TextView itself, not its text.
	 */
	static TextView text(android.app.Activity a, int id) {
		return a.findViewById(id);
	}
}
