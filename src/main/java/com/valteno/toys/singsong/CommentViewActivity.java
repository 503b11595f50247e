/*
 * Shows one recorded song with its author, counters and play button, and below it a
 * pull-to-refresh list of comments that can be played, opened, reported, or answered by text or by
 * a recorded voice reply. Network work (comment paging, upload, rating, reports, follows, notices)
 * runs on new threads through static helpers that take the activity as a parameter. Results return
 * to Handler subclasses that update the UI. Playback of the song and of list rows goes through the
 * shared AudioPlayerManager singleton, which is rebound to whichever head view last started it.
 * The recording, its preview playback and its upload share the cache file named by cacheFilePrefix
 * plus "cache.nbb".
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
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.android.widget.RefreshListView;
import com.valteno.android.widget.RoundProgressBar;
import com.valteno.toys.adapter.CommentAdapter;
import com.valteno.toys.adapter.CommentViewHolder;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.crop.CropHelper;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPlayerManager;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.DateFormatter;
import com.valteno.toys.util.HttpUtil;
import com.valteno.toys.util.ShareHelper;
import com.valteno.toys.util.StringCipher;
import com.valteno.toys.util.TextColorUtil;
import com.valteno.toys.util.UserManager;
import com.upload.client.FormUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits the mediaPlayer field from PlayAudioActivity; that player serves the voice-reply
 * preview and the stop paths, while song and comment playback go through AudioPlayerManager
 * instead.
 */
public class CommentViewActivity extends PlayAudioActivity {
	/**
	 * Static play-state values; updatePlayState compares against the literals 0, 1 and 2 rather
	 * than these fields, so changing a value here does not change how icons are drawn.
	 */
	public static int STATE_NONE = -1;
	/**
	 * Static, so the last state written by updatePlayState or stopAndFinish is shared by every
	 * instance of this activity.
	 */
	public static int playState = 0;
	public static int STATE_STOPPED = 1;
	public static int STATE_DOWNLOADING = 2;
	public static int defaultState = STATE_STOPPED;
	/**
	 * Recording start and end in milliseconds, static and shared; uploadRecordingReply turns their
	 * difference into whole seconds.
	 */
	static long startTime = 0;
	static long endTime = 0;
	
	/**
	 * Cancelled by stopAndFinish only when isJokePlaying is set.
	 */
	CommentAudioDownloadTask playTask;
	/**
	 * These three are reassigned by playJokeAudio (song header) and playCommentAudio (a list row).
	 * They therefore point at whichever view last started playback, and onActivityResult
	 * reattaches the player to them.
	 */
	protected View commentHeadView = null;
	protected RoundProgressBar playProgress = null;
	protected ImageView playerImage = null;
	
	// the data list
	ArrayList commentItems = new ArrayList();
	
	CommentAdapter selectedReply = null;
	HashMap selectedItem = null;
	TextView titleText; 

	CommentAdapter replyAdapter = null;
	
	/**
	 * Set to this in onCreate; helpers and dialogs use it wherever a Context or the activity is
	 * needed.
	 */
	CommentViewActivity context = null;
	
	// the list view
	RefreshListView commentList = null;
	
	// joke id 
	String jokeId = null;
	int lastReplyId = 0;
	int floorCount = 0;

	ImageView playerImageView = null;
	View playProgressView = null;
	
	ImageView downloadIndicator = null;
	
	boolean isLoading = false;
	
	/**
	 * The file URL and share link arrive encrypted in the launching Intent and are decrypted in
	 * onCreate before any use.
	 */
	String fileUrl = null;
	String shareLink = null;
	
	/**
	 * Id of the song's author taken from the Intent, not the logged-in user. Reports send it as
	 * the reported user, while getUserId() supplies the reporter.
	 */
	int userId = -1;
	String deviceId = null;
	String nickName = null;
	String userIcon = null;
	int userSex = 1;
	String jokeName = "";
	
	int xfqCount = 0;
	int xfqStatus = 0;
	int flowerCount = 0;
	
	// for reply
	String pendingText = "";
	boolean isJokePlaying = false;
	boolean isNewReply = false;
	
	/**
	 * Recreated each time the recording dialog opens, always on the same cache file name, so a new
	 * recording replaces the previous one.
	 */
	RecordingFile recorder = null;
	boolean isRecording = false;
	boolean isReplyPlaying = false;
	AudioManager audioManager = null;
	CommentAudioPlayTask replyUploader = null;
	AudioManager speakerAudioManager = null;
	/**
	 * Countdown state: startProgressTimer sets progressValue to 30 and marks the timer running;
	 * stopProgressTimer clears the flag and removes the pending tick.
	 */
	boolean isProgressRunning = false;
	int progressValue = 0;
	
	// recording dialog
	Dialog recordingDialog = null;
	
	/**
	 * The countdown task and the handler that schedules it; the Handler binds to the thread that
	 * constructs the activity, so posted ticks run there.
	 */
	Runnable progressTask = new CountdownRunnable(this);
	View.OnClickListener clickListener = new StopCountdownListener(this);
	Handler handler = new Handler();
	TextView timeCounter = null;
	
	// fetch one page of comments and pass them to the handler through the message
	static void fetchComments(CommentViewActivity activity, int lastReplyId, Message message) {
		String result = ServerApi.getCommentList(Integer.parseInt(activity.jokeId), lastReplyId, 0);
		// A JSON array reply is the only form treated as a page of comments.
		if (result != null && result.startsWith("[")) {
			try {
				Bundle data = new Bundle();
				JSONArray array = new JSONArray(result);
				int length = array.length();
				for (int index = 0; index < length; index++) {
					JSONObject item = array.getJSONObject(index);
					String replyId = item.getString("replyId");
					String replyJokeId = item.getString("jokeId");
					String type = item.getString("type");
					String content = item.getString("content");
					String replyFileUrl = item.getString("fileUrl");
					String replyUserId = item.getString("userId");
					String replyDeviceId = item.getString("deviceId");
					String createTime = item.getString("createTime");
					String userName = item.getString("userName");
					String replyNickName = item.getString("nickName");
					// Uses the nickname unless it is null, empty or the text "null", and otherwise
					// falls back to userName. Example: "  Ann\n" is trimmed to "Ann", and an inner
					// "Al\nBo" becomes "AlBo".
					String displayName = replyNickName != null && !replyNickName.equals("") && !replyNickName.equalsIgnoreCase("null")
							? replyNickName.trim().replaceAll("\r\n", "").replaceAll("\n", "") : userName;
					String replyUserSex = item.getString("userSex");
					String replyUserIcon = item.getString("userIcon");
					String isDonate = item.getString("isDonate");
					int vip = item.getInt("vip");
					String vipInfo = item.getString("vipInfo");
					int payed = item.getInt("payed");
					int color = item.getInt("color");
					int world = item.getInt("world");
					// level is optional; if it is missing or not an int, the value stays 0 instead
					// of aborting the whole page.
					int level = 0;
					try {
						level = item.getInt("level");
					} catch (Exception e) {
					}
					int replyCount = item.getInt("replyCount");
					// createTime is in seconds since the epoch, so it is scaled to milliseconds;
					// 90 becomes 90000. A non-numeric value throws NumberFormatException, which
					// the JSONException handler below does not catch.
					Date date = new Date(Long.parseLong(createTime) * 1000L);
					// If formatting fails, createTime keeps the raw seconds string.
					try {
						createTime = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss").format(date);
					} catch (Exception e) {
					}
					// Most fields are stored as strings, including level, color, world and
					// replyCount. vip and payed stay ints, so readers must fetch each key with the
					// matching getter.
					Bundle reply = new Bundle();
					reply.putString("replyId", "" + replyId);
					reply.putString("jokeId", "" + replyJokeId);
					reply.putString("type", "" + type);
					reply.putString("content", "" + content);
					reply.putString("fileUrl", "" + replyFileUrl);
					reply.putString("userId", "" + replyUserId);
					reply.putString("deviceId", "" + replyDeviceId);
					reply.putString("createTime", "" + createTime);
					reply.putString("userName", "" + userName);
					reply.putString("nickName", displayName);
					reply.putString("userSex", "" + replyUserSex);
					reply.putString("userIcon", replyUserIcon);
					reply.putString("isDonate", isDonate);
					reply.putInt("vip", vip);
					reply.putString("vipInfo", vipInfo);
					reply.putInt("payed", payed);
					reply.putString("level", "" + level);
					reply.putString("color", "" + color);
					reply.putString("world", "" + world);
					reply.putString("replyCount", "" + replyCount);
					// Each comment is keyed by its index as a string ("0", "1", …), so the
					// receiver can read the page back in server order.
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
	
	// upload the recorded reply file and register it as a comment
	static void uploadRecordingReply(CommentViewActivity activity, Message message) {
		// Integer division truncates: a 12500 ms recording is sent as "12".
		String timeLength = String.valueOf((endTime - startTime) / 1000L);
		// Depends on SingSongMainActivity.instance being set; if it is null, this line throws
		// before the try block.
		int currentUserId = SingSongMainActivity.instance.getUserId();
		String session = SingSongMainActivity.instance.getSession();
		Map params = new HashMap();
		params.put("jokeid", activity.jokeId);
		params.put("deviceid", DeviceIdHelper.getDeviceId(activity.context));
		params.put("userid", "" + currentUserId);
		params.put("platform", "0");
		params.put("session", session);
		params.put("timelength", timeLength);
		params.put("world", SingSongMainActivity.instance.getWorldId());
		try {
			File file = new File(SingSongMainActivity.cacheDir, SingSongMainActivity.cacheFilePrefix + "cache.nbb");
			String tokenResult = ServerApi.upyunUploadInfo("comment", DeviceIdHelper.getDeviceId(activity.context));
			if (tokenResult != null && tokenResult.startsWith("{")) {
				JSONObject token = new JSONObject(tokenResult);
				if ("OK".equals(token.getString("code"))) {
					String saveKey = token.getString("saveKey");
					String uploadedPath = FormUploader.upload(token.getString("policy"), token.getString("signature"),
							token.getString("bucket"), file.getAbsolutePath());
					// The upload counts as successful only when the returned path starts with
					// "/comments"; otherwise the callback is never posted.
					if (uploadedPath != null && uploadedPath.startsWith("/comments")) {
						params.put("savepath", saveKey);
						String response = HttpUtil.postForm(ServerApi.commentUploadCallbackUrl, params);
						if (response != null) {
							try {
								JSONObject json = new JSONObject(response);
								String code = json.getString("code");
								String msg = json.getString("msg");
								Bundle data = new Bundle();
								data.putString("retcode", code);
								data.putString("retmsg", msg);
								message.setData(data);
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
	
	// rate the joke in the background and disable the button meanwhile
	static void rateJoke(CommentViewActivity activity, View view) {
		ViewEnableResultHandler actionHandler = new ViewEnableResultHandler(activity, view);
		new Thread(new CommentViewLikeRunnable(activity, actionHandler)).start();
		view.setEnabled(false);
	}
	
	static void shareText(CommentViewActivity activity, String text) {
		new ShareHelper(activity.context).share(text);
	}
	
	static void downloadFile(CommentViewActivity activity, String url, String path) {
		HttpUtil.downloadFile(url, path);
	}
	
	// submit a report
	final void submitReport(String type, String deviceId, String reportUserId,
		String reportById, String reason, String jokeId, String commentId) {
		// now let's fork a thread to update the view change. 
		ReportResultHandler reportHandler = new ReportResultHandler(this);
		
		Thread updateThread = new Thread(new ReportRunnable(this, type, deviceId, reportUserId, reportById, reason, jokeId, commentId, reportHandler));
		updateThread.start();
	}
	
	// update play state
	final void updatePlayState(int newState) {
		if (this.commentHeadView != null) {
			ImageView downloadingIndicator = (ImageView) this.commentHeadView.findViewById(R.id.joke_downloading_indicator);
			CommentViewActivity.playState = newState;
		
			playProgress.setProgress(0);

			if (newState == 0) {
				// change player icon
				this.playerImage.setImageResource(R.drawable.audio_play_button);
				downloadingIndicator.clearAnimation();
				downloadingIndicator.setVisibility(View.GONE);
			} else if (newState == 2) {
				// change player icon
				this.playerImage.setImageResource(R.drawable.audio_pause_button);
				// The indicator is hidden before the animation starts and shown after it, so it
				// reappears already animating.
				downloadingIndicator.setVisibility(View.GONE);
				// start the indicator 
				downloadingIndicator.startAnimation(AnimationUtils.loadAnimation(context, R.anim.property_animator));
				downloadingIndicator.setVisibility(View.VISIBLE);
			} else if (newState == 1) {
				// change player icon
				this.playerImage.setImageResource(R.drawable.audio_pause_button);
				downloadingIndicator.clearAnimation();
				downloadingIndicator.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Removing the callback matters because clearing the flag alone would not stop a tick already
	 * posted to the handler.
	 */
	static void stopProgressTimer(CommentViewActivity activity) {
		activity.isProgressRunning = false;
		activity.handler.removeCallbacks(activity.progressTask);
	}
	
	/**
	 * Type "1" reports the song itself and sends an empty comment id; reportComment uses type "2"
	 * with the comment's replyId.
	 */
	static void reportJoke(CommentViewActivity activity, String reportType) {
		activity.submitReport("1", DeviceIdHelper.getDeviceId(activity.context), String.valueOf(activity.userId),
				String.valueOf(activity.context.getUserId()), reportType, String.valueOf(activity.jokeId), "");
	}
	
	static void reportComment(CommentViewActivity activity, String reportType, String replyId) {
		activity.submitReport("2", DeviceIdHelper.getDeviceId(activity.context), String.valueOf(activity.userId),
				String.valueOf(activity.context.getUserId()), reportType, String.valueOf(activity.jokeId), replyId);
	}
	
	// play or stop the joke audio shown in the head view
	static void playJokeAudio(CommentViewActivity activity) {
		String url = activity.fileUrl;
		activity.commentHeadView = activity.findViewById(R.id.commentHead);
		activity.playProgress = (RoundProgressBar) activity.findViewById(R.id.play_progress);
		activity.playerImage = (ImageView) activity.findViewById(R.id.player_image);
		ImageView downloadingIndicator = (ImageView) activity.findViewById(R.id.joke_downloading_indicator);
		Log.v("CVA", "on joke click working");
		AudioPlayerManager audioPlayer = AudioPlayerManager.getInstance();
		if (audioPlayer.isPlaying()) {
			boolean otherUrl = !audioPlayer.isPlayingUrl(activity.fileUrl);
			audioPlayer.stop();
			// another audio was playing, so switch to this one
			if (otherUrl) {
				audioPlayer.addJokeCount(activity.jokeId, activity.context);
				audioPlayer.play(activity, activity.commentHeadView, activity.fileUrl, activity.playProgress, activity.playerImage, downloadingIndicator);
			}
		} else {
			audioPlayer.addJokeCount(activity.jokeId, activity.context);
			audioPlayer.play(activity, activity.commentHeadView, url, activity.playProgress, activity.playerImage, downloadingIndicator);
		}
	}
	
	/**
	 * Offers the reply types from a string array; OptionsClickListener handles the chosen index.
	 */
	static void showReplyTypeDialog(CommentViewActivity activity) {
		String[] replyTypes = activity.getResources().getStringArray(R.array.reply_type_item);
		new AlertDialog.Builder(activity.context)
			.setTitle(R.string.title_select_reply_type)
			.setItems(replyTypes, new OptionsClickListener(activity))
			.show();
	}
	
	// stop the joke playback if running, then close the activity
	static void stopAndFinish(CommentViewActivity activity) {
		if (activity.isJokePlaying) {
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
	
	static void followAuthor(CommentViewActivity activity) {
		// A user id of -1 means not logged in; the follow request is only started for a logged-in
		// user.
		if (SingSongMainActivity.instance.getUserId() == -1) {
			Toast.makeText(activity, activity.getText(R.string.toast_for_you_not_reg_follow), Toast.LENGTH_SHORT).show();
		} else {
			FollowResultHandler followHandler = new FollowResultHandler(activity);
			new Thread(new FollowRequestRunnable(activity, followHandler)).start();
		}
	}
	
	/**
	 * Opens a private message thread with the song's author, passing the author's fields from
	 * onCreate.
	 */
	static void openMessageThread(CommentViewActivity activity) {
		if (SingSongMainActivity.instance.getUserId() == -1) {
			Toast.makeText(activity, activity.getText(R.string.toast_for_you_not_reg), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, SingleThreadMessageViewActivity.class);
			intent.putExtra("userId", activity.userId);
			intent.putExtra("deviceId", activity.deviceId);
			intent.putExtra("userIcon", activity.userIcon);
			intent.putExtra("nickName", activity.nickName);
			intent.putExtra("userSex", activity.userSex);
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Passes false to loadComments, whereas onCreate's first load passes true.
	 */
	static void reloadComments(CommentViewActivity activity) {
		activity.loadComments(false);
	}
	
	/**
	 * Pending ticks are removed before posting, so repeated starts never run two countdown chains.
	 * The first tick comes 100 ms later with progressValue at 30.
	 */
	static void startProgressTimer(CommentViewActivity activity) {
		activity.isProgressRunning = true;
		activity.progressValue = 30;
		activity.handler.removeCallbacks(activity.progressTask);
		activity.handler.postDelayed(activity.progressTask, 100L);
	}
	
	/**
	 * Clears the flag first, then stops and releases the player only if it is actually playing.
	 */
	static void stopReplyPlayback(CommentViewActivity activity) {
		activity.isReplyPlaying = false;
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.stop();
			activity.mediaPlayer.release();
			activity.mediaPlayer = null;
		}
	}
	
	/**
	 * Reports the song itself; the array is passed to the listener so it can map the chosen index
	 * back to its text.
	 */
	public final void showReportTypeDialog() {
		String[] strArray = this.getResources().getStringArray(R.array.report_type_item);
		new AlertDialog.Builder(context)
			.setTitle(R.string.title_select_report_type)
			.setItems(strArray, new JokeReportChoiceListener(this, strArray))
		.show();
	}	
	
	/**
	 * selected is a position in commentItems. A comment without a userId gets a toast instead of a
	 * profile. Any failure, such as a bad index or a non-numeric id, is printed and otherwise
	 * ignored.
	 */
	public final void showUserProfile(int selected) {
		try {
			HashMap selectItem = (HashMap) commentItems.get(selected);

			Object userIdStr = selectItem.get("userId");
			if (userIdStr == null || userIdStr.toString().equals("")) {
				Toast.makeText(this, getText(R.string.toast_for_user_not_reg), Toast.LENGTH_SHORT).show();
			} else {
				int selectedUserId = Integer.parseInt(userIdStr.toString());
	
				// open user profile activity
				Intent intent = new Intent(this, UserProfileActivity.class);
				intent.putExtra("userId", selectedUserId);
				this.startActivity(intent);
			}
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}	
	
	/**
	 * The row view's tag must be a CommentViewHolder. Unlike playJokeAudio, this never switches
	 * tracks: if anything is playing it only stops, and otherwise it plays this row's file with
	 * the row's own widgets.
	 */
	public final void playCommentAudio(int pos, View headView) {
		selectedItem = (HashMap) commentItems.get(pos);
		String pendingFileUrl = (String)selectedItem.get("fileUrl");
		
		commentHeadView = headView;
		playProgress = (RoundProgressBar) ((CommentViewHolder)commentHeadView.getTag()).playProgress;
		ImageView playButton = ((CommentViewHolder)commentHeadView.getTag()).playerImage;
		ImageView downloadingIndicator = (ImageView) commentHeadView.findViewById(R.id.joke_downloading_indicator);
		
		// use current view to play audio
		AudioPlayerManager audioPlayer = AudioPlayerManager.getInstance();
		if (audioPlayer.isPlaying()) {
			audioPlayer.stop();
		} else {
			audioPlayer.play(this, commentHeadView, pendingFileUrl, playProgress, playButton, downloadingIndicator);
		}
	}		
	
	// load comments
	public final void loadComments(boolean isRefresh) {
		final ProgressDialog pDialog = new ProgressDialog(context, R.style.LodingDialog);
		pDialog.show();
		// Set after show(), once the dialog has built its default layout, so this layout replaces
		// it.
		pDialog.setContentView(R.layout.nbb_progress_dialog);
		pDialog.setOnKeyListener(new ProgressKeyCancelListener(this, pDialog));				

		// now let's fork a thread to update the view change. 
		final CommentListHandler listHandler = new CommentListHandler(this, isRefresh, pDialog);
		Thread updateThread = new Thread(new CommentFetchRunnable(this, listHandler, isRefresh));
		updateThread.start();
	}
	
	// show reply text dialog
	protected final void showReplyTextDialog() {
		if (getUserId() <= 0) {
			Toast.makeText(context, R.string.must_login, Toast.LENGTH_SHORT).show();
		} else {
			final Dialog dialog = new BackKeyDialog(this, this);
			
			dialog.setContentView(R.layout.reply_text_dialog);
			dialog.setTitle(getString(R.string.title_reply_song_text));
			
			final View sendBtn = dialog.findViewById(R.id.left_button);
			final View cancelBtn = dialog.findViewById(R.id.right_button);
			final View switchBtn = dialog.findViewById(R.id.switch_to_voice_recording);
			
			final String sess_id = UserManager.getSession(context);
			
			switchBtn.setOnClickListener(new CommentViewVoiceSwitchListener(this, dialog));
			
			dialog.show();
			cancelBtn.setOnClickListener(new DismissClickListener(this, dialog));
			sendBtn.setOnClickListener(new ReplySubmitListener(this, dialog, sess_id));
		}
	}
	
	// show recording dialog
	public final void showRecordingReplyDialog() {
		if (getUserId() <= 0) {
			Toast.makeText(context, R.string.must_login, Toast.LENGTH_SHORT).show();
		} else {
			// create recorder file
			recorder = new RecordingFile(SingSongMainActivity.cacheFilePrefix + "cache.nbb");
			// create dialog
			recordingDialog = new BackKeyBlockingDialog(this, this);
			
			recordingDialog.setContentView(R.layout.recording_reply_dialog);
			recordingDialog.setTitle(getString(R.string.recording_dialog_title_to_start));

			final View recordBtn = recordingDialog.findViewById(R.id.left_button);
			final View cancelBtn = recordingDialog.findViewById(R.id.right_button);
			
			recordingDialog.show();

			cancelBtn.setOnClickListener(new StopRecordingClickListener(this));
			recordBtn.setOnClickListener(new RecordToggleClickListener(this, recordBtn));
		}
	}
	
	// if upload the recording then show this dialog
	public final void showUploadRecordingDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.upload_recording_replay_dialog);
		
		final View uploadBtn = dialog.findViewById(R.id.left_button);
		final View cancelBtn = dialog.findViewById(R.id.right_button);
		final ImageView player = (ImageView)dialog.findViewById(R.id.image_button);
		
		dialog.show();

		// press the center of image button to play
		player.setOnClickListener(new PlayPauseClickListener(this, player));
		
		cancelBtn.setOnClickListener(new CancelDialogClickListener(this, dialog));
		
		uploadBtn.setOnClickListener(new UploadSubmitClickListener(this, dialog));
	}
	
	// show report dialog
	public final void showReportDialog(String replyId) {
		String[] reportOpts = this.getResources().getStringArray(R.array.report_type_item);
		new AlertDialog.Builder(context)
			.setTitle(R.string.title_select_report_type)
			.setItems(reportOpts, new CommentReportChoiceListener(this, reportOpts, replyId))
			.show();
	}
	
	// send notice
	public final void sendServerMessage(String msg, Context context) {
		final ProgressDialog pDialog = new ProgressDialog(context, R.style.LodingDialog);
		pDialog.show();
		pDialog.setContentView(R.layout.nbb_progress_dialog);
		pDialog.setOnKeyListener(new ProgressDismissKeyListener(this, pDialog));				
		
		// now let's fork a thread to update the view change. 
		final AlertResultHandler alertHandler = new AlertResultHandler(this, pDialog);
		
		Thread updateThread = new Thread(new ServerMessageRunnable(this, context, msg, alertHandler));
		updateThread.start();
	}
	
	// open the reply view of the selected comment
	public final void openReplyView(HashMap item) {
		int currentReplyId = Integer.parseInt(item.get("replyId").toString());
		int currentUserId = Integer.parseInt(item.get("userId").toString());
		int currentUserSex = Integer.parseInt(item.get("userSex").toString());
		String currentUserIcon = item.get("userIcon").toString();
		String currentNickName = item.get("nickName").toString();
		String currentFileUrl = item.get("fileUrl").toString();
		int currentType = Integer.parseInt(item.get("type").toString());
		String currentCreateTime = item.get("createTime").toString();
		int currentUserLevel = Integer.parseInt(item.get("level").toString());
		String currentIsDonate = item.get("isDonate").toString();
		int currentVip = Integer.parseInt(item.get("vip").toString());
		int payed = Integer.parseInt(item.get("payed").toString());
		int color = Integer.parseInt(item.get("color").toString());

		Intent intent = new Intent(context, CommentReplyViewActivity.class);
		intent.putExtra("url", "http://weibo.cn");
		intent.putExtra("userId", currentUserId);
		intent.putExtra("nickName", currentNickName);
		intent.putExtra("jokeId", jokeId);
		intent.putExtra("fileUrl", currentFileUrl);
		intent.putExtra("userIcon", currentUserIcon);
		intent.putExtra("userSex", currentUserSex);
		intent.putExtra("replyId", currentReplyId);
		intent.putExtra("type", currentType);
		intent.putExtra("createTime", currentCreateTime);
		intent.putExtra("level", currentUserLevel);
		intent.putExtra("isDonate", currentIsDonate);
		intent.putExtra("vip", currentVip);
		intent.putExtra("payed", payed);
		intent.putExtra("color", color);
		this.startActivityForResult(intent, 80);
	}
	
	// play the recorded reply audio
	public final void playReplyAudio(ImageView image) {
		// audio player
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// set the output mode to speaker 
		audioManager.setSpeakerphoneOn(true);
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		// audio reset
		mediaPlayer.reset();
		
		try {
			// create the data source
			mediaPlayer.setDataSource(String.valueOf(SingSongMainActivity.cacheDir) + SingSongMainActivity.cacheFilePrefix + "cache.nbb");
			
			// set the complete listener
			mediaPlayer.setOnCompletionListener(new CommentPlayButtonCompletionListener(this, image));
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			mediaPlayer.release();
			mediaPlayer = null;
		}	
	}
	
	/**
	 * On return from the reply view (request 80), the player is reconnected to the current head
	 * view's widgets. It uses updateView if audio is still playing, otherwise attachView. Any
	 * failure, such as a null head view or a tag that is not a CommentViewHolder, is swallowed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// request code is 80
		if (requestCode == 80) {
			Log.v("SLA", "back from comment replay view");
			AudioPlayerManager audioPlayer = AudioPlayerManager.getInstance();

			try {
				ImageView playButton = ((CommentViewHolder)commentHeadView.getTag()).playerImage;
				ImageView downloadingRunning = (ImageView) commentHeadView.findViewById(R.id.joke_downloading_indicator);
				if (audioPlayer.isPlaying()) {
					audioPlayer.updateView(context, commentHeadView, playProgress, playButton, downloadingRunning);
				} else {
					audioPlayer.attachView(context, commentHeadView, playProgress, playButton, downloadingRunning);
				}
			} catch (Exception e) {
			}
		}
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for requestWindowFeature.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		context = this;
		
		Intent intent = getIntent();
		String nickName = intent.getStringExtra("nickName");
		int userSex = intent.getIntExtra("userSex", 1);
		String createTime = intent.getStringExtra("createTime");
		this.jokeName = intent.getStringExtra("jokeName");
		String timeLength = intent.getStringExtra("timeLength");
		String commentCount = intent.getStringExtra("commentCount");
		String praiseCount = intent.getStringExtra("praiseCount");
		String favCount = intent.getStringExtra("favCount");
		String isDonate = intent.getStringExtra("isDonate");
		int vip = intent.getIntExtra("vip", 0);
		int payed = intent.getIntExtra("payed", 0);
		String listenCount = intent.getStringExtra("listenCount");
		
		this.userId = intent.getIntExtra("userId", -1);
		this.jokeId = intent.getStringExtra("jokeId");
		this.fileUrl = intent.getStringExtra("fileUrl");
		this.shareLink = intent.getStringExtra("shareLink");
		
		// Both values are decrypted in place; every later use of fileUrl and shareLink sees the
		// plain value.
		this.fileUrl = StringCipher.decrypt(this.fileUrl);
		this.shareLink = StringCipher.decrypt(this.shareLink);
		
		this.deviceId = getIntent().getStringExtra("deviceId");
		this.nickName = getIntent().getStringExtra("nickName");	
		this.userIcon = getIntent().getStringExtra("userIcon");
		this.userSex = getIntent().getIntExtra("userSex", 1);	
		this.flowerCount = getIntent().getIntExtra("jkxhCount", 0);	
		this.xfqCount = getIntent().getIntExtra("xfqCount", 0);
		this.xfqStatus = getIntent().getIntExtra("xfqStatus", 0);
		
		// Defaults to 0 when the Intent carries no level.
		int userLevel = 0;
		try {
			userLevel = intent.getIntExtra("level", 0);
		} catch (Exception eee) {
		}
		setContentView(R.layout.comment_view);

		TextView authorName = (TextView) findViewById(R.id.author_name);
		TextView createdTime = (TextView) findViewById(R.id.created_time);
		TextView timeLengthView = (TextView) findViewById(R.id.time_length);
		TextView commentCountView = (TextView) findViewById(R.id.comment_num);
		TextView likeNumView = (TextView) findViewById(R.id.like_num);
		TextView favNumView = (TextView) findViewById(R.id.fav_num);
		View donateIcon = findViewById(R.id.donate_icon);
		TextView heartNumView = (TextView) findViewById(R.id.heartNum);
		
		this.downloadIndicator = (ImageView) findViewById(R.id.joke_downloading_indicator);
		this.playerImageView = (ImageView) findViewById(R.id.player_image);
		this.playProgressView = findViewById(R.id.play_progress);
		
		TextView titleBar = (TextView) findViewById(R.id.title_bar);

		ImageView profileIcon = (ImageView) findViewById(R.id.profile_icon);
		
		authorName.setText(nickName);

		authorName.getPaint().setFakeBoldText(true);
		
		// 100 marks an admin, 99 a vip user
		ImageView vipIcon = (ImageView) findViewById(R.id.vip_user);
		if (100 == vip) {
			vipIcon.setVisibility(View.VISIBLE);	    	
			vipIcon.setImageResource(R.drawable.admin);
		} else if (99 == vip) {
			vipIcon.setVisibility(View.VISIBLE);	    	
			vipIcon.setImageResource(R.drawable.vip);
		} else {
			vipIcon.setVisibility(View.GONE);
		}

		View vipUserPay = findViewById(R.id.vip_user_pay);
		// A positive payed value shows the paid badge and recolours the author's name.
		if (payed > 0) {
			vipUserPay.setVisibility(View.VISIBLE);	
			TextColorUtil.setNicknameColor(authorName, this);
		} else {
			vipUserPay.setVisibility(View.GONE);	
		}
		
		// set level 
		TextView levelView = (TextView) findViewById(R.id.level);
		levelView.setText("" + userLevel);
		
		// set data 
		createdTime.setText(createTime);
		try {
			((TextView)findViewById(R.id.title)).setText(jokeName);
		} catch (Exception eee) {
		}
		
		// Counters at or below zero hide their tool icon entirely instead of showing 0.
		if (flowerCount <= 0) {
			findViewById(R.id.tool_health_flower_icon).setVisibility(View.GONE);	    	
		} else {
			((TextView)findViewById(R.id.tool_health_flower_num)).setText("" + flowerCount);
		}
		
		if (xfqCount <= 0) {
			findViewById(R.id.tool_go_to_top_icon).setVisibility(View.GONE);	    	
		} else {
			((TextView)findViewById(R.id.tool_go_to_top_num)).setText("" + xfqCount);
			
			ImageView gotoTopImage = (ImageView)findViewById(R.id.tool_go_to_top_icon_image);
			// Status 0 selects the gray variant of the image; any other value selects the normal
			// one.
			if (xfqStatus == 0) {
				gotoTopImage.setImageResource(R.drawable.tool_go_to_top_gray_btn);
			} else {
				gotoTopImage.setImageResource(R.drawable.tool_go_to_top_btn);
			}
		}
		
		titleBar.setText(jokeName);	    
		timeLengthView.setText(timeLength);
		commentCountView.setText(commentCount);
		likeNumView.setText(praiseCount);
		favNumView.setText(favCount);
		heartNumView.setText(listenCount);
		
		// The donate icon and its listener appear only when isDonate is exactly "1".
		if ("1".equals(isDonate)) {
			donateIcon.setVisibility(View.VISIBLE);
			donateIcon.setOnClickListener(new CommentViewDonateListener(this));
		} else {
			donateIcon.setVisibility(View.GONE);
		}

		CropHelper.loadAvatarImage(this.userIcon, userSex, profileIcon, true, 2);
		playerImageView.setOnClickListener(new CommentJokePlayClickListener(this));	
		
		findViewById(R.id.recordBtn).setOnClickListener(new CommentViewReplyTypeListener(this));
		findViewById(R.id.iamHappyBtn).setOnClickListener(new CommentViewRateListener(this));
		findViewById(R.id.back_button).setOnClickListener(new CommentViewBackListener(this));		
		findViewById(R.id.tool_health_flower_icon).setOnClickListener(new CommentViewConsumeFreeListener(this));
		findViewById(R.id.tool_go_to_top_icon).setOnClickListener(new CommentViewConsumePaidListener(this));
		titleBar.setOnClickListener(new CommentFullTitleListener(this));
		this.findViewById(R.id.doMoreAction).setOnClickListener(new MoreActionsClickListener(this));
		findViewById(R.id.to_send_note_comment).setOnClickListener(new CommentViewTextReplyListener(this));
		findViewById(R.id.profile_icon).setOnClickListener(new OpenUserProfileListener(this));

		// comment list
		commentList = (RefreshListView) findViewById(R.id.comment_list);
		commentList.setOnRefreshListener(new CommentRefreshListener(this));
		commentList.setOnItemClickListener(new CommentItemClickListener(this));
		
		findViewById(R.id.tool_to_top).setOnClickListener(new ToolConfirmListener(this));
		findViewById(R.id.tool_using_health_flower).setOnClickListener(new OpenToolBoxListener(this));
		
		// If this same song is still playing from an earlier screen, the progress views are
		// rebound so the ring keeps updating.
		AudioPlayerManager audioPlayer = AudioPlayerManager.getInstance();
		commentHeadView = findViewById(R.id.play_progress);
		playProgress = (RoundProgressBar) findViewById(R.id.play_progress);
		playerImage = (ImageView) findViewById(R.id.player_image);
		ImageView downloadingRunning = (ImageView) findViewById(R.id.joke_downloading_indicator);
		
		// reattach the play view if this joke is still playing
		if (audioPlayer.isPlaying() && audioPlayer.isPlayingUrl(this.fileUrl)) {
			Log.v("CVA", "update play progresss");
			audioPlayer.updateView(context, commentHeadView, playProgress, playerImage, downloadingRunning);
		}
		
		// First page load happens at the end of setup, after the list and its listeners exist.
		loadComments(true);
	}
	
	/**
	 * Returns true without adding items, so the options menu stays empty; selections below are
	 * consumed with no action.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;	
	}	
}
