/*
 * Covers the reply thread of a comment and the list of comments received on one's own songs.
 * Comments and replies are seeded through CommentsTest.comment. The song's comment page is opened,
 * and its first row's reply button starts the thread. Each test acts in the thread and checks the
 * server's comment records, reports or counts. Pages hold 25 entries, and clicking the list's last
 * view loads the next page. Thread playback goes through the AudioPlayerManager singleton, which a
 * second thread activity also sees.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static com.valteno.toys.singsong.CommentsTest.chooseIn;
import static com.valteno.toys.singsong.CommentsTest.comment;
import static com.valteno.toys.singsong.CommentsTest.comments;
import static com.valteno.toys.singsong.CommentsTest.rows;
import static com.valteno.toys.singsong.CommentsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;
import com.valteno.toys.util.AudioPlayerManager;
import com.valteno.toys.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import server.CommentEndpoints;
import server.SongServer;

public class ReplyTest extends AppTestBase {
	/** The thread of the page's first comment, opened from its row as a person opens it, with its first page loaded. */
	static ActivityController<CommentReplyViewActivity> thread(CommentViewActivity page) throws Exception {
		// The reply button starts the thread for a result, so its intent comes from the
		// started-for-result record.
		rows(page).getView(0, null, null).findViewById(R.id.to_reply_comment).performClick();
		Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
		// The thread shows a toast when its first load ends, such as no_comment when there are no
		// replies. The await treats that toast as the sign the page is loaded, so toasts are reset
		// first.
		ShadowToast.reset();
		ActivityController<CommentReplyViewActivity> thread = Robolectric.buildActivity(CommentReplyViewActivity.class, intent).setup();
		await(() -> ShadowToast.shownToastCount() > 0);
		return thread;
	}

	static ListAdapter replies(CommentReplyViewActivity thread) {
		ListView list = thread.findViewById(R.id.comment_list);
		// The ListView wraps its adapter for extra header or footer views. The wrapped adapter
		// counts replies only, which gives 25 for one full page.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void threadShowsTheCommentPlaysItAndPagesItsReplies() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Threaded", 0, 0, 0);
		// A voice comment (type "0", no text) gets 26 text replies, plus a separate top-level
		// comment that the assertions show is not among them.
		CommentEndpoints.Comment voice = comment(song, author, "0", null, 0);
		for (int i = 1; i <= 26; i++) {
			comment(song, author, "1", "Reply " + i, voice.id);
		}
		comment(song, author, "1", "Another comment", 0);
		ActivityController<CommentReplyViewActivity> controller = thread(CommentsTest.open(song));
		CommentReplyViewActivity thread = controller.get();
		String title = "Reply to " + author.username + "'s comment";
		assertEquals(title, text(thread, R.id.title_bar).getText().toString());
		assertEquals(25, replies(thread).getCount());
		assertEquals("Reply 1", text(replies(thread).getView(0, null, null), R.id.comment_content));
		ListView list = thread.findViewById(R.id.comment_list);
		// The last view in the list is the load-more footer, and clicking it fetches reply 26.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		await(() -> replies(thread).getCount() == 26);
		assertEquals("Reply 26", text(replies(thread).getView(25, null, null), R.id.comment_content));

		thread.findViewById(R.id.title_bar).performClick();
		assertEquals(title, ((TextView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.title_full)).getText().toString());

		// Registers a 60-second track for the local path built from the voice comment's url, so
		// the shadow player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioPathUtil.buildLocalPath(voice.fileUrl, (byte) 0)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		thread.findViewById(R.id.play_progress).performClick();
		AudioPlayerManager player = AudioPlayerManager.getInstance();
		await(() -> player.player != null && player.player.isPlaying());
		assertTrue(player.isPlayingUrl(voice.fileUrl));
		// A second thread of the same comment picks up the playback.
		CommentReplyViewActivity again = Robolectric.buildActivity(CommentReplyViewActivity.class, thread.getIntent()).setup().get();
		assertEquals(R.drawable.audio_pause_button,
				shadowOf(((ImageView) again.findViewById(R.id.player_image)).getDrawable()).getCreatedFromResId());
		thread.findViewById(R.id.back_button).performClick();
		assertTrue(thread.isFinishing());
		// Pausing and stopping the first thread also stops the shared player.
		controller.pause().stop();
		assertFalse(player.isPlaying());
	}

	@Test
	public void textReplyGoesUnderTheCommentAndNeedsALogin() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Replied", 0, 0, 0);
		CommentEndpoints.Comment parent = comment(song, author, "1", "Parent", 0);
		CommentReplyViewActivity thread = thread(CommentsTest.open(song)).get();
		// A comment with no replies opens with the no_comment toast.
		assertToast(toast(R.string.no_comment));
		thread.findViewById(R.id.to_send_note_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Sending with an empty text is refused.
		dialog.findViewById(R.id.left_button).performClick();
		assertToast(toast(R.string.toast_reply_can_not_be_empty));
		((TextView) dialog.findViewById(R.id.reply_content)).setText("Agreed");
		dialog.findViewById(R.id.left_button).performClick();
		await(() -> !dialog.isShowing());
		assertToast("Reply posted.");
		CommentEndpoints.Comment reply = CommentsTest.last(song);
		assertEquals("Agreed", reply.content);
		assertEquals(parent.id, reply.parentId);
		// The reply raises the parent's replyCount but leaves the song's commentCount at 0.
		assertEquals(1, parent.replyCount);
		assertEquals(0, song.commentCount);

		// After logout, both the text-reply button and the first choice of the record button ask
		// for a login.
		new UserManager(thread).logout();
		ShadowToast.reset();
		thread.findViewById(R.id.to_send_note_comment).performClick();
		assertToast(toast(R.string.must_login));
		ShadowToast.reset();
		chooseIn(thread.findViewById(R.id.recordBtn), 0);
		assertToast(toast(R.string.must_login));
	}

	@Test
	public void voiceReplyIsUploadedAsAReplyToTheComment() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Voices", 0, 0, 0);
		CommentEndpoints.Comment parent = comment(song, author, "1", "Say it", 0);
		CommentReplyViewActivity thread = thread(CommentsTest.open(song)).get();
		thread.findViewById(R.id.replyByVoiceDirectly).performClick();
		Dialog record = ShadowDialog.getLatestDialog();
		record.findViewById(R.id.left_button).performClick();
		// As in RecordingTest, the audio is written by hand and 1100 ms of real time passes, so
		// the recording is long enough.
		Files.write(new File(SongListActivity.recordingPath()).toPath(), RecordingTest.VOICE);
		Thread.sleep(1100);
		record.findViewById(R.id.left_button).performClick();
		Dialog upload = ShadowDialog.getLatestDialog();
		// The upload dialog's image button previews the recording, and that needs media info for
		// the recording path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SongListActivity.recordingPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		upload.findViewById(R.id.image_button).performClick();
		assertTrue(thread.mediaPlayer.isPlaying());
		ShadowToast.reset();
		upload.findViewById(R.id.left_button).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast("Reply posted.");
		CommentEndpoints.Comment reply = CommentsTest.last(song);
		// A voice reply is stored with type "0" under the parent.
		assertEquals("0", reply.type);
		assertEquals(parent.id, reply.parentId);
		assertEquals(1, parent.replyCount);
	}

	@Test
	public void aReplyIsReportedWithItsReason() throws Exception {
		SongServer.User author = ListsTest.userInNewWorld();
		SongServer.Joke song = ListsTest.joke(author, "Reported", 0, 0, 0);
		CommentEndpoints.Comment parent = comment(song, author, "1", "Fine", 0);
		CommentEndpoints.Comment rude = comment(song, author, "1", "Rude", parent.id);
		CommentReplyViewActivity thread = thread(CommentsTest.open(song)).get();
		String[] reasons = thread.getResources().getStringArray(R.array.report_type_item);
		ShadowToast.reset();
		// Picks reason 2 from the report button's choice list. The stored report carries that
		// index as its type, the reply's id and the reason text at index 2.
		chooseIn(replies(thread).getView(0, null, null).findViewById(R.id.to_report_comment), 2);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.toast_add_report_success));
		Map<String, String> report = comments().reports.get(comments().reports.size() - 1);
		assertEquals("2", report.get("type"));
		assertEquals(String.valueOf(rude.id), report.get("commentid"));
		assertEquals(reasons[2], report.get("reason"));
	}

	@Test
	public void commentsReceivedListTheCommentsOnMyJokesPageByPage() throws Exception {
		SongServer.User me = ListsTest.userInNewWorld();
		SongServer.Joke mine = ListsTest.joke(me, "My tune", 0, 0, 0);
		SongServer.User fan = newUser("secret1");
		// Puts the fan in my world.
		fan.worldId = me.worldId;
		// The fan's voice comment comes first, then 25 text comments. My own comment on my joke
		// and my comment on the fan's joke are absent from the list, which totals 26.
		CommentEndpoints.Comment voice = comment(mine, fan, "0", null, 0);
		for (int i = 1; i <= 25; i++) {
			comment(mine, fan, "1", "Praise " + i, 0);
		}
		comment(mine, me, "1", "My own answer", 0);
		comment(ListsTest.joke(fan, "Not mine", 0, 0, 0), me, "1", "Elsewhere", 0);
		SingSongMainActivity main = startMain();
		ShadowToast.reset();
		main.findViewById(R.id.comments_received_button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		ActivityController<CommentsMeRecievedViewActivity> controller = Robolectric.buildActivity(CommentsMeRecievedViewActivity.class, intent).setup();
		CommentsMeRecievedViewActivity received = controller.get();
		await(() -> received.listAdapter != null);
		// The newest comment comes first, with its joke name, and reporting is hidden on this
		// screen.
		assertEquals(25, received.listAdapter.getCount());
		View newest = received.listAdapter.getView(0, null, null);
		assertEquals("Praise 25", text(newest, R.id.comment_content));
		assertEquals("My tune", text(newest, R.id.joke_name));
		assertEquals(View.GONE, newest.findViewById(R.id.to_report_comment).getVisibility());

		ListView list = received.findViewById(R.id.comment_list);
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		await(() -> received.listAdapter.getCount() == 26);
		// After the second page loads, row 25 is the voice comment, the oldest of all.
		View oldest = received.listAdapter.getView(25, null, null);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AudioPathUtil.buildLocalPath(voice.fileUrl, (byte) 1)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		oldest.findViewById(R.id.player_image).performClick();
		await(() -> received.mediaPlayer != null && received.mediaPlayer.isPlaying());

		oldest.findViewById(R.id.profile_icon).performClick();
		assertEquals(fan.id, shadowOf(received).getNextStartedActivity().getIntExtra("userId", 0));
		oldest.findViewById(R.id.joke_name).performClick();
		Intent comments = shadowOf(received).getNextStartedActivity();
		assertEquals(CommentViewActivity.class.getName(), comments.getComponent().getClassName());
		// The joke name opens that joke's comment page, with the id passed as a string.
		assertEquals(String.valueOf(mine.id), comments.getStringExtra("jokeId"));
		received.findViewById(R.id.text_button).performClick();
		// The text button starts an activity with fromWhere set to 2.
		assertEquals(2, shadowOf(received).getNextStartedActivity().getIntExtra("fromWhere", 0));

		// The player is kept in a variable so that, once back finishes the screen, it can be
		// checked to have stopped.
		android.media.MediaPlayer playing = received.mediaPlayer;
		received.findViewById(R.id.back_button).performClick();
		assertTrue(received.isFinishing());
		assertFalse(playing.isPlaying());
	}
}
