/*
 * Robolectric tests of the social screens: user profiles, follower and following lists with paging
 * and per-row follow buttons, remark names, the photo album with upload and delete, and the avatar
 * going from camera through crop to upload. Test data lives on the shared server objects: users,
 * the follows map from a user id to the set of ids that user follows, stored files, banned
 * devices, and the SocialEndpoints photo store and photo limit. Tests that change the ban list or
 * the limit restore them in finally. Screens are built directly from intents, and the helpers wait
 * for loading dialogs or toasts because the screens' server calls complete asynchronously.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.loginOnMain;
import static com.valteno.toys.singsong.AccountsTest.prefs;
import static com.valteno.toys.singsong.AccountsTest.toast;
import static com.valteno.toys.singsong.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SocialEndpoints;
import server.SongServer;

public class SocialTest extends AppTestBase {
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Toasts from setup are discarded, then the helper waits until no dialog is showing, which
	 * marks the end of the screen's first load.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		ShadowToast.reset();
		await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	static UserProfileActivity profile(SongServer.User user) throws Exception {
		return open(UserProfileActivity.class, new Intent().putExtra("userId", user.id));
	}

	/**
	 * fromWhere selects the list: the profile buttons send 2 for followers and 1 for following.
	 */
	static MyFollowerListActivity followers(int fromWhere, SongServer.User user) throws Exception {
		return open(MyFollowerListActivity.class, new Intent().putExtra("fromWhere", fromWhere).putExtra("userId", user.id));
	}

	/**
	 * Resetting first makes the wait end on the toast that this click causes, not on an earlier
	 * one.
	 */
	static void clickAndAwaitToast(View view) throws Exception {
		ShadowToast.reset();
		view.performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
	}

	static View row(ListView list, int index) {
		// A ListView creates row views only once it is laid out, so it is measured and given 4000
		// px of height, enough for the rows used here. Header views come first among the children,
		// so the index is shifted past them.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(index + list.getHeaderViewsCount());
	}

	static File picture(String name) throws Exception {
		// An 8x8 PNG in the app's files dir stands in for a picked or captured photo.
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Picks item "which" of the latest list dialog. */
	static void choose(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// clickOnItem acts as a tap on that entry, which runs the dialog's item listener.
		shadowOf(dialog).clickOnItem(which);
	}

	@Test
	public void aProfileShowsTheUserAndOpensItsScreens() throws Exception {
		SongServer.User me = newUser("secret1"), singer = newUser("secret1"), fan = newUser("secret1");
		singer.nickname = "Robin";
		singer.city = "Oslo";
		// The fan follows the singer, so the profile shows one follower.
		server.follows.computeIfAbsent(fan.id, id -> new java.util.HashSet<Integer>()).add(singer.id);
		loginOnMain(startMain(), me.username, "secret1");
		UserProfileActivity profile = profile(singer);
		assertEquals("Robin", text(profile, R.id.profile_nickname));
		assertEquals("Oslo", text(profile, R.id.profile_city));
		assertEquals(profile.getString(R.string.profile_followers, 1), text(profile, R.id.myFollowerBtn));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.follow_area).getVisibility());

		// Each button opens its screen carrying the singer's id. A null entry stands for a screen
		// that is checked by its class name string alone.
		int[] buttons = { R.id.message_area, R.id.myJokesBtn, R.id.myFollowerBtn, R.id.myFollowingBtn, R.id.myAlbumBtn };
		Class<?>[] screens = { SingleThreadMessageViewActivity.class, null, MyFollowerListActivity.class,
				MyFollowerListActivity.class, UserPhotosActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			profile.findViewById(buttons[i]).performClick();
			Intent opened = shadowOf(profile).getNextStartedActivity();
			assertEquals(screens[i] == null ? "com.valteno.toys.singsong.UserJokeListActivity" : screens[i].getName(),
					opened.getComponent().getClassName());
			assertEquals(singer.id, opened.getIntExtra("userId", -1));
		}
		// Followers and following open the same activity; only fromWhere differs between them.
		profile.findViewById(R.id.myFollowerBtn).performClick();
		assertEquals(2, shadowOf(profile).getNextStartedActivity().getIntExtra("fromWhere", 0));
		profile.findViewById(R.id.myFollowingBtn).performClick();
		assertEquals(1, shadowOf(profile).getNextStartedActivity().getIntExtra("fromWhere", 0));

		// The fan's following list shows the singer as not followed by me, and goes stale.
		UserProfileActivity fans = profile(fan);
		fans.findViewById(R.id.myFollowingBtn).performClick();
		View stale = row(open(MyFollowerListActivity.class, shadowOf(fans).getNextStartedActivity()).findViewById(R.id.item_list), 0);
		// Following from the profile adds the singer to my set on the server and hides the button.
		clickAndAwaitToast(profile.findViewById(R.id.follow_area));
		assertToast(toast(R.string.toast_follow_success));
		assertTrue(server.follows.get(me.id).contains(singer.id));
		assertEquals(View.GONE, profile.findViewById(R.id.follow_area).getVisibility());
		// Followed already: the server's "-2" is shown.
		assertEquals(View.VISIBLE, stale.findViewById(R.id.follow_area).getVisibility());
		// Tapping the stale button sends a second follow, which is refused with the target-error
		// toast.
		clickAndAwaitToast(stale.findViewById(R.id.follow_area));
		assertToast(toast(R.string.toast_follow_target_error));
	}

	@Test
	public void aRemarkNameIsSavedAndShownOnTheProfile() throws Exception {
		SongServer.User me = newUser("secret1"), singer = newUser("secret1");
		loginOnMain(startMain(), me.username, "secret1");
		UserProfileActivity profile = profile(singer);
		// The remark editor is the nickname editor in mode 5, launched for result with the same
		// request code 10 that the settings rows use.
		profile.findViewById(R.id.profile_remarkname_edit).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(10, edit.requestCode);
		assertEquals(5, edit.intent.getIntExtra("fromWhere", 0));
		SetNicknameActivity remark = Robolectric.buildActivity(SetNicknameActivity.class, edit.intent).setup().get();
		type(remark, R.id.nick_name, "Uncle Bob");
		clickAndAwaitToast(remark.findViewById(R.id.btn_save));
		assertToast("Remark name saved.");
		remark.findViewById(R.id.back_button).performClick();
		// The result is delivered by hand. The remark then shows up asynchronously, both in its
		// own field and in place of the nickname.
		shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null);
		await(() -> "Uncle Bob".equals(text(profile, R.id.profile_remarkname)));
		assertEquals("Uncle Bob", text(profile, R.id.profile_nickname));
	}

	@Test
	public void followListsPageRefreshFollowAndUnfollowTheTappedRow() throws Exception {
		SongServer.User me = newUser("secret1"), singer = newUser("secret1");
		// Twenty-six fans plus me give the singer 27 followers: a first page of 25 and a second
		// page of 2.
		for (int i = 0; i < 26; i++) {
			SongServer.User fan = new SongServer.User();
			synchronized (server) {
				// The id is taken from the map size and inserted under the server's lock, so both
				// steps happen together.
				fan.id = server.users.size() + 1;
				fan.username = newName();
				server.users.put(fan.id, fan);
			}
			server.follows.computeIfAbsent(fan.id, id -> new java.util.HashSet<Integer>()).add(singer.id);
		}
		server.follows.computeIfAbsent(me.id, id -> new java.util.HashSet<Integer>()).add(singer.id);
		loginOnMain(startMain(), me.username, "secret1");
		MyFollowerListActivity list = followers(2, singer);
		assertEquals(list.getString(R.string.my_follower_title), text(list, R.id.title_bar));
		assertEquals(25, list.items.size());
		clickAndAwaitToast(list.footerView);
		assertEquals(27, list.items.size());
		// A second click on the footer finds nothing left and says so.
		clickAndAwaitToast(list.footerView);
		assertToast(toast(R.string.no_more_users));
		// Loading page 1 again brings the list back to 25 items, so it replaces the list rather
		// than appending to it.
		list.showLoadingAndLoad(true, 1);
		await(() -> list.items.size() == 25);

		ListView rows = list.findViewById(R.id.item_list);
		// Position 1 maps to items.get(0), since the list has one header. userId is kept as a
		// String in the items, hence the valueOf.
		shadowOf(rows).performItemClick(1);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(UserProfileActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(((java.util.HashMap) list.items.get(0)).get("userId"), String.valueOf(opened.getIntExtra("userId", -1)));

		// Row 0 is me (my account is older than the fans).
		View first = row(rows, 1), second = row(rows, 2);
		clickAndAwaitToast(first.findViewById(R.id.follow_area));
		assertToast(toast(R.string.toast_follow_success));
		assertEquals(View.VISIBLE, first.findViewById(R.id.unfollow_area).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.follow_area).getVisibility());
		clickAndAwaitToast(first.findViewById(R.id.unfollow_area));
		assertToast(toast(R.string.toast_unfollow_success));
		assertEquals(View.VISIBLE, first.findViewById(R.id.follow_area).getVisibility());
		assertEquals(1, server.follows.get(me.id).size());
	}

	@Test
	public void followRulesOfTheServerAreShown() throws Exception {
		SongServer.User me = newUser("secret1"), singer = newUser("secret1"), other = newUser("secret1");
		server.follows.computeIfAbsent(me.id, id -> new java.util.HashSet<Integer>()).add(singer.id);
		server.follows.computeIfAbsent(other.id, id -> new java.util.HashSet<Integer>()).add(singer.id);
		other.sex = "";
		loginOnMain(startMain(), me.username, "secret1");
		MyFollowerListActivity list = followers(2, singer);
		ListView rows = list.findViewById(R.id.item_list);
		// The order of the two followers is not fixed, so my row is found from the first item's
		// userId.
		int mine = String.valueOf(me.id).equals(((java.util.HashMap) list.items.get(0)).get("userId")) ? 0 : 1;
		// Following myself is refused with its own toast.
		clickAndAwaitToast(row(rows, mine).findViewById(R.id.follow_area));
		assertToast(toast(R.string.toast_follow_can_not_add_self));
		// Unfollowing someone not followed: "-2".
		clickAndAwaitToast(row(rows, 1 - mine).findViewById(R.id.unfollow_area));
		assertToast(toast(R.string.toast_follow_target_error));
		// An unknown session value is answered with the session-expired toast, and no follow is
		// stored. The rows are rebound before the next tap.
		prefs("loginUser").edit().putString("session", "expired").commit();
		list.adapter.notifyDataSetChanged();
		clickAndAwaitToast(row(rows, 1 - mine).findViewById(R.id.follow_area));
		assertToast(toast(R.string.toast_follow_session_expired));
		assertFalse(server.follows.get(me.id).contains(other.id));
	}

	@Test
	public void historyUserRowsFollowAndUnfollowTheTappedRow() throws Exception {
		SongServer.User me = newUser("secret1"), one = newUser("secret1"), two = newUser("secret1");
		loginOnMain(startMain(), me.username, "secret1");
		// A bare Activity hosts the adapter by itself. Rows are built from maps holding only
		// userId, username and sex.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		java.util.ArrayList<java.util.HashMap<String, String>> items = new java.util.ArrayList<>();
		for (SongServer.User user : new SongServer.User[] { one, two }) {
			java.util.HashMap<String, String> item = new java.util.HashMap<>();
			item.put("userId", String.valueOf(user.id));
			item.put("username", user.username);
			item.put("sex", "");
			items.add(item);
		}
		ListView rows = new ListView(host);
		rows.setAdapter(new com.valteno.toys.adapter.StoryListAdapter(host, items));
		View first = row(rows, 0), second = row(rows, 1);
		// Following through the second row changes that row and the server's follow set, while the
		// first row keeps its follow button.
		clickAndAwaitToast(second.findViewById(R.id.follow_area));
		assertToast(toast(R.string.toast_follow_success));
		assertEquals(View.VISIBLE, second.findViewById(R.id.unfollow_area).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.follow_area).getVisibility());
		assertTrue(server.follows.get(me.id).contains(two.id));
		clickAndAwaitToast(second.findViewById(R.id.unfollow_area));
		assertToast(toast(R.string.toast_unfollow_success));
		assertEquals(View.VISIBLE, second.findViewById(R.id.follow_area).getVisibility());
		// Unfollowing someone who is not followed gets the target-error toast.
		clickAndAwaitToast(first.findViewById(R.id.unfollow_area));
		assertToast(toast(R.string.toast_follow_target_error));
		// A row other than the last one bound flips too.
		clickAndAwaitToast(first.findViewById(R.id.follow_area));
		assertEquals(View.VISIBLE, first.findViewById(R.id.unfollow_area).getVisibility());
	}

	@Test
	public void theAlbumUploadsShowsAndDeletesOwnPhotos() throws Exception {
		SongServer.User me = newUser("secret1"), other = newUser("secret1");
		me.nickname = "Robin";
		SingSongMainActivity main = loginOnMain(startMain(), me.username, "secret1");
		main.findViewById(R.id.my_album_button).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		// The album button passes my nickname, and the album title is built from it.
		assertEquals("Robin", opened.getStringExtra("nickName"));
		UserPhotosActivity album = open(UserPhotosActivity.class, opened);
		assertEquals("Robin" + album.getString(R.string.title_user_album2), text(album, R.id.title_bar));

		album.findViewById(R.id.btn_photo_upload).performClick();
		// List item 1 starts a picker for result with request code 3, and the picked file's uri
		// comes back as the result data.
		choose(1);
		ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
		assertEquals(3, pick.requestCode);
		shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("pick.png"))));
		await(() -> album.photos.size() == 1);
		assertToast(toast(R.string.success_upload_photo));
		// The uploaded photo is found in the server's store by its owner, and its file must be
		// stored under its path.
		SocialEndpoints.Photo photo = SocialEndpoints.instance.photos.values().stream().filter(p -> p.userId == me.id).findFirst().get();
		assertTrue(server.files.containsKey(photo.path));

		GridView grid = album.findViewById(R.id.gvPhotos);
		shadowOf(grid).performItemClick(0);
		Intent full = shadowOf(album).getNextStartedActivity();
		// Tapping a photo opens the full view with the server's base url followed by the photo
		// path.
		assertEquals(server.url() + photo.path, full.getStringExtra("url"));
		PhotoItemView view = open(PhotoItemView.class, full);
		assertNotNull(((ImageView) view.findViewById(R.id.image)).getDrawable());

		// Another user's album: no upload, no delete menu, and the server refuses a delete.
		UserPhotosActivity theirs = open(UserPhotosActivity.class, new Intent().putExtra("userId", other.id));
		assertEquals(View.GONE, theirs.findViewById(R.id.btn_photo_upload).getVisibility());
		SocialEndpoints.Photo foreign = new SocialEndpoints.Photo();
		// A photo owned by the other user is planted with its id offset by 100000, reusing the
		// uploaded file's path.
		foreign.id = 100000 + other.id;
		foreign.userId = other.id;
		foreign.path = photo.path;
		SocialEndpoints.instance.photos.put(foreign.id, foreign);
		theirs.loadPhotos();
		await(() -> theirs.photos.size() == 1);
		// Someone else's album adds no context menu items, so a delete item with id 2, the id of
		// the own album's delete item, is built by hand.
		ContextMenuBuilder menu = new ContextMenuBuilder(theirs);
		theirs.findViewById(R.id.gvPhotos).createContextMenu(menu);
		assertEquals(0, menu.size());
		MenuItemImpl delete = (MenuItemImpl) new ContextMenuBuilder(theirs).add(0, 2, 0, "x");
		ListsTest.onRow(delete, 0);
		ShadowToast.reset();
		theirs.onContextItemSelected(delete);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.photo_delete_failed));
		// The server refuses the delete, and the photo stays in its store.
		assertTrue(SocialEndpoints.instance.photos.containsKey(foreign.id));

		menu = new ContextMenuBuilder(album);
		grid.createContextMenu(menu);
		// My own album offers two context items, and the one with id 2 deletes the photo.
		assertEquals(2, menu.size());
		delete = (MenuItemImpl) menu.findItem(2);
		ListsTest.onRow(delete, 0);
		ShadowToast.reset();
		album.onContextItemSelected(delete);
		// Deleting removes the photo from the album's list and from the server's store.
		await(() -> album.photos.isEmpty());
		assertFalse(SocialEndpoints.instance.photos.containsKey(photo.id));
	}

	@Test
	public void aRefusedPhotoUploadIsShown() throws Exception {
		SongServer.User me = newUser("secret1");
		loginOnMain(startMain(), me.username, "secret1");
		UserPhotosActivity album = open(UserPhotosActivity.class, new Intent().putExtra("userId", me.id));
		album.findViewById(R.id.btn_photo_upload).performClick();
		choose(0);
		// List item 0 starts a capture for result with request code 1 and an EXTRA_OUTPUT uri. The
		// test writes the picture to that path itself.
		ShadowActivity.IntentForResult camera = shadowOf(album).getNextStartedActivityForResult();
		assertEquals(1, camera.requestCode);
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture("shot.png").renameTo(new File(output.getPath()));
		String device = DeviceIdHelper.getDeviceId(album);
		// A banned device id gets the forbidden toast for the upload. The ban is lifted in finally
		// so later tests can upload.
		server.bannedDevices.add(device);
		try {
			ShadowToast.reset();
			shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null);
			await(() -> ShadowToast.shownToastCount() > 0);
			assertToast(toast(R.string.uploading_action_user_forbidden));
		} finally {
			server.bannedDevices.remove(device);
		}
		// With a limit of 0, uploading the same captured file again is refused with the max-photos
		// toast.
		SocialEndpoints.photoLimit = 0;
		try {
			ShadowToast.reset();
			shadowOf(album).receiveResult(camera.intent, Activity.RESULT_OK, null);
			await(() -> ShadowToast.shownToastCount() > 0);
			assertToast(toast(R.string.toast_photo_max));
		} finally {
			SocialEndpoints.photoLimit = 20;
		}
	}

	@Test
	public void theAvatarGoesFromCameraThroughCropToTheServer() throws Exception {
		SongServer.User me = newUser("secret1");
		loginOnMain(startMain(), me.username, "secret1");
		UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		ResolveInfo crop = new ResolveInfo();
		crop.activityInfo = new ActivityInfo();
		crop.activityInfo.packageName = "com.example.crop";
		crop.activityInfo.name = "com.example.crop.CropActivity";
		crop.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		crop.activityInfo.applicationInfo.packageName = "com.example.crop";
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), crop);

		settings.findViewById(R.id.tab_set_avatar).performClick();
		choose(0);
		ShadowActivity.IntentForResult camera = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(1, camera.requestCode);
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture("face.png").renameTo(new File(output.getPath()));
		shadowOf(settings).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The camera result leads directly to a crop request with code 2 on the captured file's
		// uri.
		ShadowActivity.IntentForResult cropping = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(2, cropping.requestCode);
		assertEquals("image/*", cropping.intent.getType());
		assertEquals(output, cropping.intent.getData());

		// The crop result carries a 256x256 bitmap in the "data" extra.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888));
		shadowOf(settings).receiveResult(cropping.intent, Activity.RESULT_OK, cropped);
		// The upload completes asynchronously. It counts as done once the server avatar is set and
		// the cached "avatar" preference matches it.
		await(() -> !"".equals(me.avatar) && prefs("loginUser").getString("avatar", "").equals(me.avatar));
		assertTrue(me.avatar.endsWith(".png"));
		assertNotNull(((ImageView) settings.findViewById(R.id.user_avatar)).getDrawable());
		// The captured file no longer exists once the upload is done.
		assertFalse(new File(output.getPath()).exists());
	}
}
