/*
 * Shows one reply thread: a header describing the replied item (author, badges, time, and either
 * its text or its audio) above a pull-to-refresh list of replies, with controls to reply by text
 * or voice, report, and play audio. onCreate reads the item from Intent extras, fills the header,
 * attaches click listeners implemented in separate classes, and starts the first reply load. Reply
 * loading and reporting start their own threads. The static helpers loadReplyPage and
 * uploadVoiceReply block on network calls and report their outcome through a Message's what code
 * and data. Voice replies use one cache file that is recorded, previewed with playReplyAudio, then
 * uploaded. Playback of the item's own audio is delegated to the shared AudioPlayerManager.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.upload.client.FormUploader;
import com.valteno.android.widget.RefreshListView;
import com.valteno.android.widget.RoundProgressBar;
import com.valteno.toys.api.AppConfig;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPlayerManager;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.HttpUtil;
import com.valteno.toys.util.TextColorUtil;
import com.valteno.toys.util.DateFormatter;
import com.valteno.toys.util.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyViewActivity extends PlayAudioActivity 
{
	/**
	 * Header views handed to AudioPlayerManager and redrawn by updatePlayState; they are looked up
	 * in onCreate and again in playFileAudio.
	 */
	protected View progressView = null;
	protected RoundProgressBar playProgressBar = null;
	protected ImageView playerImage = null;
	/**
	 * Static, so the value is shared by every instance of this activity rather than kept per
	 * screen.
	 */
	public static int playState = 0;
	public static int STATE_UNSET = -1;
	public static int STATE_STOPPED = 1;
	public static int STATE_PLAYING = 2;
	public static int defaultState = STATE_STOPPED;
	/**
	 * Static start and end of the current recording in milliseconds; uploadVoiceReply turns their
	 * difference into the reported duration.
	 */
	static long startTime = 0;
	static long endTime = 0;
	
	DownloadPlayTask playTask;
	TextView textView;


	
	/**
	 * Redraws the header player for a state code and resets the ring progress to zero. 0 shows the
	 * play button and hides the indicator. 2 shows the pause button and a spinning, visible
	 * indicator. 1 shows the pause button with the indicator stopped and hidden. Any other value
	 * only stores the state and resets the progress. The method does nothing until progressView
	 * has been assigned.
	 */
	private void updatePlayState(int newState){
		if(progressView!=null){
			// This local indicator shadows the field of the same name, so the field itself is left
			// untouched here.
			ImageView downloadingIndicator = (ImageView) progressView.findViewById(R.id.joke_downloading_indicator);
			playState = newState;
			playProgressBar.setProgress(0);
			if(newState==0){
				playerImage.setImageResource(R.drawable.audio_play_button);
				downloadingIndicator.clearAnimation();
				downloadingIndicator.setVisibility(View.GONE);
			}else if (newState == 2){
				playerImage.setImageResource(R.drawable.audio_pause_button);
				downloadingIndicator.setVisibility(View.GONE);
				// The indicator is hidden, animated, and then made visible again, so the spinner
				// starts on a fresh view state.
				Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.property_animator);
				downloadingIndicator.startAnimation(loadAnimation);
				downloadingIndicator.setVisibility(View.VISIBLE);
			}else if (newState == 1){
				playerImage.setImageResource(R.drawable.audio_pause_button);
				downloadingIndicator.clearAnimation();
				downloadingIndicator.setVisibility(View.GONE);
			}
			
		}

	}
	 /**
	  * True while progressUpdater is scheduled on uiHandler; start/stopProgressTicking keep this
	  * flag and the posted callback in step.
	  */
	 boolean isProgressTicking = false;
	
	int progressTicks = 0;
	Dialog dialog = null;

	ArrayList commentList = new ArrayList();

	com.valteno.toys.adapter.CommentAdapter replyAdapter = null;
	/**
	 * Null until some code assigns it; this class never creates it.
	 */
	HashMap replyCache = null;

	com.valteno.toys.adapter.CommentAdapter listAdapter = null;
	CommentReplyViewActivity context = null;

	RefreshListView commentListView = null;
	String jokeId = null;

	int lastReplyId = 0;
	int floorCount = 0;
	ImageView progressIcon = null;
	ImageView downloadingIndicator = null;

	boolean isDirty = false;
	String fileUrl = null;
	/**
	 * Author id of the replied item, read from the "userId" extra; -1 when the extra is missing.
	 * It is not the logged-in user, whose id comes from getUserId.
	 */
	int userId = -1;
	String deviceId = null;
	String nickName = null;
	String userIcon = null;
	int userSex = 1;
	String titleText = "";
	int replyId = 0;
	/**
	 * 0 marks an audio item and shows the "more" view; any other value treats fileUrl as the
	 * item's text.
	 */
	int replyType= 1;
	int color = 0;
	String placeholder = "";
	boolean isPlaying = false;
	boolean isReplyPending = false;
	/**
	 * Recorder for the shared cache file, created anew each time the record dialog opens.
	 */
	RecordingFile audioRecorder = null;
	boolean isRecording = false;
	
	boolean isPlayLooping = false;

	AudioManager audioManager = null;

	CachedPlayTask commentLoader = null;

	AudioManager speakerAudioManager = null;

	/**
	 * Created on the thread that builds the activity, normally the main thread, so the runnables
	 * it posts run there.
	 */
	android.os.Handler uiHandler = new android.os.Handler();
	TextView countdownView = null;

	// Fetches one page of replies and packs each reply into the message data
	static void loadReplyPage(CommentReplyViewActivity activity, int lastReplyId, Message message) {
		// Blocking network call, so it must run off the main thread; ReplyPageLoader is the caller
		// started from loadReplies. A jokeId that is not numeric throws NumberFormatException
		// here.
		String result = ServerApi.getCommentList(Integer.parseInt(activity.jokeId), lastReplyId, activity.replyId);
		// A JSON array means a page of replies. The literal "0" gives what = 2. For any other body
		// the message is left as received.
		if (result != null && result.startsWith("[")) {
			try {
				Bundle data = new Bundle();
				JSONArray array = new JSONArray(result);
				int length = array.length();
				for (int index = 0; index < length; index++) {
					JSONObject item = array.getJSONObject(index);
					String replyId = item.getString("replyId");
					String jokeId = item.getString("jokeId");
					String type = item.getString("type");
					String content = item.getString("content");
					String fileUrl = item.getString("fileUrl");
					String userId = item.getString("userId");
					String deviceId = item.getString("deviceId");
					String createTime = item.getString("createTime");
					String userName = item.getString("userName");
					String nickName = item.getString("nickName");
					// A nickname is used only when it is non-empty and not the text "null"; it is
					// trimmed and stripped of line breaks, otherwise the login userName stands in.
					String displayName = nickName != null && !nickName.equals("") && !nickName.equalsIgnoreCase("null")
							? nickName.trim().replaceAll("\r\n", "").replaceAll("\n", "") : userName;
					String userSex = item.getString("userSex");
					String userIcon = item.getString("userIcon");
					String isDonate = item.getString("isDonate");
					int vip = item.getInt("vip");
					String vipInfo = item.getString("vipInfo");
					int payed = item.getInt("payed");
					int color = item.getInt("color");
					int world = item.getInt("world");
					// level is optional, so a missing key keeps 0, while a missing required key
					// throws JSONException and fails the whole page with what = 0.
					int level = 0;
					try {
						level = item.getInt("level");
					} catch (Exception e) {
						// level is optional
					}
					// The server sends createTime in seconds; for example "90" becomes 90000 ms. A
					// value that is not a number throws NumberFormatException, which the
					// JSONException handler below does not catch.
					Date date = new Date(Long.parseLong(createTime) * 1000L);
					try {
						createTime = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss").format(date);
					} catch (Exception e) {
						// keep the raw time
					}
					Bundle reply = new Bundle();
					reply.putString("replyId", "" + replyId);
					reply.putString("jokeId", "" + jokeId);
					reply.putString("type", "" + type);
					reply.putString("content", "" + content);
					reply.putString("fileUrl", "" + fileUrl);
					reply.putString("userId", "" + userId);
					reply.putString("deviceId", "" + deviceId);
					reply.putString("createTime", "" + createTime);
					reply.putString("userName", "" + userName);
					reply.putString("nickName", displayName);
					reply.putString("userSex", "" + userSex);
					reply.putString("userIcon", userIcon);
					reply.putString("isDonate", isDonate);
					reply.putInt("vip", vip);
					reply.putString("vipInfo", vipInfo);
					reply.putInt("payed", payed);
					reply.putString("level", "" + level);
					reply.putString("color", "" + color);
					reply.putString("world", "" + world);
					// Replies are keyed by their position as a string ("0", "1", ...), so the
					// receiver can read them back in server order.
					data.putBundle("" + index, reply);
				}
				message.setData(data);
				if (message != null) {
					message.what = 1;
				}
				return;
			} catch (JSONException e) {
				if (message != null) {
					message.what = 0;
					e.printStackTrace();
				}
			}
		} else if (result != null && result.equals("0")) {
			message.what = 2;
		}
	}

	// Uploads the recorded reply file, then registers the saved path with the server
	static void uploadVoiceReply(CommentReplyViewActivity activity, Message message) {
		// Integer seconds of the recording; 4500 ms between start and end becomes "4", and
		// anything under a second becomes "0".
		String timeLength = String.valueOf((endTime - startTime) / 1000L);
		int loginUserId = SingSongMainActivity.instance.getUserId();
		String session = SingSongMainActivity.instance.getSession();
		Map map = new HashMap();
		map.put("jokeid", activity.jokeId);
		map.put("deviceid", DeviceIdHelper.getDeviceId(activity.context));
		map.put("userid", "" + loginUserId);
		map.put("platform", "0");
		map.put("session", session);
		map.put("timelength", timeLength);
		// The world id is read from the main activity, as are the user id and session above, so
		// that activity's static instance must exist.
		map.put("world", SingSongMainActivity.instance.getWorldId());
		map.put("parentid", "" + activity.replyId);
		try {
			// The same cache file that showRecordReplyDialog records into and playReplyAudio
			// previews.
			File file = new File(SingSongMainActivity.cacheDir, SingSongMainActivity.cachePrefix + "cache.nbb");
			// Step one: ask the server for upload credentials. Only a JSON reply whose code is
			// "OK" goes on to the upload; the text "FORBIDDEN" gives what = -2.
			String tokenResult = ServerApi.upyunUploadInfo("comment", DeviceIdHelper.getDeviceId(activity.context));
			if (tokenResult != null && tokenResult.startsWith("{")) {
				JSONObject tokenObject = new JSONObject(tokenResult);
				if ("OK".equals(tokenObject.getString("code"))) {
					String saveKey = tokenObject.getString("saveKey");
					// Step two: send the file straight to storage with the returned policy,
					// signature and bucket. Only a result starting with "/comments" counts as
					// stored.
					String uploadResult = FormUploader.upload(tokenObject.getString("policy"), tokenObject.getString("signature"),
							tokenObject.getString("bucket"), file.getAbsolutePath());
					if (uploadResult != null && uploadResult.startsWith("/comments")) {
						map.put("savepath", saveKey);
						// Step three: tell the app server where the file was saved. Its code and
						// msg are passed on as "retcode" and "retmsg" with what = 1, and a
						// non-JSON reply gives what = 0.
						String response = HttpUtil.postForm(ServerApi.commentUploadCallbackUrl, map);
						if (response != null && response.startsWith("{")) {
							try {
								JSONObject responseObject = new JSONObject(response);
								String code = responseObject.getString("code");
								String msg = responseObject.getString("msg");
								Bundle bundle = new Bundle();
								bundle.putString("retcode", code);
								bundle.putString("retmsg", msg);
								message.setData(bundle);
								message.what = 1;
							} catch (Exception e) {
								message.what = 0;
							}
						} else {
							message.what = 0;
						}
					}
				}
			} else if ("FORBIDDEN".equals(tokenResult)) {
				message.what = -2;
			}
		} catch (Exception e) {
			message.what = -1;
			e.printStackTrace();
		}
	}

	static void downloadFile(CommentReplyViewActivity activity, String url, String path) {
		HttpUtil.downloadFile(url, path);
	}

	static void stopProgressTicking(CommentReplyViewActivity activity) {
		activity.isProgressTicking = false;
		// Removing the pending callback stops the next tick as well as clearing the flag.
		activity.uiHandler.removeCallbacks(activity.progressUpdater);
	}

	static void applyPlayState(CommentReplyViewActivity activity, int state) {
		activity.updatePlayState(state);
	}

	static void reportReply(CommentReplyViewActivity activity, String reason, String replyId) {
		// The author id, the login id and the item id go to the report request; the request runs
		// on a new thread, and its result goes to a handler tied to this activity.
		String deviceId = DeviceIdHelper.getDeviceId(activity.context);
		String authorId = String.valueOf(activity.userId);
		String loginUserId = String.valueOf(activity.context.getUserId());
		String jokeId = String.valueOf(activity.jokeId);
		CommentReplyReportResultHandler handler = new CommentReplyReportResultHandler(activity);
		new Thread(new CommentReplyReportRunnable(activity, "2", deviceId, authorId, loginUserId, reason, jokeId, replyId, handler)).start();
	}

	// Toggles playback of the replied item's audio
	static void playFileAudio(CommentReplyViewActivity activity) {
		String url = activity.fileUrl;
		// Rebinds the player views on every click, with progressView taken from commentHead, so
		// the manager draws into this activity's current header.
		activity.progressView = activity.findViewById(R.id.commentHead);
		activity.playProgressBar = (RoundProgressBar) activity.findViewById(R.id.play_progress);
		activity.playerImage = (ImageView) activity.findViewById(R.id.player_image);
		ImageView indicatorView = (ImageView) activity.findViewById(R.id.joke_downloading_indicator);
		Log.v("CVA", "on joke click working");
		AudioPlayerManager playManager = AudioPlayerManager.getInstance();
		if (playManager.isPlaying()) {
			boolean isOtherUrl = !playManager.isPlayingUrl(url);
			playManager.stop();
			if (!isOtherUrl) {
				return;
			}
		}
		playManager.play(activity, activity.progressView, url, activity.playProgressBar, activity.playerImage, indicatorView);
	}

	static void showReplyTypeDialog(CommentReplyViewActivity activity) {
		String[] items = activity.getResources().getStringArray(R.array.reply_type_item);
		new AlertDialog.Builder(activity.context).setTitle(R.string.title_select_reply_type)
				.setItems(items, new ReplyTypeSelectListener(activity)).show();
	}

	/**
	 * When audio is playing, the task is cancelled and the player released before the activity
	 * closes. The finally block returns the header to the play button even if stopping throws. The
	 * activity finishes in every case.
	 */
	static void stopPlayAndFinish(CommentReplyViewActivity activity) {
		if (activity.isPlaying) {
			activity.playTask.cancel(true);
			playState = 0;
			try {
				if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
					activity.mediaPlayer.stop();
					activity.mediaPlayer.release();
					activity.mediaPlayer = null;
				}
			} catch (Exception e) {
				Log.e("stopJokePlay()@CommentViewActivity", e.getMessage() == null ? "null" : e.getMessage());
			} finally {
				activity.updatePlayState(0);
			}
		}
		activity.finish();
	}

	static void refreshReplies(CommentReplyViewActivity activity) {
		activity.loadReplies(false);
	}

	static void startProgressTicking(CommentReplyViewActivity activity) {
		activity.isProgressTicking = true;
		// The tick count is reset to 30 and the first tick runs after 100 ms. Any earlier pending
		// tick is removed first, so only one is ever scheduled.
		activity.progressTicks = 30;
		activity.uiHandler.removeCallbacks(activity.progressUpdater);
		activity.uiHandler.postDelayed(activity.progressUpdater, 100L);
	}

	static void stopReplyAudio(CommentReplyViewActivity activity) {
		// Clearing the loop flag before stopping keeps playback from being restarted by looping;
		// the player is released and nulled so later checks see no player.
		activity.isPlayLooping = false;
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.stop();
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;

		Intent intent = getIntent();
		// This local copy and the nickName field read the same extra; the local one fills the name
		// view and the field builds the title.
		String nickName = intent.getStringExtra("nickName");
		int sex = intent.getIntExtra("userSex", 1);
		String createTime = intent.getStringExtra("createTime");
		String isDonate = intent.getStringExtra("isDonate");
		int vip = intent.getIntExtra("vip", 0);
		int payed = intent.getIntExtra("payed", 0);
		this.userId = intent.getIntExtra("userId", -1);
		jokeId = intent.getStringExtra("jokeId");
		fileUrl = intent.getStringExtra("fileUrl");
		deviceId = getIntent().getStringExtra("deviceId");
		this.nickName = getIntent().getStringExtra("nickName");
		this.userIcon = getIntent().getStringExtra("userIcon");
		this.userSex = getIntent().getIntExtra("userSex", 1);
		replyId = getIntent().getIntExtra("replyId", 0);
		replyType = getIntent().getIntExtra("type", 1);		
		color = getIntent().getIntExtra("color", 0);
		
		int level = 0;
		
		try{
			level = intent.getIntExtra("level", 0);
		}catch(Exception e){
			// do nothing
		}
		

		// All findViewById calls below depend on this layout being set first.
		setContentView(R.layout.comment_reply_view);

		TextView nickNameView = (TextView) findViewById(R.id.author_name);
		TextView createdTimeView = (TextView) findViewById(R.id.created_time);
		View donateView = findViewById(R.id.donate_icon);
		
		downloadingIndicator = (ImageView)
		findViewById(R.id.joke_downloading_indicator);
		
		progressIcon = (ImageView) findViewById(R.id.play_progress);
		TextView title = (TextView) findViewById(R.id.title_bar);

		ImageView userIconView = (ImageView) findViewById(R.id.profile_icon);

		nickNameView.setText(nickName);
		nickNameView.getPaint().setFakeBoldText(true);

		ImageView vipView = ((ImageView) findViewById(R.id.vip_user));
		// 100 shows the admin badge, 99 the VIP badge, and any other value hides the badge.
		if (100 == vip) {
			vipView.setVisibility(View.VISIBLE);
			vipView.setImageResource(R.drawable.admin);
		} else if (99 == vip) {
			vipView.setVisibility(View.VISIBLE);
			vipView.setImageResource(R.drawable.vip);
		} else {
			vipView.setVisibility(View.GONE);
		}
		View payedView = findViewById(R.id.vip_user_pay);
		if (payed > 0) {
			payedView.setVisibility(View.VISIBLE);
			TextColorUtil.setNicknameColor(nickNameView, this);

		} else {
			payedView.setVisibility(View.GONE);
		}
		

		TextView levelView = ((TextView) findViewById(R.id.level));
		levelView.setText("" + level);
		
		createdTimeView.setText(createTime);

		// Title is the author's nickname between two string resources; tapping it opens
		// FullTitleDialogListener.
		titleText = getString(R.string.reply_title)+this.nickName+getString(R.string.reply_title_2);
		
		title.setText(titleText);

		if ("1".equals(isDonate)) {
			donateView.setVisibility(View.VISIBLE);
			donateView.setOnClickListener(new DonateClickListener(this));
		} else {
			donateView.setVisibility(View.GONE);
		}

		CropHelper.loadAvatarImage(this.userIcon, sex, userIconView, true, 2);
		progressIcon.setOnClickListener(new CommentReplyPlayClickListener(this));
		
		String url = intent.getStringExtra("url");
		if(url == null){
			url = "file:///android_asset/article.htm";
		}
 
		findViewById(R.id.recordBtn).setOnClickListener(new CommentReplyTypeClickListener(this));
		findViewById(R.id.back_button).setOnClickListener(new CommentReplyBackClickListener(this));
		title.setOnClickListener(new FullTitleDialogListener(this));

		findViewById(R.id.replyByVoiceDirectly).setOnClickListener(new ReplyByVoiceClickListener(this));
		findViewById(R.id.to_send_note_comment).setOnClickListener(new SendNoteClickListener(this));
		findViewById(R.id.profile_icon).setOnClickListener(new CommentReplyUserClickListener(this));
		commentListView = (RefreshListView) findViewById(R.id.comment_list);

		commentListView.setOnRefreshListener(new ReplyRefreshListener(this));
		

		if(replyType == 0){
			findViewById(R.id.more).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.more).setVisibility(View.GONE);
			// For text items fileUrl holds the reply text itself, so it is shown directly instead
			// of being played.
			TextView textView = ((TextView) findViewById(R.id.content));
			textView.setText(fileUrl);
			// Colour 0 and indexes outside AppConfig.colors keep the layout's default text colour.
			if(color>0&&color<AppConfig.colors.length){
				textView.setTextColor(AppConfig.colors[color]);
			}
		}
		
		AudioPlayerManager playManager = AudioPlayerManager.getInstance();
		// In this header the play_progress view serves as both progressView and the round progress
		// bar.
		this.progressView = findViewById(R.id.play_progress);
		playProgressBar = (RoundProgressBar) findViewById(R.id.play_progress);
		playerImage = (ImageView) findViewById(R.id.player_image);

		ImageView indicatorView = (ImageView) findViewById(R.id.joke_downloading_indicator);

		// When the shared player is already playing this item, from an earlier screen for example,
		// it is pointed at this header's views so its progress keeps showing here.
		if(playManager.isPlaying()&&playManager.isPlayingUrl(fileUrl)){
			Log.v("CVA","update play progresss");
			playManager.updateView(context, progressView,playProgressBar,playerImage,indicatorView);
		}
		
		// The first load passes true; refreshReplies passes false.
		this.loadReplies(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Returns true without adding items, so no menu entries appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	/**
	 * Built when the activity is constructed; start/stopProgressTicking post and remove it on
	 * uiHandler.
	 */
	Runnable progressUpdater = new RecordCountdownTask(this);

	View.OnClickListener clickListener = new ReplyStopCountdownListener(this);

	

	protected final void showTextReplyDialog() {
		// A user id of zero or below means not logged in; a toast is shown and no dialog opens.
		if (this.getUserId() <= 0) {
			Toast.makeText(context, R.string.must_login, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		Context context = this;
		final Dialog dialog = new ReplyTextDialog(context, this);
		dialog.setContentView(R.layout.reply_text_dialog_for_reply);
		dialog.setTitle(getString(R.string.title_reply_song_text));

		View leftView = dialog.findViewById(R.id.left_button);
		View rightView = dialog.findViewById(R.id.right_button);
		// The session is read once when the dialog opens and handed to the submit listener.
		String sessionToken = UserManager.getSession(this.context);

		dialog.show();


		// The right button cancels and the left button submits, the same layout as the record
		// dialog.
		rightView.setOnClickListener(new ReplyTextCancelClickListener(this, dialog));

		leftView.setOnClickListener(new ReplyTextSubmitClickListener (this, dialog, sessionToken ));

	}
	
	
	public final void playReplyAudio(final ImageView imageView) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setSpeakerphoneOn(true);
		// Each call makes a new MediaPlayer and stores it in the inherited field, which
		// stopReplyAudio and stopPlayAndFinish later release.
		mediaPlayer = new MediaPlayer();

		mediaPlayer.reset();
		try {

			// Path of the cached recording, built by string concatenation of the cache directory
			// and prefix.
			mediaPlayer.setDataSource(SingSongMainActivity.cacheDir + SingSongMainActivity.cachePrefix
					+ "cache.nbb");

			mediaPlayer.setOnCompletionListener(new PlayButtonResetListener(this, imageView));
			// Synchronous prepare, which suits a local file. Any failure is only printed, so the
			// button keeps whatever state the caller gave it.
			mediaPlayer.prepare();

			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	// Lets the user pick a report reason for the given item
	public final void showReportDialog(final String replyId) {
		final String[] items = getResources().getStringArray(
				R.array.report_type_item);

		new AlertDialog.Builder(context).setTitle(R.string.title_select_report_type)
				.setItems(items, new CommentReplyReportChoiceListener(this,items, replyId)).show();

	}

	public final void loadReplies(boolean isPullToRefresh) {
		// A blocking progress dialog with its own key listener is shown before the fetch starts;
		// CommentReplyHandler receives the dialog so it can be closed when the result comes back.
		final ProgressDialog progressDialog = new ProgressDialog(context,
				R.style.LodingDialog);
		progressDialog.show();
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		DialogKeyListener dkeyListener = new DialogKeyListener(this,
				progressDialog);
		progressDialog.setOnKeyListener(dkeyListener);

		CommentReplyHandler handler = new CommentReplyHandler(this, isPullToRefresh, progressDialog);

		Runnable run = new ReplyPageLoader(this, handler, isPullToRefresh);

		// The page is fetched on a new thread because loadReplyPage makes a blocking network call.
		Thread thread = new Thread(run);
		thread.start();
	}
	
	public final void showRecordReplyDialog(){
		if (this.getUserId() <= 0) {
			Toast.makeText(context, R.string.must_login, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		
		

		Context context = this;
		// Recording always targets the same cache file name, so a new recording replaces the
		// previous one.
		audioRecorder = new RecordingFile(SingSongMainActivity.cachePrefix + "cache.nbb");
		
		
		// Kept in the dialog field rather than a local, so code outside this method can still
		// reach the open record dialog.
		dialog = new RecordingReplyDialog(context, this);
		dialog.setContentView(R.layout.recording_reply_dialog);
		dialog.setTitle(this.getString(R.string.recording_dialog_title_to_start));

		View leftView = dialog.findViewById(R.id.left_button);
		View rightView = dialog.findViewById(R.id.right_button);

		dialog.show();

		rightView.setOnClickListener(new RecordDialogCancelClickListener(this));
		leftView.setOnClickListener(new RecordButtonClickListener(this, leftView));
	}
	
	
	
	
	public final void showUploadReplyDialog(){
		
		// The preview dialog: the image button plays the recording, the right button cancels, and
		// the left button submits the upload.
		Dialog playDialog = new Dialog(this);
		playDialog.setContentView(R.layout.upload_recording_replay_dialog);
		
		View leftView = playDialog.findViewById(R.id.left_button);
		View rightView = playDialog.findViewById(R.id.right_button);
		
	
		 ImageView recordingPlayButton = (ImageView) playDialog.findViewById(R.id.image_button);
		 
		 playDialog.show();
         recordingPlayButton.setOnClickListener(new PlayButtonClickListener(this, recordingPlayButton));

		rightView.setOnClickListener(new UploadCancelClickListener(this, playDialog));
		
		leftView.setOnClickListener(new ReplySubmitClickListener(this, playDialog));
		 
	}


}
