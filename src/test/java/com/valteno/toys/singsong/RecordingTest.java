/*
 * Exercises recording from the main screen: the record and feedback dialogs, their countdown, and
 * publishing or submitting the result to the test server. The tests write VOICE to the recording
 * path themselves and later compare the server's stored file with it. Real Thread.sleep calls
 * supply the elapsed time that the length checks see, while ShadowLooper.idleMainLooper advances
 * the countdown. In each dialog the left button starts, stops and confirms in turn.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.view.KeyEvent;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.UserManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import server.SongServer;

public class RecordingTest extends AppTestBase {
	/**
	 * These bytes stand for the recorded audio and are compared byte for byte with what the server
	 * stores.
	 */
	static final byte[] VOICE = "#!AMR\n a recorded voice".getBytes();

	/** Opens the record dialog, starts recording (the test writes what the microphone gives) and waits. */
	static Dialog startRecording(SingSongMainActivity main, long millis) throws Exception {
		main.findViewById(R.id.record_button).performClick();
		Dialog record = ShadowDialog.getLatestDialog();
		record.findViewById(R.id.left_button).performClick();
		// The file is written after recording starts, so it is in place before the stop.
		Files.write(new File(SongListActivity.recordingPath()).toPath(), VOICE);
		// Real time passes here. The tests show that 1100 ms yields a length of at least 1 and
		// that 0 ms is refused as too short.
		Thread.sleep(millis);
		return record;
	}

	/** Records, stops by hand and publishes with the title. */
	static void recordAndPublish(SingSongMainActivity main, long millis, String title) throws Exception {
		startRecording(main, millis).findViewById(R.id.left_button).performClick();
		Dialog upload = ShadowDialog.getLatestDialog();
		((TextView) upload.findViewById(R.id.joke_title_edit)).setText(title);
		// Resetting toasts here lets the caller's assertToast see only the publish outcome.
		ShadowToast.reset();
		upload.findViewById(R.id.left_button).performClick();
	}

	@Test
	public void recordedSongIsPublishedAndListed() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		SingSongMainActivity main = startMain();
		Dialog record = startRecording(main, 1100);
		// The back key is consumed and recording carries on.
		assertTrue(record.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(main.isRecording);
		record.findViewById(R.id.left_button).performClick();
		assertFalse(record.isShowing());
		Dialog upload = ShadowDialog.getLatestDialog();
		((TextView) upload.findViewById(R.id.joke_title_edit)).setText("My first song");
		upload.findViewById(R.id.left_button).performClick();
		await(() -> !upload.isShowing());

		SongServer.Joke joke = server.jokes.values().stream().filter(j -> j.userId == user.id).findFirst().get();
		assertEquals("My first song", joke.name);
		assertEquals(user.worldId, joke.world);
		assertTrue(joke.timeLength >= 1);
		assertArrayEquals(VOICE, server.files.get(joke.audioPath));
		// Reloading the main lists should show the new song under recent.
		main.performLoading();
		ListsTest.loaded(main, R.id.story_list_recent, "My first song");
	}

	@Test
	public void countdownStopsTheRecordingAtZeroAndCancelStopsIt() throws Exception {
		ListsTest.userInNewWorld();
		SingSongMainActivity main = startMain();
		// Cancelling with the right button ends recording. Even after 40 s no upload dialog with a
		// title field appears.
		startRecording(main, 0).findViewById(R.id.right_button).performClick();
		ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
		assertFalse(main.isRecording);
		assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.joke_title_edit));
		Dialog record = startRecording(main, 0);
		TextView counter = record.findViewById(R.id.recorder_time_counter);
		// The assertions expect a 30 s countdown in whole seconds. At 19.5 s the text is still
		// black, and at 20.5 s it turns red with 10 left. Ten more seconds end the recording and
		// open the upload dialog.
		ShadowLooper.idleMainLooper(19500, TimeUnit.MILLISECONDS);
		assertEquals(Color.BLACK, counter.getCurrentTextColor());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(Color.RED, counter.getCurrentTextColor());
		assertTrue(counter.getText().toString().contains("10"));
		assertTrue(record.isShowing());
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertFalse(record.isShowing());
		assertFalse(main.isRecording);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.joke_title_edit) != null);
	}

	@Test
	public void feedbackIsRecordedAndSubmittedOrItsFailureShown() throws Exception {
		SingSongMainActivity main = startMain();
		// The first round lets the countdown run out and the upload succeed. The second round
		// stops by hand and deletes the file before submitting, so the upload fails and the dialog
		// stays open.
		for (boolean fileGone : new boolean[] { false, true }) {
			main.findViewById(R.id.feedback_button).performClick();
			Dialog record = ShadowDialog.getLatestDialog();
			record.findViewById(R.id.left_button).performClick();
			Files.write(new File(SongListActivity.recordingPath()).toPath(), VOICE);
			Thread.sleep(1100);
			TextView counter = record.findViewById(R.id.recorder_time_counter);
			ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
			// After 2.5 s of looper time, two ticks have passed from 30.
			assertEquals("Time left: 28 s", counter.getText().toString());
			if (fileGone) {
				record.findViewById(R.id.left_button).performClick();
			} else {
				ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
				assertEquals(Color.RED, counter.getCurrentTextColor());
				ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
			}
			assertFalse(record.isShowing());
			Dialog submit = ShadowDialog.getLatestDialog();
			// Idling 30 s checks that nothing scheduled replaces the submit dialog.
			ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
			assertEquals(submit, ShadowDialog.getLatestDialog());
			if (fileGone) {
				new File(SongListActivity.recordingPath()).delete();
			}
			ShadowToast.reset();
			submit.findViewById(R.id.left_button).performClick();
			assertToast(toast(fileGone ? R.string.uploading_action_fail : R.string.uploading_feedback_action_success));
			assertEquals(fileGone, submit.isShowing());
		}
		// The second round failed, so the last stored feedback is expected to come from the first
		// round.
		java.util.Map<String, String> feedback = server.feedback.get(server.feedback.size() - 1);
		assertTrue(Integer.parseInt(feedback.get("timelength")) >= 1);
		assertArrayEquals(VOICE, server.files.get(feedback.get("path")));
	}

	/** A microphone that another app holds: the recorder fails to start, as on a device. */
	@Implements(MediaRecorder.class)
	public static class BusyMicrophone extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void start() {
			throw new RuntimeException("start failed.");
		}
	}

	@Test
	@Config(shadows = BusyMicrophone.class)
	public void aRecorderThatFailsToStartClosesTheRecordDialog() throws Exception {
		SingSongMainActivity main = startMain();
		// Both the record and the feedback paths must close their dialog, clear both flags and
		// show the error toast. Idling 40 s then checks that no later dialog opens.
		for (int button : new int[] { R.id.record_button, R.id.feedback_button }) {
			main.findViewById(button).performClick();
			Dialog record = ShadowDialog.getLatestDialog();
			ShadowToast.reset();
			record.findViewById(R.id.left_button).performClick();
			assertFalse(record.isShowing());
			assertFalse(main.isRecording || main.isLoading);
			assertToast(toast(R.string.text_opration_error));
			ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
			assertEquals(record, ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void titleIsRequiredAndShortRecordingsAreRefused() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		SingSongMainActivity main = startMain();
		// An empty title is refused with the title hint. A recording with no real time elapsed is
		// refused as too short, and no joke is stored.
		recordAndPublish(main, 1100, "");
		assertToast(toast(R.string.recording_title_hint));
		recordAndPublish(main, 0, "Too quick");
		assertToast(toast(R.string.uploading_action_too_short));
		assertFalse(server.jokes.values().stream().anyMatch(j -> j.userId == user.id));
	}

	@Test
	public void refusedUploadsShowTheirReason() throws Exception {
		ListsTest.userInNewWorld();
		SingSongMainActivity main = startMain();
		new UserManager(main).logout();
		recordAndPublish(main, 1100, "Anonymous");
		// This message comes from the server and is shown verbatim.
		assertToast("Log in to publish a song.");
		server.bannedDevices.add(DeviceIdHelper.getDeviceId(main));
		try {
			recordAndPublish(main, 1100, "Banned");
			assertToast(toast(R.string.uploading_action_user_forbidden));
		} finally {
			server.bannedDevices.clear();
		}
	}
}
