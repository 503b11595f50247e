/*
 * Robolectric tests of the profile settings screens. Without a login the settings screen hands off
 * to the login screen. Otherwise each settings row opens a single-field editor, and the nickname,
 * intro, age and sex editors write to the server's user record and to the "loginUser" preferences.
 * Robolectric records started activities rather than running them, so tests rebuild each editor
 * from the intent extras that settings sends.
 */
package com.valteno.toys.singsong;

import static com.valteno.toys.singsong.AccountsTest.loginOnMain;
import static com.valteno.toys.singsong.AccountsTest.prefs;
import static com.valteno.toys.singsong.AccountsTest.toast;
import static com.valteno.toys.singsong.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valteno.toys.singsongloo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.SongServer;

public class SettingsTest extends AppTestBase {
	/**
	 * Types into the intro box for mode 3 and into the nickname box for any other mode, then
	 * saves. Toasts are reset just before the click so the wait ends on this save's toast, whether
	 * the value was accepted or refused. The caller checks isFinishing on the returned editor to
	 * tell the two apart.
	 */
	static SetNicknameActivity saveField(int fromWhere, String value) throws Exception {
		Intent intent = new Intent().putExtra("fromWhere", fromWhere);
		SetNicknameActivity edit = Robolectric.buildActivity(SetNicknameActivity.class, intent).setup().get();
		type(edit, fromWhere == 3 ? R.id.user_intro : R.id.nick_name, value);
		ShadowToast.reset();
		edit.findViewById(R.id.btn_save).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		return edit;
	}

	@Test
	public void settingsOpenTheLoginScreenWhenNobodyIsLoggedIn() {
		UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
		// With nobody logged in, the screen finishes during setup and starts the login screen
		// instead.
		assertTrue(settings.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsShowTheProfileAndEditOneFieldAtATime() throws Exception {
		SongServer.User user = newUser("secret1");
		user.city = "Lyon";
		SingSongMainActivity main = loginOnMain(startMain(), user.username, "secret1");
		main.findViewById(R.id.settings_button).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(30, opened.requestCode);
		UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, opened.intent).setup().get();
		assertEquals(user.username, ((TextView) settings.findViewById(R.id.username)).getText().toString());
		assertEquals("Lyon", ((TextView) settings.findViewById(R.id.city)).getText().toString());

		settings.findViewById(R.id.tab_nickname).performClick();
		// The nickname row launches the editor for result in mode 1; the same intent is handed
		// back through receiveResult further down.
		ShadowActivity.IntentForResult row = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(10, row.requestCode);
		assertEquals(1, row.intent.getIntExtra("fromWhere", 0));

		SetNicknameActivity edit = saveField(1, "Lark");
		assertTrue(edit.isFinishing());
		assertToast(toast(R.string.profile_update_success));
		// Saving the nickname changes only that field: the city set before login is untouched.
		assertEquals("Lark", user.nickname);
		assertEquals("Lyon", user.city);
		// The result is delivered by hand, and only after it does the settings screen show the new
		// nickname.
		shadowOf(settings).receiveResult(row.intent, Activity.RESULT_OK, null);
		assertEquals("Lark", ((TextView) settings.findViewById(R.id.nickname)).getText().toString());

		saveField(3, "I sing in the rain");
		assertEquals("I sing in the rain", user.intro);
		assertEquals("I sing in the rain", prefs("loginUser").getString("intro", ""));
	}

	@Test
	public void ageMustBeANumberOfAtMostTwoDigits() throws Exception {
		SongServer.User user = newUser("secret1");
		loginOnMain(startMain(), user.username, "secret1");
		// Age rules by example: "100" has three digits and "ab" is not a number, so both leave the
		// editor open and the stored age empty, while "27" is saved and closes it.
		assertFalse(saveField(4, "100").isFinishing());
		assertToast(toast(R.string.age_invalid));
		assertFalse(saveField(4, "ab").isFinishing());
		assertEquals("", user.age);
		assertTrue(saveField(4, "27").isFinishing());
		assertEquals("27", user.age);
	}

	@Test
	public void setTheSex() throws Exception {
		SongServer.User user = newUser("secret1");
		loginOnMain(startMain(), user.username, "secret1");
		// no sex stored yet: neither button is checked
		prefs("loginUser").edit().remove("sex").commit();
		SetUserSexActivity edit = Robolectric.buildActivity(SetUserSexActivity.class).setup().get();
		assertFalse(((RadioButton) edit.findViewById(R.id.radioBtnMale)).isChecked());
		// Choosing female stores "0". Saving completes asynchronously, hence the wait for the
		// screen to finish.
		edit.findViewById(R.id.radioBtnFemale).performClick();
		edit.findViewById(R.id.btn_save).performClick();
		await(edit::isFinishing);
		assertEquals("0", user.sex);
		assertEquals("0", prefs("loginUser").getString("sex", ""));
	}
}
