package com.valteno.toys.singsong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.toys.adapter.FollowerAdapter;
import com.valteno.toys.adapter.JokeAdapter;
import com.valteno.toys.adapter.SongViewHolder;
import com.valteno.toys.api.LoginTask;
import com.valteno.toys.api.NoticeTask;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.api.DeviceReportTask;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPlayerManager;
import com.valteno.toys.util.DateFormatter;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.StringCipher;
import com.valteno.toys.util.UpdateChecker;
import com.valteno.toys.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home screen holds the two song tabs, login and account switching, the record dialog and the
 * more-panel entries. onCreate publishes itself and the data paths through static fields.
 */
public class SingSongMainActivity extends SongListActivity implements TabHost.OnTabChangeListener {
	// The account that "message the admin" writes to; UserInfoFetchTask stores its profile reply in userInfoJson.
	static final int ADMIN_USER_ID = 1;
	String userInfoJson;

	// The admin menu on list rows.
	static final int MENU_GROUP = 0, MENU_DELETE = 1, MENU_BAN = 2, MENU_CANCEL = 3;

	// The one running main activity, under the names that the other classes read.
	public static SingSongMainActivity instance;
	public static SingSongMainActivity appContext;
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

	// The lists: tab 0 recent (or a user ranking, by list mode), tab 1 hot (by rank type).
	TabHost tabHost;
	View footerView;
	int listMode, rankType, lastCheckedId, recentPage = 1, storyPage = 1;
	ArrayList currentItems, recentItems = new ArrayList(), storyItems = new ArrayList(), followerItems = new ArrayList();
	JokeAdapter recentAdapter, storyAdapter, jokeListAdapter;
	FollowerAdapter followerAdapter, followerListAdapter;

	// Recording a song: CountdownTask counts the seconds left into countdownView.
	boolean isRecording;
	int countdown;
	TextView countdownView;
	final Handler countdownHandler = new Handler();
	final CountdownTask countdownTask = new CountdownTask(this);

	// The panel of more entries (groups, settings, about, the reader).
	View panelView;

	// The version check and download of a new version, with its progress.
	UpdateChecker updateManager;
	ProgressDialog progressDialog;

	// The about page, after AboutPageTask's short wait.
	void showAboutPage() {
		new AboutPageTask(this).execute();
	}

	// The in-app reader with its article.
	void openReader() {
		startActivity(new Intent(this, WebViewReader.class));
	}

	// The song lists make way.
	void hideResults() {
		tabHost.setVisibility(View.GONE);
	}

	// Key setting of the protected song URLs (util/StringCipher); the server uses the same.
	public static String getKeyPart() {
		return "ingSong";
	}

	public static String getSecret() {
		return "loo2014!";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are set first, because the listeners and background tasks started below read these
		// statics.
		instance = appContext = this;
		resources = getResources();
		// All three roots are the same files dir ending in "/", so sub-folder names append
		// directly; rootPath + "audio/" names the audio folder.
		rootPath = baseDir = appDataDir = getFilesDir().getAbsolutePath() + "/";
		// cacheDir and recordDir both name the record/ sub-folder.
		cacheDir = recordDir = rootPath + fourthCacheDir;
		// mkdirs() only returns false for a folder that already exists, so repeating this on every
		// start changes nothing. Its result is ignored.
		for (String dir : new String[] { audioDir, picDir, avatarCacheDir, fourthCacheDir }) {
			new File(rootPath + dir).mkdirs();
		}
		tempFilePath = rootPath + "temp.tmp";
		imageSavePath = rootPath + "card.jpg";
		photoPath = rootPath + "photo.jpg";
		setContentView(R.layout.main);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() must come before addTab, because this TabHost comes from a layout rather than a
		// TabActivity.
		tabHost.setup();
		tabHost.addTab(tabHost.newTabSpec("recent").setIndicator(getText(R.string.tab_recent)).setContent(R.id.tab_recent));
		tabHost.addTab(tabHost.newTabSpec("hot").setIndicator(getText(R.string.tab_hot)).setContent(R.id.tab_hot));
		((RefreshListView) findViewById(R.id.story_list_recent)).setOnRefreshListener(new CategoryRefreshListener(this));
		((RefreshListView) findViewById(R.id.story_list)).setOnRefreshListener(new ListRefreshListener(this));
		((RadioGroup) findViewById(R.id.category_group)).setOnCheckedChangeListener(new CategoryCheckListener(this));
		RadioGroup rankGroup = (RadioGroup) findViewById(R.id.rank_group);
		rankGroup.setOnCheckedChangeListener(new RankCheckListener(this));
		findViewById(R.id.sort_button).setOnClickListener(new SortDialogClickListener(this, rankGroup));

		findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.register_button).setOnClickListener(new OpenActivityClickListener(this, RegActivity.class));
		findViewById(R.id.reset_password_button).setOnClickListener(new OpenActivityClickListener(this, ResetUserPwdActivity.class));
		findViewById(R.id.settings_button).setOnClickListener(new OpenSettingsClickListener(this));
		findViewById(R.id.switch_account_button).setOnClickListener(new OpenSwitchAccountClickListener(this));
		findViewById(R.id.clear_accounts_button).setOnClickListener(new ClearSavedAccountsClickListener(this));
		findViewById(R.id.logout_button).setOnClickListener(new LogoutClickListener(this));
		// The same listener class serves recording (false) and feedback (true).
		findViewById(R.id.record_button).setOnClickListener(new RecordDialogClickListener(this, false));
		findViewById(R.id.feedback_button).setOnClickListener(new RecordDialogClickListener(this, true));
		findViewById(R.id.zones_button).setOnClickListener(new OpenActivityClickListener(this, ZonesChoosingListActivity.class));
		findViewById(R.id.my_zone_button).setOnClickListener(new OpenActivityClickListener(this, MyZoneDescActivity.class));
		findViewById(R.id.shake_button).setOnClickListener(new OpenActivityClickListener(this, ShakeItViewActivity.class));
		panelView = findViewById(R.id.more_panel);
		findViewById(R.id.groups_button).setOnClickListener(new OpenActivityClickListener(this, TestGroupView.class));
		findViewById(R.id.preferences_button).setOnClickListener(new OpenActivityClickListener(this, EditPreferences.class));
		findViewById(R.id.about_button).setOnClickListener(new FirstActionClickListener(this));
		findViewById(R.id.reader_button).setOnClickListener(new MainReaderClickListener(this));
		findViewById(R.id.hide_panel_button).setOnClickListener(new HideClickListener(this));
		findViewById(R.id.hide_all_button).setOnClickListener(new HideViewClickListener(this));
		updateManager = new UpdateChecker(this, new DownloadCallback(this));
		findViewById(R.id.my_songs_button).setOnClickListener(new MySongListClickListener(this));
		findViewById(R.id.my_favs_button).setOnClickListener(new OpenActivityClickListener(this, MyFavSongListActivity.class));
		findViewById(R.id.search_button).setOnClickListener(new OpenActivityClickListener(this, SearchSongsListActivity.class));
		findViewById(R.id.store_button).setOnClickListener(new OpenActivityClickListener(this, StoreView.class));
		findViewById(R.id.tool_box_button).setOnClickListener(new OpenActivityClickListener(this, MyToolBoxView.class));
		findViewById(R.id.gifts_button).setOnClickListener(new GiftListClickListener(this));
		findViewById(R.id.vip_button).setOnClickListener(new VipPageClickListener(this));
		findViewById(R.id.weixin_button).setOnClickListener(new OpenActivityClickListener(this, FollowWeixinView.class));
		findViewById(R.id.my_album_button).setOnClickListener(new UserPhotosClickListener(this));
		findViewById(R.id.inbox_button).setOnClickListener(new OpenActivityClickListener(this, MessageContactListViewActivity.class));
		findViewById(R.id.message_admin_button).setOnClickListener(new MessageAdminClickListener(this));
		findViewById(R.id.comments_received_button).setOnClickListener(new CommentsReceivedClickListener(this));

		// Silent re-login after 15 days and a fresh copy of the profile, off the UI thread.
		new LoginTask(this).execute();
		// The version check runs on a plain thread, and VersionInvalidHandler receives its
		// outcome.
		new Thread(new VersionCheckTask(this, new VersionInvalidHandler(this))).start();
		new NoticeTask(this).execute();
		// The device report sends deviceid, platform "0" and the build model as form pairs; its
		// reply is not read here.
		List device = new ArrayList();
		device.add(new BasicNameValuePair("deviceid", DeviceIdHelper.getDeviceId(this)));
		device.add(new BasicNameValuePair("platform", "0"));
		device.add(new BasicNameValuePair("model", Build.MODEL));
		// The cast selects the varargs form, so the single list arrives as the task's first
		// parameter.
		new DeviceReportTask().execute((Object[]) new List[] { device });
		// The listener is registered after the tabs exist, so building them triggers no load. The
		// first load is therefore called directly below.
		tabHost.setOnTabChangedListener(this);
		performLoading();
	}

	@Override
	public void onTabChanged(String tabId) {
		performLoading();
	}

	// Reloads page 1 of the current tab.
	void performLoading() {
		load(true);
	}

	void load(boolean refresh) {
		// Each list gets its own "load more" footer.
		ListView list = (ListView) findViewById(tabHost.getCurrentTab() == 1 ? R.id.story_list : R.id.story_list_recent);
		// A footer is inflated only while the list shows none.
		if (list.getFooterViewsCount() == 0) {
			footerView = LayoutInflater.from(this).inflate(R.layout.listfooter, null);
			footerView.setOnClickListener(new LoadMoreClickListener(this));
		}
		// This local shadows the progressDialog field, which a page load leaves untouched.
		ProgressDialog progressDialog = new ProgressDialog(this, R.style.LodingDialog);
		progressDialog.show();
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		progressDialog.setOnKeyListener(new DialogCancelKeyListener(this, progressDialog));
		Handler handler = new MainListLoadHandler(this, refresh, progressDialog);
		// Tab 1 sends the rank type and tab 0 the list mode; on tab 0, loadPage routes modes 6 and
		// 7 to the follower list.
		int category = tabHost.getCurrentTab() == 1 ? rankType : listMode;
		// The query is null here, so a load from the tabs never searches.
		new Thread(new PageLoadTask(this, handler, refresh, category, null)).start();
	}

	/**
	 * Runs on PageLoadTask's thread. msg.what: 1 a page (its JSON under "list"), 2 no more, -1 nothing in this
	 * world, -3 the server's "msg", 0 a failure.
	 */
	void loadPage(int page, Message msg, int category, String query) {
		String reply;
		// A query wins whichever tab is showing.
		if (query != null) {
			reply = ServerApi.searchJokes(page, query);
		} else if (tabHost.getCurrentTab() == 1) {
			reply = ServerApi.getHotJokes(page, getUserId(), DeviceIdHelper.getDeviceId(this), category);
		} else if (category == 6 || category == 7) {
			reply = ServerApi.getFollowerList(getUserId(), page, category);
		} else {
			// The recent list passes -1 where the hot list passes the user id.
			reply = ServerApi.getRecentJokes(page, -1, DeviceIdHelper.getDeviceId(this), category);
		}
		Bundle data = new Bundle();
		// The checks run in order: "[]" gives -1, "0" gives 2, and any other array gives 1. For
		// example, "[{...}]" arrives as what 1 with the text under "list".
		if ("[]".equals(reply)) {
			msg.what = -1;
		} else if ("0".equals(reply)) {
			msg.what = 2;
		} else if (reply != null && reply.startsWith("[")) {
			msg.what = 1;
			data.putString("list", reply);
		} else {
			// what 0 remains for a null reply, or one that is not a JSON object with msg; the
			// empty catch keeps it.
			msg.what = 0;
			try {
				data.putString("msg", new JSONObject(reply).getString("msg"));
				msg.what = -3;
			} catch (Exception e) {
			}
		}
		// The data is always attached, and it is empty for -1, 2 and 0.
		msg.setData(data);
	}

	/** The rows of a loaded page, every value as text; times are shown as dates. */
	static ArrayList<HashMap<String, String>> parseJokeList(Bundle data) {
		// createTime must be numeric seconds, because a non-numeric value throws below, outside
		// parseUserList's catch.
		ArrayList<HashMap<String, String>> rows = parseUserList(data);
		for (HashMap<String, String> row : rows) {
			if (row.containsKey("createTime")) {
				// Seconds times 1000 give milliseconds: 1400000000 becomes Date(1400000000000L).
				row.put("createTime", new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss")
						.format(new Date(Long.parseLong(row.get("createTime")) * 1000)));
			}
			String nickName = row.get("nickName");
			// getString turns a JSON null into the text "null", hence that check. Such rows, and
			// empty names, fall back to userName.
			if (nickName == null || "".equals(nickName) || "null".equals(nickName)) {
				row.put("nickName", row.get("userName"));
			}
		}
		return rows;
	}

	static ArrayList<HashMap<String, String>> parseUserList(Bundle data) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// Every value is stored as text. A parse error part way through keeps the rows read so
		// far, and a missing list gives an empty result.
		try {
			JSONArray array = new JSONArray(data.getString("list"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				HashMap<String, String> row = new HashMap<String, String>();
				for (Iterator<String> keys = object.keys(); keys.hasNext();) {
					String key = keys.next();
					row.put(key, object.getString(key));
				}
				rows.add(row);
			}
		} catch (Exception e) {
		}
		return rows;
	}

	// A tapped song row opens its comments page, with the song's values as extras.
	void openComments(View row) {
		// Rows are matched by the jokeId tag rather than position, so list offsets don't matter;
		// when nothing matches, nothing opens.
		String jokeId = (String) ((SongViewHolder) row.getTag()).playerImage.getTag(R.id.keyJokeId);
		for (Object item : currentItems) {
			HashMap<String, String> joke = (HashMap<String, String>) item;
			if (jokeId.equals(joke.get("jokeId"))) {
				startActivity(commentsIntent(this, joke));
				return;
			}
		}
	}

	static Intent commentsIntent(Context from, HashMap<String, String> joke) {
		Intent intent = new Intent(from, CommentViewActivity.class);
		// These go as strings, null where the row lacks the key.
		for (String key : new String[] { "jokeId", "jokeName", "nickName", "createTime", "timeLength",
				"commentCount", "praiseCount", "favCount", "listenCount", "isDonate", "fileUrl", "shareLink",
				"deviceId", "userIcon" }) {
			intent.putExtra(key, joke.get(key));
		}
		// These go as ints, -1 where a value is missing or not numeric.
		for (String key : new String[] { "userId", "userSex", "vip", "payed", "jkxhCount", "xfqCount",
				"xfqStatus", "world", "authorWorld", "level" }) {
			intent.putExtra(key, number(joke.get(key)));
		}
		return intent;
	}

	/**
	 * parseInt(null) throws as well, so null also maps to -1; "12" gives 12 and "x" gives -1.
	 */
	static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return -1;
		}
	}

	// The avatar of a song row opens its author's profile.
	public void openUserProfile(int position) {
		// position indexes the jokes of the visible tab's adapter.
		openProfile(this, (HashMap<String, String>) (tabHost.getCurrentTab() == 1 ? storyAdapter : recentAdapter)
				.getJokes().get(position));
	}

	static void openProfile(Activity from, HashMap<String, String> row) {
		// userId goes as an int, -1 when the row's value is missing.
		from.startActivity(new Intent(from, UserProfileActivity.class).putExtra("userId", number(row.get("userId"))));
	}

	public void playItem(int position, View row) {
		playRow(this, row);
	}

	/** Plays the song of a row (its URL arrives encrypted) and counts the listen; a second tap stops it. */
	static void playRow(Context context, View row) {
		SongViewHolder holder = (SongViewHolder) row.getTag();
		// The tag holds the encrypted URL. Comparing the decrypted one lets a second tap on the
		// playing row stop it.
		String url = StringCipher.decrypt((String) holder.playerImage.getTag(R.id.keyJokeUrl));
		AudioPlayerManager player = AudioPlayerManager.getInstance();
		if (player.isPlaying() && player.isPlayingUrl(url)) {
			player.stop();
			return;
		}
		player.play(context, row, url, holder.playProgress, holder.playerImage, holder.downloadIndicator);
		// A listen is counted on every new start, including a replay of the same song.
		player.addJokeCount((String) holder.playerImage.getTag(R.id.keyJokeId), context);
	}

	// Shows a new server notice once, until its deadline (unix seconds; 0 for none).
	public void onNoticeChecked() {
		SharedPreferences notice = getSharedPreferences("notice", MODE_PRIVATE);
		String text = notice.getString("notice", null);
		long deadline = notice.getLong("deadline", 0);
		// Nothing shows when there is no notice, when it was already shown, or when its deadline
		// in seconds has passed; deadline 0 never expires.
		if (text == null || notice.getBoolean("show", false)
				|| (deadline > 0 && deadline < System.currentTimeMillis() / 1000)) {
			return;
		}
		// The notice is marked shown before the dialog opens, so it appears once even if dismissed
		// without a tap.
		notice.edit().putBoolean("show", true).commit();
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.notice_title).setMessage(text)
				.setNegativeButton(R.string.confirm, null);
		String url = notice.getString("url", "");
		// The open button appears only when the notice carries a URL.
		if (url.length() > 0) {
			builder.setPositiveButton(R.string.notice_open, new NoticeOpenListener(this, url));
		}
		builder.show();
	}

	// The admin menu: delete the song or ban the device that published it.
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The -1 skips one header row at position 0, so list rows line up with currentItems.
		HashMap<String, String> row = (HashMap<String, String>) currentItems.get(info.position - 1);
		if (item.getItemId() == MENU_DELETE) {
			new Thread(new SimpleRequestTask(this, row.get("jokeId"), new DeleteJokeHandler(this, info))).start();
		} else if (item.getItemId() == MENU_BAN) {
			new Thread(new BanDeviceTask(this, row.get("userId"), row.get("deviceId"), new ResponseToastHandler(this))).start();
		}
		// Returning true consumes the selection, also for cancel and unknown items.
		return true;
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

	// The user's world and profile: refresh() re-reads them from the server (worker thread only), reload() does so
	// in the background. MainShakeSensorListener keeps its shake score in the last fields.
	public String getWorld() {
		return getWorldId();
	}

	public void refresh() {
		new UserManager(this).restoreUser();
	}

	public void reload() {
		new LoginTask(this).execute();
	}

	boolean shakeDisabled;
	float previousMagnitude, currentMagnitude, shakeScore;

	// Logs in off the UI thread; MainLoginHandler shows the result.
	void login(String username, String password) {
		new Thread(new MainLoginRunnable(this, username, password, new MainLoginHandler(this))).start();
	}

	void switchAccount(String username, String password) {
		// Switching is a plain login with the stored credentials.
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
			// The nickname falls back to the username when none is stored.
			SharedPreferences user = getSharedPreferences("loginUser", MODE_PRIVATE);
			((TextView) findViewById(R.id.login_user)).setText(user.getString("nickname", getUsername()));
			String username = getUsername();
			String password = user.getString("password", null);
			SharedPreferences accounts = getSharedPreferences("USER_SWITCH", MODE_PRIVATE);
			// An account is kept only when a password was saved with the login.
			if (username != null && password != null) {
				SharedPreferences.Editor editor = accounts.edit();
				// A new user moves slot 1 down to slot 2, while the same user only refreshes slot
				// 1. For example, log in A then B gives u1=B, u2=A; A again gives u1=A, u2=B.
				if (!username.equals(accounts.getString("u1", null))) {
					editor.putString("u2", accounts.getString("u1", null));
					editor.putString("p2", accounts.getString("p1", null));
				}
				editor.putString("u1", username).putString("p1", password).commit();
			}
		}
		// Administrators (vip 100) get the moderation menu on the song rows.
		MyJokeContextMenuListener adminMenu = isVip() ? new MyJokeContextMenuListener(this) : null;
		// A null listener removes the menu, so a login without VIP takes it off again.
		findViewById(R.id.story_list_recent).setOnCreateContextMenuListener(adminMenu);
		findViewById(R.id.story_list).setOnCreateContextMenuListener(adminMenu);
		reloadAccounts();
	}

	// Switching accounts is offered while any account is kept.
	void reloadAccounts() {
		SharedPreferences accounts = getSharedPreferences("USER_SWITCH", MODE_PRIVATE);
		boolean any = accounts.getString("u1", null) != null || accounts.getString("u2", null) != null;
		findViewById(R.id.switch_account_button).setVisibility(any ? View.VISIBLE : View.GONE);
	}

	// The record dialog: one button starts and stops recording, the other cancels it.
	void showRecordDialog() {
		recorder = new RecordingFile(cachePrefix + "cache.nbb");
		// With isFeedback false, progress goes to this class's own 30-second countdown.
		isFeedback = false;
		recordDialog = new BackKeyIgnoringDialog(this, this);
		recordDialog.setContentView(R.layout.recording_reply_dialog);
		recordDialog.setTitle(R.string.recording_dialog_title_to_start);
		View toggle = recordDialog.findViewById(R.id.left_button);
		toggle.setOnClickListener(new MainRecordToggleClickListener(this, toggle));
		recordDialog.findViewById(R.id.right_button).setOnClickListener(new MainStopRecordingClickListener(this));
		recordDialog.findViewById(R.id.recorder_time_counter).setOnClickListener(new CancelPendingClickListener(this));
		recordDialog.show();
	}

	// The feedback dialog counts into its own counter with SongListActivity's countdown.
	@Override
	void startProgressUpdates() {
		if (isFeedback) {
			super.startProgressUpdates();
			return;
		}
		// The countdown starts at 30 seconds and ticks once per second. Removing the pending task
		// first keeps a restart from running two chains.
		countdown = 30;
		countdownHandler.removeCallbacks(countdownTask);
		countdownHandler.postDelayed(countdownTask, 1000);
	}

	@Override
	void stopProgressUpdates() {
		// Both countdowns stop, whichever dialog started one.
		super.stopProgressUpdates();
		countdownHandler.removeCallbacks(countdownTask);
	}

	// A recording stopped by hand goes on to its upload, as one stopped by the countdown does.
	void resetRecordingUi() {
		finishRecording();
	}

	void stopRecording() {
		isRecording = false;
		stopProgressUpdates();
	}

	void finishRecording() {
		showUploadDialog();
	}

	void confirmLogout() {
		new AlertDialog.Builder(this).setMessage(R.string.logout_confirm)
				.setPositiveButton(R.string.confirm, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.cancel, new DialogCancelListener(this)).show();
	}
}
