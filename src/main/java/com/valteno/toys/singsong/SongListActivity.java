package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteno.android.widget.RefreshListView;
import com.valteno.android.widget.RoundProgressBar;
import com.valteno.toys.adapter.JokeAdapter;
import com.valteno.toys.adapter.SongViewHolder;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.AudioPlayerManager;
import com.valteno.toys.util.DateFormatter;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.HttpUtil;
import com.valteno.toys.util.StringCipher;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the screens that list songs (rows in JokeAdapter with the list source "SongListActivity"), and of
 * recording and publishing a new song.
 */
public class SongListActivity extends NbbBaseActivity {
	// The voice recorder, and when its last recording started and stopped.
	static RecordingFile recorder;
	/**
	 * Epoch milliseconds; their difference over 1000 is the length sent on upload, e.g. 12,400 ms
	 * gives 12 seconds.
	 */
	static long recordStartMillis, recordStopMillis;

	Context activityContext;
	ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	// The list: its rows, adapter and "load more" footer; pageNumber is the last page loaded. listUserId holds
	// the user id that the favourites list asks for.
	RefreshListView listView;
	JokeAdapter listAdapter;
	View footerView;
	int pageNumber, listUserId;

	// Playing a row: playState 0 stopped, 1 playing, 2 downloading; isUploading is set when a download is cancelled.
	static int playState;
	MediaPlayer mediaPlayer;
	RoundProgressBar currentProgressBar;
	SongViewHolder playingRow;
	AudioPlayTask playTask;
	boolean isUploading;

	// The record dialog: isLoading while recording; secondsLeft counts down into titleText;
	// isFeedback when the recording is feedback rather than a song.
	Dialog recordDialog;
	TextView titleText;
	int secondsLeft;
	boolean isLoading, isLocalPlaying, isFeedback;
	final Handler uiHandler = new Handler();
	final RecordCountdownRunnable recordCountdownRunnable = new RecordCountdownRunnable(this);
	MediaPlayer localPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so handlers and listeners can build toasts and dialogs with this activity as
		// context.
		activityContext = this;
	}

	// The list's set-up and first load, once the subclass has its layout.
	protected void initSongList() {
	}

	/** Loads page 1 (refresh) or the next page; the subclass's handleLoadResult asks the server. */
	void loadSongs(boolean refresh, int userId, String keyword) {
		ProgressDialog progressDialog = new ProgressDialog(activityContext, R.style.LodingDialog);
		// Shown before the fetch thread starts; SongListLoadHandler cancels it whatever the
		// result.
		progressDialog.show();
		progressDialog.setContentView(R.layout.nbb_progress_dialog);
		progressDialog.setOnKeyListener(new CancelKeyListener(this, progressDialog));
		// The handler is created here on the UI thread, so the result comes back on this thread's
		// looper.
		new Thread(new SongListFetchRunnable(this, new SongListLoadHandler(this, refresh, progressDialog), refresh, userId, keyword)).start();
	}

	/**
	 * Runs on SongListFetchRunnable's thread. msg.what: 1 a page (parseJokeList), 2 no more, -1 nothing in this
	 * world, 0 a failure.
	 */
	protected void handleLoadResult(int page, Message msg, int userId, String keyword) {
	}

	/** A JSON array of songs as a Bundle of rows under "0", "1"...; every value as text, times as friendly dates. */
	Bundle parseJokeList(String json) throws Exception {
		// Every field goes through getString, so numbers and booleans arrive as their text.
		JSONArray array = new JSONArray(json);
		Bundle rows = new Bundle();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			Bundle row = new Bundle();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				row.putString(key, object.getString(key));
			}
			// createTime is in seconds and times 1000 gives milliseconds, e.g. 90 becomes 90000. A
			// missing or non-numeric value throws and fails the whole page.
			row.putString("createTime", new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss")
					.format(new Date(Long.parseLong(object.getString("createTime")) * 1000)));
			String nickName = row.getString("nickName");
			// getString turns a JSON null into the text "null", hence that check next to null and
			// empty.
			if (nickName == null || "".equals(nickName) || "null".equals(nickName)) {
				row.putString("nickName", row.getString("userName"));
			}
			// Keys run "0", "1"... without gaps, because toJokeMaps stops at the first missing
			// index.
			rows.putBundle("" + i, row);
		}
		return rows;
	}

	/**
	 * Reads rows in index order until one is missing; an empty Bundle gives an empty list.
	 */
	static ArrayList<HashMap<String, String>> toJokeMaps(Bundle rows) {
		ArrayList<HashMap<String, String>> maps = new ArrayList<HashMap<String, String>>();
		for (int i = 0; rows.containsKey("" + i); i++) {
			Bundle row = rows.getBundle("" + i);
			HashMap<String, String> map = new HashMap<String, String>();
			for (String key : row.keySet()) {
				map.put(key, row.getString(key));
			}
			maps.add(map);
		}
		return maps;
	}

	// A tapped row opens the song's comments, with its values as extras.
	void openComments(View row) {
		// The id comes from the play button's tag; if no dataList entry matches it, nothing opens.
		String jokeId = (String) ((SongViewHolder) row.getTag()).playerImage.getTag(R.id.keyJokeId);
		for (HashMap<String, String> joke : dataList) {
			if (jokeId.equals(joke.get("jokeId"))) {
				startActivity(SingSongMainActivity.commentsIntent(this, joke));
				return;
			}
		}
	}

	/** Plays the song of a row (its URL arrives encrypted) and counts the listen; a second tap stops it. */
	public void playItem(int position, View row) {
		SongViewHolder holder = (SongViewHolder) row.getTag();
		// A playing or downloading song is stopped first; tapping the same row only stops it, and
		// any other row then starts its own.
		if (playTask != null && playState != 0) {
			// Saved because playingRow is replaced below, and needed to compare with the tapped
			// row.
			SongViewHolder playing = playingRow;
			playTask.cancel(true);
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
			setPlayState(this, 0);
			if (playing == holder) {
				return;
			}
		}
		// playingRow must be set before setPlayState, which draws on it.
		playingRow = holder;
		currentProgressBar = holder.playProgress;
		setPlayState(this, 2);
		playTask = new AudioPlayTask(this, StringCipher.decrypt((String) holder.playerImage.getTag(R.id.keyJokeUrl)));
		playTask.execute();
		// The listen is counted at the tap, before the download or playback finishes.
		AudioPlayerManager.getInstance().addJokeCount((String) holder.playerImage.getTag(R.id.keyJokeId), this);
	}

	/** Shows the state on the playing row: the play or pause icon, the spinner while downloading, the ring from 0. */
	static void setPlayState(SongListActivity activity, int state) {
		// playingRow must not be null here.
		playState = state;
		SongViewHolder row = activity.playingRow;
		// Every state change restarts the ring at 0 and hides the spinner; only state 2 shows it
		// again, animated.
		row.playProgress.setPosition(0);
		row.playerImage.setImageResource(state == 0 ? R.drawable.audio_play_button : R.drawable.audio_pause_button);
		row.downloadIndicator.clearAnimation();
		row.downloadIndicator.setVisibility(View.GONE);
		if (state == 2) {
			row.downloadIndicator.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.property_animator));
			row.downloadIndicator.setVisibility(View.VISIBLE);
		}
	}

	static void downloadFile(SongListActivity activity, String url, String path) {
		HttpUtil.downloadFile(url, path);
	}

	public void openUserProfile(int position) {
		SingSongMainActivity.openProfile(this, dataList.get(position));
	}

	/** The file that the recorder writes and that replay and upload read. */
	static String recordingPath() {
		// The same file name the feedback recorder is given, under cacheDir.
		return SingSongMainActivity.cacheDir + SingSongMainActivity.cachePrefix + "cache.nbb";
	}

	void startProgressUpdates() {
		// Counts down from 30, one tick per second, with the first tick after a full second.
		// Removing first means a second start never leaves two countdowns.
		secondsLeft = 30;
		uiHandler.removeCallbacks(recordCountdownRunnable);
		uiHandler.postDelayed(recordCountdownRunnable, 1000);
	}

	void stopProgressUpdates() {
		uiHandler.removeCallbacks(recordCountdownRunnable);
	}

	static void stopRecording(SongListActivity activity) {
		// Only stops while a recording is flagged, so a second call does nothing.
		if (activity.isLoading) {
			recorder.stopRecording();
			activity.stopProgressUpdates();
			activity.isLoading = false;
		}
	}

	// Voice feedback for the app's makers: the record dialog of this screen, after which the recording is submitted.
	void showFeedbackDialog() {
		// The static recorder is shared by every song screen; each feedback dialog replaces it
		// with a new one.
		recorder = new RecordingFile(SingSongMainActivity.cachePrefix + "cache.nbb");
		// showUploadDialog reads this to turn the upload into a feedback submission.
		isFeedback = true;
		recordDialog = new RecordingKeyDialog(this, this);
		recordDialog.setContentView(R.layout.recording_reply_dialog);
		recordDialog.setTitle(R.string.recording_dialog_title_to_start);
		View toggle = recordDialog.findViewById(R.id.left_button);
		toggle.setOnClickListener(new ToggleRecordingClickListener(this, recordDialog.findViewById(R.id.add_music_button_desc), toggle));
		recordDialog.findViewById(R.id.right_button).setOnClickListener(new SongListStopRecordingClickListener(this));
		recordDialog.show();
	}

	// After recording: replay it, give it a title and publish it, or submit it as feedback.
	void showUploadDialog() {
		Dialog dialog = new UploadKeyDialog(this, this);
		dialog.setContentView(R.layout.upload_song_dialog);
		dialog.setTitle(R.string.upload_dialog_title);
		ImageView player = (ImageView) dialog.findViewById(R.id.image_button);
		player.setOnClickListener(new PlayPauseButtonListener(this, player));
		View upload = dialog.findViewById(R.id.left_button);
		// Feedback has no title field and sends through SubmitClickListener; a song goes through
		// UploadClickListener.
		if (isFeedback) {
			dialog.setTitle(R.string.feedback_button);
			((TextView) upload).setText(R.string.send_button);
			dialog.findViewById(R.id.joke_title_edit).setVisibility(View.GONE);
			upload.setOnClickListener(new SubmitClickListener(this, dialog));
		} else {
			upload.setOnClickListener(new UploadClickListener(this, upload, dialog));
		}
		dialog.findViewById(R.id.right_button).setOnClickListener(new SongListUploadCancelListener(this, dialog));
		dialog.show();
	}

	void playLocalRecording(ImageView icon) {
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
		// A new player for each replay; stopLocalPlayback releases it. A failed prepare or start
		// is only logged.
		localPlayer = new MediaPlayer();
		try {
			localPlayer.setDataSource(recordingPath());
			localPlayer.setOnCompletionListener(new PlayButtonCompletionListener(this, icon));
			localPlayer.prepare();
			localPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void stopLocalPlayback(SongListActivity activity) {
		if (activity.localPlayer != null) {
			activity.localPlayer.release();
			// Cleared so a second stop does nothing.
			activity.localPlayer = null;
		}
	}

	/** Runs on FeedbackUploadRunnable's thread: sends the recording as feedback; msg.what 1 when the server took it. */
	void submitFeedback(Message msg) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("session", getSession());
		params.put("deviceid", DeviceIdHelper.getDeviceId(this));
		params.put("platform", "0");
		params.put("timelength", "" + (recordStopMillis - recordStartMillis) / 1000);
		try {
			// Only the exact reply "OK" counts as accepted; any other reply or an exception gives
			// 0.
			msg.what = "OK".equals(HttpUtil.postMultipart(ServerApi.feedbackUploadUrl, params, new File(recordingPath()))) ? 1 : 0;
		} catch (Exception e) {
			msg.what = 0;
		}
	}

	/**
	 * Runs on SongPublishRunnable's thread: stores the recording and publishes it as a song with the dialog's title.
	 * msg.what: 1 published, -1 too short, -2 refused (the reason under "retmsg"), 0 a failure.
	 */
	void publishRecording(Message msg, Dialog uploadDialog) {
		long seconds = (recordStopMillis - recordStartMillis) / 1000;
		// Anything under one whole second, e.g. 900 ms, is too short and nothing is sent.
		if (seconds < 1) {
			msg.what = -1;
			return;
		}
		// 0 stays if the store reply is neither FORBIDDEN nor a path under /jokes, or if anything
		// throws.
		msg.what = 0;
		Bundle data = new Bundle();
		try {
			String deviceId = DeviceIdHelper.getDeviceId(this);
			String path = ServerApi.storeFile("joke", deviceId, recordingPath());
			if ("FORBIDDEN".equals(path)) {
				data.putString("retmsg", getString(R.string.uploading_action_user_forbidden));
				msg.what = -2;
			} else if (path != null && path.startsWith("/jokes")) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("session", getSession());
				params.put("userid", "" + getUserId());
				params.put("deviceid", deviceId);
				params.put("platform", "0");
				params.put("world", getWorldId());
				params.put("timelength", "" + seconds);
				params.put("title", ((EditText) uploadDialog.findViewById(R.id.joke_title_edit)).getText().toString());
				params.put("savepath", path);
				JSONObject reply = new JSONObject(HttpUtil.postForm(ServerApi.jokeUploadCallbackUrl, params));
				data.putString("retcode", reply.getString("code"));
				data.putString("retmsg", reply.getString("msg"));
				msg.what = "OK".equals(reply.getString("code")) ? 1 : -2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The too-short path returns before this, and Message.getData then gives an empty Bundle.
		msg.setData(data);
	}
}
