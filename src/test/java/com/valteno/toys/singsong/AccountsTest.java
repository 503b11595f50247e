/*
 * Robolectric tests of the account flows against the SongServer replacement: registering, logging
 * in on the login screen and on the main screen, logging out, switching between the last two
 * accounts, resetting and changing a password, and the periodic silent re-login. Each test types
 * into real views, clicks real buttons, then idles the main looper with await until the server's
 * reply reaches the UI, usually shown by a toast. Users come from newUser or newName, so tests
 * sharing the server don't collide. Results are checked both in the server's user records and in
 * the app's shared preferences.
 */
package com.valteno.toys.singsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valteno.toys.api.LoginTask;
import com.valteno.toys.singsongloo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SongServer;

public class AccountsTest extends AppTestBase {
	/**
	 * Opens the app's private preferences of that name, such as loginUser (session, password,
	 * nickname, last login time) and USER_SWITCH (the remembered accounts).
	 */
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Only resolves a string resource, for comparison with toast texts; it shows nothing.
	 */
	static String toast(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Sets the text directly, with no key events.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Logs in through the form on the main screen, with the password field focused as after
	 * typing. Toasts are reset first, so the wait ends only at a toast caused by this login's
	 * reply.
	 */
	static SingSongMainActivity loginOnMain(SingSongMainActivity main, String name, String password) throws Exception {
		type(main, R.id.username, name);
		type(main, R.id.password, password);
		shadowOf(main).setCurrentFocus(main.findViewById(R.id.password));
		ShadowToast.reset();
		main.findViewById(R.id.login_button).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		return main;
	}

	/**
	 * Same form with an empty nickname.
	 */
	static RegActivity fillRegistration(String name, String password, boolean chooseSex) {
		return fillRegistration(name, password, chooseSex, "");
	}

	/**
	 * Builds a fresh RegActivity for each call and submits the form without waiting for the reply.
	 * chooseSex clicks the female button, which the registration test expects to be stored as sex
	 * "0"; leaving it false submits no sex at all.
	 */
	static RegActivity fillRegistration(String name, String password, boolean chooseSex, String nickname) {
		RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
		type(reg, R.id.nick_name, nickname);
		type(reg, R.id.username, name);
		type(reg, R.id.password, password);
		if (chooseSex) {
			reg.findViewById(R.id.radioBtnFemale).performClick();
		}
		reg.findViewById(R.id.confrim_button).performClick();
		return reg;
	}

	@Test
	public void registerLogsTheNewUserInAndShowsStepTwo() throws Exception {
		SingSongMainActivity main = startMain();
		String name = newName();
		RegActivity reg = fillRegistration(name, "secret1", true);
		// Success hides the first form and shows the second step once the reply has arrived.
		await(() -> reg.findViewById(R.id.reg_layout_step2).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, reg.findViewById(R.id.reg_layout_main).getVisibility());
		assertEquals("0", server.byName(name).sex);
		// Registering also logs the user in: the new id is stored under loginUser and the main
		// screen's user panel appears.
		assertEquals(server.byName(name).id, prefs("loginUser").getInt("userId", -1));
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_panel).getVisibility());
	}

	@Test
	public void registerChecksTheFormAndRefusesATakenName() throws Exception {
		// Each bad form gets its own toast: a five-letter name ("abcd") or password is too short,
		// the name webmaster1 is refused as existing, no sex chosen is refused, and a three-letter
		// nickname is too short.
		fillRegistration("abcd", "secret1", true);
		assertToast(toast(R.string.user_name_too_short));
		fillRegistration("webmaster1", "secret1", true);
		assertToast(toast(R.string.user_name_already_exists));
		fillRegistration(newName(), "abcd", true);
		assertToast(toast(R.string.password_too_short));
		fillRegistration(newName(), "secret1", false);
		assertToast(toast(R.string.sex_can_not_be_null));
		fillRegistration(newName(), "secret1", true, "abc");
		assertToast(toast(R.string.nick_name_too_short));
		// Counted after the refused forms. newUser then adds exactly one user and the duplicate
		// registration adds none, hence users + 1.
		int users = server.users.size();

		SongServer.User taken = newUser("secret1");
		RegActivity reg = fillRegistration(taken.username, "secret2", true);
		assertToast(toast(R.string.user_name_already_exists));
		assertEquals(View.VISIBLE, reg.findViewById(R.id.reg_layout_main).getVisibility());
		assertEquals(users + 1, server.users.size());
	}

	@Test
	public void logInFromTheLoginScreenAndRefuseAWrongPassword() throws Exception {
		SongServer.User user = newUser("secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username, user.username);
		// A wrong password shows the failure toast and keeps the screen open.
		type(login, R.id.password, "wrong1");
		login.findViewById(R.id.login).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.login_fail_username_or_password_error_desc));
		assertFalse(login.isFinishing());

		// The right password finishes the screen and stores both session and password under
		// loginUser.
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login).performClick();
		await(login::isFinishing);
		assertEquals(user.session, prefs("loginUser").getString("session", ""));
		assertEquals("secret1", prefs("loginUser").getString("password", ""));
	}

	@Test
	public void logInOnTheMainScreenAndLogOut() throws Exception {
		SongServer.User user = newUser("secret1");
		SingSongMainActivity main = loginOnMain(startMain(), user.username, "secret1");
		assertEquals(View.VISIBLE, main.findViewById(R.id.user_panel).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.login_form).getVisibility());
		assertEquals(user.id, main.getUserId());

		// Logout asks for confirmation. Its positive button sets the user id to -1 and brings the
		// login form back.
		main.findViewById(R.id.logout_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> main.getUserId() == -1);
		assertToast(toast(R.string.logout_success));
		assertEquals(-1, main.getUserId());
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_form).getVisibility());

		// With no focused view and the fields untouched, clicking login brings the same user back,
		// so the form still holds the earlier name and password.
		shadowOf(main).setCurrentFocus(null);
		main.findViewById(R.id.login_button).performClick();
		await(() -> main.getUserId() == user.id);
	}

	@Test
	public void switchBetweenTheLastTwoAccounts() throws Exception {
		SongServer.User first = newUser("secret1"), second = newUser("secret2");
		SingSongMainActivity main = loginOnMain(startMain(), first.username, "secret1");
		// After cancelSwitchAccount, the second login puts its name in u1 and moves the first name
		// to u2, newest first.
		main.cancelSwitchAccount();
		loginOnMain(main, second.username, "secret2");
		assertEquals(second.username, prefs("USER_SWITCH").getString("u1", null));
		assertEquals(first.username, prefs("USER_SWITCH").getString("u2", null));

		main.findViewById(R.id.switch_account_button).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		// The started intent is replayed into a real SwitchAccountView so its buttons can be
		// clicked; button user2 holds the older account.
		SwitchAccountView view = Robolectric.buildActivity(SwitchAccountView.class, opened).setup().get();
		Button older = view.findViewById(R.id.user2);
		assertEquals(first.username, older.getText().toString());
		older.performClick();
		await(() -> main.getUserId() == first.id);
		assertTrue(view.isFinishing());
		assertEquals(first.id, main.getUserId());

		// A SwitchAccountView built with no intent. Its login-with-another-user option shows the
		// main login form and empties the session.
		SwitchAccountView again = Robolectric.buildActivity(SwitchAccountView.class).setup().get();
		again.findViewById(R.id.login_with_another_user).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_form).getVisibility());
		assertEquals("", main.getSession());
	}

	@Test
	public void forgetTheCurrentAccount() throws Exception {
		SongServer.User user = newUser("secret1");
		SingSongMainActivity main = loginOnMain(startMain(), user.username, "secret1");
		// Forgetting clears the remembered u1 and hides the switch button straight away, with no
		// reply awaited.
		main.findViewById(R.id.clear_accounts_button).performClick();
		assertNull(prefs("USER_SWITCH").getString("u1", null));
		assertEquals(View.GONE, main.findViewById(R.id.switch_account_button).getVisibility());
	}

	/**
	 * Submits the reset form for a name and new password and waits for its toast. Callers check
	 * whether the screen finished.
	 */
	static ResetUserPwdActivity reset(String name, String password) throws Exception {
		ResetUserPwdActivity reset = Robolectric.buildActivity(ResetUserPwdActivity.class).setup().get();
		type(reset, R.id.etLoginName, name);
		type(reset, R.id.etPassword, password);
		reset.findViewById(R.id.btn_save).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		return reset;
	}

	@Test
	public void resetAForgottenPassword() throws Exception {
		SongServer.User user = newUser("secret1");
		// A known name used on this device resets the password on the server and closes the
		// screen.
		ResetUserPwdActivity done = reset(user.username, "newpass1");
		assertToast(toast(R.string.password_reset_success));
		assertTrue(done.isFinishing());
		assertEquals("newpass1", user.password);

		ShadowToast.reset();
		// An unknown name also finishes the screen, but with the not-exist toast.
		assertTrue(reset(newName(), "newpass1").isFinishing());
		assertToast(toast(R.string.login_name_not_exist));

		// An account that this device never used can't be reset from it.
		user.devices.clear();
		ShadowToast.reset();
		// The reset fails here, the screen stays open, and the stored password keeps its earlier
		// value.
		assertFalse(reset(user.username, "newpass2").isFinishing());
		assertToast(toast(R.string.password_reset_failed));
		assertEquals("newpass1", user.password);
	}

	@Test
	public void changeThePassword() throws Exception {
		SongServer.User user = newUser("secret1");
		loginOnMain(startMain(), user.username, "secret1");
		ChangeUserPwdActivity change = Robolectric.buildActivity(ChangeUserPwdActivity.class).setup().get();
		// A wrong old password gives the failure toast. Correcting it saves the new password on
		// the server and closes the screen.
		type(change, R.id.pwd_old, "wrong1");
		type(change, R.id.pwd_new, "secret2");
		ShadowToast.reset();
		change.findViewById(R.id.btn_save).performClick();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.password_update_faild));

		type(change, R.id.pwd_old, "secret1");
		change.findViewById(R.id.btn_save).performClick();
		await(change::isFinishing);
		assertToast(toast(R.string.password_update_success));
		assertEquals("secret2", user.password);
	}

	@Test
	public void silentReloginAfterFifteenDaysAndProfileRefresh() throws Exception {
		SongServer.User user = newUser("secret1");
		SingSongMainActivity main = loginOnMain(startMain(), user.username, "secret1");
		// Changed only on the server, so the nickname in preferences shows whether the profile was
		// fetched again.
		user.nickname = "Nightingale";
		// Within 15 days the stored password is not tried again; the profile is refreshed.
		prefs("loginUser").edit().putString("password", "stale1")
				.putLong("last_login_time", System.currentTimeMillis() - 14 * 24 * 3600 * 1000L).commit();
		// With the last login 14 days ago, LoginTask refreshes the profile and does not try the
		// stale password.
		new LoginTask(main).execute();
		await(() -> "Nightingale".equals(prefs("loginUser").getString("nickname", "")));
		assertEquals("Nightingale", prefs("loginUser").getString("nickname", ""));

		// After 15 days it logs in again; a password that no longer works logs the user out.
		prefs("loginUser").edit().putLong("last_login_time", System.currentTimeMillis() - 16 * 24 * 3600 * 1000L).commit();
		ShadowToast.reset();
		// At 16 days it logs in with the stored password stale1, which the server refuses: the
		// session-out-of-date toast shows, the user id becomes -1 and the login form is visible.
		new LoginTask(main).execute();
		await(() -> ShadowToast.shownToastCount() > 0);
		assertToast(toast(R.string.sessionOutOfDate));
		assertEquals(-1, main.getUserId());
		assertEquals(View.VISIBLE, main.findViewById(R.id.login_form).getVisibility());
	}

	@Test
	public void loginSavesThePushChannel() throws Exception {
		SongServer.User user = newUser("secret1");
		// Push identifiers saved in preferences before login are sent with it and recorded on the
		// server's user.
		prefs("baidu").edit().putString("channel_id", "channel7").putString("user_id", "push7").commit();
		loginOnMain(startMain(), user.username, "secret1");
		assertEquals("channel7", user.pushChannel);
		assertEquals("push7", user.pushUser);
	}
}
