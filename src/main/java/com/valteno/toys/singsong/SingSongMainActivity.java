package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valteno.toys.api.LoginTask;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.UserManager;

import java.io.File;

public class SingSongMainActivity extends NbbBaseActivity {
	// The one running main activity, under the names that the other classes read.
	public static SingSongMainActivity instance;
	public static SingSongMainActivity appContext;
	public static SingSongMainActivity mainActivity;
	public static Context mainContext;
	public static SingSongMainActivity currentUser;
	public static SingSongMainActivity loginUser;
	public static SingSongMainActivity playerImage;
	public static SingSongMainActivity userInfo;
	public static SingSongMainActivity appInfo;
	public static SingSongMainActivity loginNotifier;
	public static Resources resources;

	// Data folders: the roots end with "/", the sub-folders are relative to them.
	public static String rootPath;
	public static String baseDir;
	public static String appDataDir;
	public static String audioDir = "audio/";
	public static String picDir = "pic/";
	public static String avatarCacheDir = "avatar/";
	public static String firstCacheDir = audioDir;
	public static String secondCacheDir = picDir;
	public static String thirdCacheDir = avatarCacheDir;
	public static String fourthCacheDir = "record/";
	public static String cacheDir;
	public static String recordDir;
	public static String cacheFilePrefix = "nbb_";
	public static String cachePrefix = cacheFilePrefix;
	public static String recordFilePrefix = cacheFilePrefix;
	public static String avatarUploadName = "avatar_upload.jpg";
	public static String tempFilePath;
	public static String imageSavePath;
	public static String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = appContext = mainActivity = currentUser = loginUser = playerImage = userInfo = appInfo = loginNotifier = this;
		mainContext = this;
		resources = getResources();
		rootPath = baseDir = appDataDir = getFilesDir().getAbsolutePath() + "/";
		cacheDir = recordDir = rootPath + fourthCacheDir;
		for (String dir : new String[] { audioDir, picDir, avatarCacheDir, fourthCacheDir }) {
			new File(rootPath + dir).mkdirs();
		}
		tempFilePath = rootPath + "temp.tmp";
		imageSavePath = rootPath + "card.jpg";
		photoPath = rootPath + "photo.jpg";
		setContentView(R.layout.main);

		findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.register_button).setOnClickListener(new OpenActivityClickListener(this, RegActivity.class));
		findViewById(R.id.reset_password_button).setOnClickListener(new OpenActivityClickListener(this, ResetUserPwdActivity.class));
		findViewById(R.id.settings_button).setOnClickListener(new OpenSettingsClickListener(this));
		findViewById(R.id.switch_account_button).setOnClickListener(new OpenSwitchAccountClickListener(this));
		findViewById(R.id.clear_accounts_button).setOnClickListener(new ClearSavedAccountsClickListener(this));
		findViewById(R.id.logout_button).setOnClickListener(new LogoutClickListener(this));

		// Silent re-login after 15 days and a fresh copy of the profile, off the UI thread.
		new LoginTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Other screens (login, sign-up, settings) may have logged in or out meanwhile.
		updateLoginState("".equals(getSession()) ? 2 : 1);
	}

	public String getCurrentWorldId() {
		return getWorldId();
	}

	// Logs in off the UI thread; MainLoginHandler shows the result.
	void login(String username, String password) {
		new Thread(new MainLoginRunnable(this, username, password, new MainLoginHandler(this))).start();
	}

	void switchAccount(String username, String password) {
		login(username, password);
	}

	// "Log in with another user": the current user is logged out and the login form shows.
	void cancelSwitchAccount() {
		new UserManager(this).logout();
		updateLoginState(2);
	}

	/**
	 * 1 logged in: the user's panel shows and the account joins the two kept for switching (u1 the latest).
	 * 2 logged out: the login form shows.
	 */
	public void updateLoginState(int state) {
		boolean loggedIn = state == 1;
		findViewById(R.id.login_form).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		findViewById(R.id.user_panel).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		if (loggedIn) {
			SharedPreferences user = getSharedPreferences("loginUser", MODE_PRIVATE);
			((TextView) findViewById(R.id.login_user)).setText(user.getString("nickname", getUsername()));
			String username = getUsername();
			String password = user.getString("password", null);
			SharedPreferences accounts = getSharedPreferences("USER_SWITCH", MODE_PRIVATE);
			if (username != null && password != null) {
				SharedPreferences.Editor editor = accounts.edit();
				if (!username.equals(accounts.getString("u1", null))) {
					editor.putString("u2", accounts.getString("u1", null));
					editor.putString("p2", accounts.getString("p1", null));
				}
				editor.putString("u1", username).putString("p1", password).commit();
			}
		}
		reloadAccounts();
	}

	// Switching accounts is offered while any account is kept.
	void reloadAccounts() {
		SharedPreferences accounts = getSharedPreferences("USER_SWITCH", MODE_PRIVATE);
		boolean any = accounts.getString("u1", null) != null || accounts.getString("u2", null) != null;
		findViewById(R.id.switch_account_button).setVisibility(any ? View.VISIBLE : View.GONE);
	}

	void confirmLogout() {
		new AlertDialog.Builder(this).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.confirm, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.cancel, new DialogCancelListener(this)).show();
	}
}
