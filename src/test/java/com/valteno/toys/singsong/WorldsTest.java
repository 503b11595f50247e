/*
 * Robolectric tests for listing and changing worlds, crossing to a world with an item, the world
 * pages, and the shake screen that opens a random joke. Worlds are added to the shared server map
 * with ids that follow its size. The tests find a world's row by matching its id in the screen's
 * zone list. A crossing opens the row's dialog and clicks one way across. Its outcome is read from
 * the toast, or from the first message alert shown after the dialogs that were already open.
 * Sensor events are sent through the shadow SensorManager, and the joke screen's plays, praises
 * and recorded replies are checked against the server's counts and stored files.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPathUtil;
import com.valteno.toys.util.StringCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import server.SongServer;
import server.CommentEndpoints;
import server.StoreEndpoints;
import server.WorldEndpoints;

public class WorldsTest extends AppTestBase {
	static SongServer.World newWorld() {
		SongServer.World world = new SongServer.World();
		// Ids follow the count, so with 2 worlds the next one is 3 and is named World 3.
		world.id = server.worlds.size() + 1;
		world.name = "World " + world.id;
		world.description = "About world " + world.id;
		server.worlds.put(world.id, world);
		return world;
	}

	/** The screen that a main-screen button opens. */
	static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static ZonesChoosingListActivity zones(SingSongMainActivity main) throws Exception {
		ZonesChoosingListActivity zones = open(main, R.id.zones_button, ZonesChoosingListActivity.class);
		// Waits until every world on the server is listed.
		await(() -> zones.zones.size() == server.worlds.size());
		return zones;
	}

	static View row(ZonesChoosingListActivity zones, int worldId) {
		for (int i = 0; i < zones.zones.size(); i++) {
			// Rows hold the world id as a String under "id", so the int is converted before
			// comparing.
			if (String.valueOf(worldId).equals(((HashMap) zones.zones.get(i)).get("id"))) {
				return zones.zoneAdapter.getView(i, null, zones.zoneList);
			}
		}
		// Returns null when the world is not listed yet, which the reload waits below poll for.
		return null;
	}

	/** Opens the crossing dialog of a world's row and clicks a way to cross. */
	static void cross(ZonesChoosingListActivity zones, int worldId, int way) {
		// The world must be listed, or row returns null and this line throws a
		// NullPointerException.
		row(zones, worldId).findViewById(R.id.change_to_another_zone).performClick();
		// The crossing dialog is the latest one. Toasts are cleared before a way is chosen, so
		// assertToast sees only the outcome.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ShadowToast.reset();
		dialog.findViewById(way).performClick();
	}

	static void change(ZonesChoosingListActivity zones, int worldId) throws Exception {
		cross(zones, worldId, R.id.normal_cross);
	}

	static String crossWithItem(ZonesChoosingListActivity zones, int worldId) throws Exception {
		// Counting the dialogs shown so far lets the search skip any alert from before this
		// crossing.
		int shown = ShadowDialog.getShownDialogs().size();
		cross(zones, worldId, R.id.tool_to_cross_imm);
		await(() -> alert(shown) != null);
		return shadowOf(alert(shown)).getMessage().toString();
	}

	/** The message alert shown after the first dialogs (progress dialogs are alerts too). */
	static AlertDialog alert(int after) {
		// Walks only the dialogs shown after the first after ones and returns the first message
		// alert, or null.
		for (Dialog dialog : ShadowDialog.getShownDialogs().subList(after, ShadowDialog.getShownDialogs().size())) {
			if (dialog instanceof AlertDialog && !(dialog instanceof android.app.ProgressDialog)) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	@Test
	public void worldsAreListedAndChanged() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		SongServer.World other = newWorld();
		ZonesChoosingListActivity zones = zones(startMain());
		// The row of my own world hides its change button.
		assertEquals(View.GONE, row(zones, user.worldId).findViewById(R.id.change_to_another_zone).getVisibility());
		assertEquals("About world " + other.id,
				((TextView) row(zones, other.id).findViewById(R.id.desc_in_myzone_desc)).getText().toString());
		// Both the refresh button and the list footer must reload the list and pick up a world
		// added just before.
		for (View reload : new View[] { zones.findViewById(R.id.refresh_button), zones.footerView }) {
			SongServer.World added = newWorld();
			reload.performClick();
			await(() -> row(zones, added.id) != null);
			assertTrue(row(zones, added.id) != null);
		}

		change(zones, other.id);
		assertToast(toast(R.string.toast_change_world_success));
		assertEquals(other.id, user.worldId);
		// The new world id reaches the loginUser preferences asynchronously, hence the wait.
		await(() -> zones.getSharedPreferences("loginUser", 0).getInt("worldId", -1) == other.id);
		// Once the change is made, the new world's row hides its button as the row of my own
		// world.
		assertEquals(View.GONE, row(zones, other.id).findViewById(R.id.change_to_another_zone).getVisibility());
	}

	@Test
	public void worldChangesAreRefusedBeyondTheLimits() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		SongServer.World full = newWorld(), high = newWorld(), free = newWorld(), later = newWorld();
		// A cap of 0 members and a minimum level of 5 make the first two changes fail.
		WorldEndpoints.instance.maxMembers.put(full.id, 0);
		WorldEndpoints.instance.minLevel.put(high.id, 5);
		ZonesChoosingListActivity zones = zones(startMain());
		change(zones, full.id);
		assertToast(toast(R.string.toast_change_world_max1));
		change(zones, high.id);
		assertToast(toast(R.string.toast_change_world_level5));
		change(zones, free.id);
		assertToast(toast(R.string.toast_change_world_success));
		// After the change to free, the next change is refused with a different message, and the
		// user stays in free.
		change(zones, later.id);
		assertToast(toast(R.string.toast_change_world_max2));
		assertEquals(free.id, user.worldId);
	}

	@Test
	public void aTicketCrossesAtOnce() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		SongServer.World target = newWorld();
		// One item with code GSCY lets the crossing happen at once, and the item is spent, leaving
		// 0.
		StoreEndpoints.instance.inventory(user.id).put("GSCY", 1);
		ZonesChoosingListActivity zones = zones(startMain());
		assertEquals("You are now in " + target.name + ".", crossWithItem(zones, target.id));
		assertEquals(target.id, user.worldId);
		assertEquals(0, (int) StoreEndpoints.instance.inventory(user.id).get("GSCY"));
	}

	@Test
	public void crossingWithoutATicketIsRefused() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		int home = user.worldId;
		SongServer.World target = newWorld();
		ZonesChoosingListActivity zones = zones(startMain());
		// Without that item the crossing is refused and the user stays in the home world.
		assertEquals("You have no World crossing left.", crossWithItem(zones, target.id));
		assertEquals(home, user.worldId);
	}

	@Test
	public void worldPagesShowARowOrMyOwnWorld() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		SongServer.World other = newWorld();
		SingSongMainActivity main = startMain();
		ZonesChoosingListActivity zones = zones(main);
		// Tapping a world's row opens its page with the world's name and description.
		row(zones, other.id).performClick();
		MyZoneDescActivity page = Robolectric.buildActivity(MyZoneDescActivity.class,
				shadowOf(zones).getNextStartedActivity()).setup().get();
		assertEquals(other.name, ((TextView) page.findViewById(R.id.title_in_myzone_desc)).getText().toString());
		assertEquals(other.description, ((TextView) page.findViewById(R.id.desc_in_myzone_desc)).getText().toString());

		// The my-zone button shows the name of my own world, and back finishes the page with
		// RESULT_OK.
		MyZoneDescActivity mine = open(main, R.id.my_zone_button, MyZoneDescActivity.class);
		assertEquals(server.worlds.get(user.worldId).name,
				((TextView) mine.findViewById(R.id.profile_my_zone)).getText().toString());
		mine.findViewById(R.id.back_button).performClick();
		assertTrue(mine.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
	}

	static void shake(ShakeItViewActivity shake) {
		// ShadowSensor builds an accelerometer without any hardware.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Values of 20 on two axes plus 9.8 on the third are delivered straight to the registered
		// listeners.
		shadowOf((SensorManager) shake.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 20, 20, 9.8f }).build());
	}

	/** Shakes the phone on the shake screen; returns the screen and the joke screen's Intent. */
	static Intent shakenJoke(ShakeItViewActivity screen) throws Exception {
		shake(screen);
		// peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity can still
		// take it.
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void aShakeOpensARandomJoke() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		ListsTest.joke(user, "Shaken", 0, 0, 0);
		ShakeItViewActivity screen = open(startMain(), R.id.shake_button, ShakeItViewActivity.class);
		Intent joke = shakenJoke(screen);
		assertEquals(JokeForShakeItViewActivity.class.getName(), joke.getComponent().getClassName());
		// jokeId travels as a String, and the name of the joke it points to must match jokeName.
		assertEquals(server.jokes.get(Integer.parseInt(joke.getStringExtra("jokeId"))).name, joke.getStringExtra("jokeName"));
		// The loading flag is cleared after a successful shake.
		assertFalse(screen.loading);
	}

	@Test
	public void aFailedShakeClosesTheSpinner() throws Exception {
		ListsTest.userInNewWorld();
		ShakeItViewActivity screen = open(startMain(), R.id.shake_button, ShakeItViewActivity.class);
		// The jokes are copied and cleared so the shake finds none. The finally block puts them
		// back for later tests that share the server.
		Map<Integer, SongServer.Joke> jokes = new LinkedHashMap<>(server.jokes);
		server.jokes.clear();
		try {
			shake(screen);
			// The spinner shows right after the shake and must close even though no joke arrives.
			Dialog spinner = ShadowDialog.getLatestDialog();
			assertTrue(spinner.isShowing());
			await(() -> !spinner.isShowing() && !screen.loading);
			assertFalse(spinner.isShowing());
			assertNull(shadowOf(screen).getNextStartedActivity());
		} finally {
			server.jokes.putAll(jokes);
		}
	}

	@Test
	public void theShakenJokePlaysIsRatedAndAnsweredByVoice() throws Exception {
		SongServer.User user = ListsTest.userInNewWorld();
		ListsTest.joke(user, "Funny", 0, 0, 0);
		Intent intent = shakenJoke(open(startMain(), R.id.shake_button, ShakeItViewActivity.class));
		SongServer.Joke joke = server.jokes.get(Integer.parseInt(intent.getStringExtra("jokeId")));
		// The counts are taken before the screen opens so each rise below can be measured.
		int listens = joke.listenCount, praises = joke.praiseCount, comments = joke.commentCount;
		// fileUrl arrives encrypted, and decrypting it gives the URL that the local cache path is
		// built from.
		String local = AudioPathUtil.buildLocalPath(StringCipher.decrypt(intent.getStringExtra("fileUrl")), (byte) 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local), new ShadowMediaPlayer.MediaInfo(1000, 0));
		JokeForShakeItViewActivity screen = Robolectric.buildActivity(JokeForShakeItViewActivity.class, intent).setup().get();
		// Opening the screen plays the joke and records one listen.
		await(() -> joke.listenCount == listens + 1 && screen.musicPlayer != null && screen.musicPlayer.isPlaying());
		assertEquals(listens + 1, joke.listenCount);
		assertTrue(screen.musicPlayer.isPlaying());

		ShadowToast.reset();
		// The happy button praises the joke once.
		screen.findViewById(R.id.iamHappyBtn).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertToast("Glad you liked it!");
		assertEquals(praises + 1, joke.praiseCount);

		screen.findViewById(R.id.recordBtn).performClick();
		Dialog record = ShadowDialog.getLatestDialog();
		// The first tap starts recording. The voice bytes are written to the recording path before
		// the second tap, which leads to the upload dialog.
		record.findViewById(R.id.left_button).performClick();
		Files.write(new File(SongListActivity.recordingPath()).toPath(), RecordingTest.VOICE);
		record.findViewById(R.id.left_button).performClick();
		Dialog upload = ShadowDialog.getLatestDialog();
		ShadowToast.reset();
		// Uploading adds one comment to the joke.
		upload.findViewById(R.id.left_button).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertToast(toast(R.string.uploading_action_success));
		assertEquals(comments + 1, joke.commentCount);
		// The newest comment is taken as the last value in the comments map's iteration order.
		CommentEndpoints.Comment reply = CommentEndpoints.instance.comments.values().stream().reduce((a, b) -> b).get();
		assertEquals(user.id, reply.userId);
		// Server files are keyed by the path after the server URL, and the stored bytes must equal
		// the recorded voice.
		assertArrayEquals(RecordingTest.VOICE, server.files.get(reply.fileUrl.substring(server.url().length())));
	}
}
