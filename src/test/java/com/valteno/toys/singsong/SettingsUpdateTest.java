/*
 * Robolectric tests of the preferences screen and the main screen's side buttons: the wifi-only
 * avatar switch, cache cleaning, the update check with download, retry and installer hand-off, the
 * article and about readers, the panel buttons and the recording counter. Preferences are driven
 * through their list rows and confirmation dialogs with tap and press. The update tests raise the
 * shared GroupEndpoints version code and set it back to 1 in finally, so that later tests again
 * see equal versions.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valteno.toys.api.AppConfig;
import com.valteno.toys.singsongloo.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import server.GroupEndpoints;

public class SettingsUpdateTest extends AppTestBase {
	/**
	 * Rebuilt before every test; openSettings and the reader and panel checks all start from it.
	 */
	SingSongMainActivity main;

	@Before
	public void openMain() {
		main = startMain();
	}

	EditPreferences openSettings() {
		// The preferences button starts EditPreferences without asking for a result, so the screen
		// is rebuilt from the recorded intent after its target is checked.
		main.findViewById(R.id.preferences_button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(EditPreferences.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(EditPreferences.class, intent).setup().get();
	}

	/** Taps the preference with this key, as a finger on its row does. */
	static void tap(EditPreferences settings, String key) {
		// Preferences are found by scanning the adapter items in android.R.id.list for the key,
		// and the match's row is clicked through a freshly built view. Idling the main looper
		// afterwards runs the work the click posts, such as showing a dialog, before the caller
		// looks.
		ListView list = settings.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.preference.Preference preference = (android.preference.Preference) list.getAdapter().getItem(i);
			if (key.equals(preference.getKey())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String message() {
		// String.valueOf turns a missing message into "null" instead of throwing.
		return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	/** Confirms "check for a new version" in the settings and waits for the check to end. */
	void checkForUpdate() throws Exception {
		EditPreferences settings = openSettings();
		tap(settings, "check_new_version");
		assertEquals(toast(R.string.check_new_version), message());
		press(DialogInterface.BUTTON_POSITIVE);
		// Confirming closes the preferences screen and the check runs on a thread of class
		// UpdateCheckThread. The wait ends once no such thread is alive, so any resulting dialog
		// is already showing.
		assertTrue(settings.isFinishing());
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getSimpleName().equals("UpdateCheckThread")));
	}

	static Intent awaitInstaller(SingSongMainActivity main) throws Exception {
		// The installer intent is started from the application, not from main, so the
		// application's shadow is polled. Peek waits without consuming the intent; get then takes
		// it.
		await(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(main.getApplication()).getNextStartedActivity();
	}

	@Test
	public void wifiOnlyAvatarSettingAndBack() {
		EditPreferences settings = openSettings();
		// Avatar downloads are allowed by default, and tapping the row flips canDownloadAvatar to
		// false.
		assertTrue(AppConfig.canDownloadAvatar(settings));
		tap(settings, "download_avatar_only_on_wifi");
		assertFalse(AppConfig.canDownloadAvatar(settings));
		settings.findViewById(R.id.back_button).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void cleaningTheCacheEmptiesTheFourFolders() throws Exception {
		String[] dirs = { SingSongMainActivity.firstCacheDir, SingSongMainActivity.secondCacheDir,
				SingSongMainActivity.thirdCacheDir, SingSongMainActivity.fourthCacheDir };
		for (String dir : dirs) {
			// One marker file per cache folder lets the test see that each folder really ends up
			// empty.
			Files.write(new File(SingSongMainActivity.rootPath + dir, "nbb_cached").toPath(), new byte[] { 1 });
		}
		EditPreferences settings = openSettings();
		tap(settings, "clean_cache");
		assertEquals(toast(R.string.clean_cache_alert_desc), message());
		// Resetting before confirming makes the wait below end on the cleaning toast rather than
		// an earlier one.
		ShadowToast.reset();
		press(DialogInterface.BUTTON_POSITIVE);
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.clean_cache_success));
		for (String dir : dirs) {
			assertEquals(0, new File(SingSongMainActivity.rootPath + dir).list().length);
		}
	}

	@Test
	public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		// Setting the server's code above 1, the value restored in finally and treated as equal by
		// the no-update test, makes the check offer version "2.0" in its dialog.
		GroupEndpoints.instance.latestVersionCode = 2;
		GroupEndpoints.instance.latestVersionName = "2.0";
		try {
			checkForUpdate();
			assertTrue(message().contains(" 2.0 "));
			press(DialogInterface.BUTTON_POSITIVE);
			// While downloading, main's progress dialog shows the downloading text; it is hidden
			// again once the installer is started.
			assertEquals(toast(R.string.dialog_downloading_msg), String.valueOf(shadowOf(main.progressDialog).getMessage()));
			Intent install = awaitInstaller(main);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The file handed to the installer must hold exactly the bytes the server serves at
			// apkPath.
			assertArrayEquals(server.files.get(GroupEndpoints.instance.apkPath),
					Files.readAllBytes(new File(install.getData().getPath()).toPath()));
			assertFalse(main.progressDialog.isShowing());
		} finally {
			GroupEndpoints.instance.latestVersionCode = 1;
		}
	}

	@Test
	public void failedDownloadOffersARetry() throws Exception {
		GroupEndpoints.instance.latestVersionCode = 2;
		// Taking the APK out of the server's file map makes the download fail. The bytes are put
		// back in finally, even if an assertion fails first.
		byte[] apk = server.files.remove(GroupEndpoints.instance.apkPath);
		try {
			checkForUpdate();
			press(DialogInterface.BUTTON_POSITIVE);
			// The failure dialog appears asynchronously. After the file is restored, its positive
			// button retries the download and this time reaches the installer.
			await(() -> toast(R.string.dialog_downfailed_msg).equals(message()));
			assertEquals(toast(R.string.dialog_downfailed_msg), message());
			server.files.put(GroupEndpoints.instance.apkPath, apk);
			press(DialogInterface.BUTTON_POSITIVE);
			assertEquals(Intent.ACTION_VIEW, awaitInstaller(main).getAction());
		} finally {
			GroupEndpoints.instance.latestVersionCode = 1;
			server.files.put(GroupEndpoints.instance.apkPath, apk);
		}
	}

	@Test
	public void noUpdateWhenTheVersionsAreEqual() throws Exception {
		checkForUpdate();
		// With equal versions the latest dialog is still the confirmation, meaning no update
		// dialog was opened on top of it.
		assertEquals(toast(R.string.check_new_version), message());
	}

	@Test
	public void readerLoadsItsPageShowsProgressAndGoesBack() {
		main.findViewById(R.id.reader_button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		WebViewReader reader = Robolectric.buildActivity(WebViewReader.class, intent).setup().get();
		WebView web = reader.findViewById(R.id.webview);
		// Opened from the reader button, the page is the bundled article asset.
		assertEquals("file:///android_asset/article.htm", shadowOf(web).getLastLoadedUrl());
		View progress = reader.findViewById(R.id.progress_bar_of_article_reader);
		assertEquals(View.GONE, progress.getVisibility());
		// Progress bar by example: hidden at start, 40 shows it and 100 hides it again.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
		reader.findViewById(R.id.back_button).performClick();
		assertTrue(reader.isFinishing());

		// A stored notice with open_in_browser "0" makes the notice dialog's positive button open
		// its url in the in-app reader.
		main.getSharedPreferences("notice", 0).edit().putString("notice", "News").putString("url", "http://news.example/")
				.putBoolean("show", false).putString("open_in_browser", "0").commit();
		main.onNoticeChecked();
		press(DialogInterface.BUTTON_POSITIVE);
		intent = shadowOf(main).getNextStartedActivity();
		reader = Robolectric.buildActivity(WebViewReader.class, intent).setup().get();
		assertEquals("http://news.example/", shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aboutPageAndThePanelButtons() throws Exception {
		main.findViewById(R.id.about_button).performClick();
		// The about screen is started asynchronously, hence the wait before reading the started
		// intent.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		NewVersionIntroViewReader about = Robolectric.buildActivity(NewVersionIntroViewReader.class, intent).setup().get();
		String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("file:///android_asset/CN/about.html", url);
		// the app's own pages load in the reader; a link off them does not
		WebView web = about.findViewById(R.id.webview);
		// Returning false keeps asset pages inside the WebView; returning true means the client
		// handles other urls itself.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file:///android_asset/article.htm"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/"));
		// Given a url extra, the same screen loads the article asset instead of the about page or
		// the given url.
		intent.putExtra("url", "http://news.example/");
		WebView other = Robolectric.buildActivity(NewVersionIntroViewReader.class, intent).setup().get().findViewById(R.id.webview);
		assertEquals("file:///android_asset/article.htm", shadowOf(other).getLastLoadedUrl());
		assertTrue(new String(about.getAssets().open("CN/about.html").readAllBytes()).contains("<h1>"));
		about.findViewById(R.id.back_button).performClick();
		assertTrue(about.isFinishing());

		// Hiding the panel leaves the tabs showing, while hide-all also hides the tab host.
		main.findViewById(R.id.hide_panel_button).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.more_panel).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(android.R.id.tabhost).getVisibility());
		main.findViewById(R.id.hide_all_button).performClick();
		assertEquals(View.GONE, main.findViewById(android.R.id.tabhost).getVisibility());

		// After two seconds of recording, tapping the counter freezes the countdown: five more
		// seconds pass without it changing, and recording goes on.
		Dialog record = RecordingTest.startRecording(main, 0);
		TextView counter = record.findViewById(R.id.recorder_time_counter);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		int left = main.countdown;
		counter.performClick();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(left, main.countdown);
		assertTrue(main.isRecording);
	}
}
