package com.valteno.toys.singsong;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.upload.client.FormUploader;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;
import com.valteno.toys.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the screens that list songs (rows in JokeAdapter with the list source "SongListActivity"), and of
 * recording and publishing a new song.
 */
public class SongListActivity extends NbbBaseActivity {
	// The voice recorder, and when its last recording started and stopped.
	static RecordingFile recorder;
	static long recordStartMillis, recordStopMillis;

	Context activityContext;
	ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

	// The record dialog: isLoading while recording; refreshInterval counts the seconds left into titleText.
	Dialog recordDialog;
	TextView titleText;
	int refreshInterval;
	boolean isLoading, isLocalPlaying;
	final Handler uiHandler = new Handler();
	final RecordCountdownRunnable recordCountdownRunnable = new RecordCountdownRunnable(this);
	MediaPlayer localPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
	}

	// Plays or stops the song of a row, as on the main screen.
	public void playItem(int position, View row) {
		SingSongMainActivity.playRow(this, row);
	}

	public void openUserProfile(int position) {
		SingSongMainActivity.openProfile(this, dataList.get(position));
	}

	/** The file that the recorder writes and that replay and upload read. */
	static String recordingPath() {
		return SingSongMainActivity.cacheDir + SingSongMainActivity.cachePrefix + "cache.nbb";
	}

	void startProgressUpdates() {
		refreshInterval = 30;
		uiHandler.removeCallbacks(recordCountdownRunnable);
		uiHandler.postDelayed(recordCountdownRunnable, 1000);
	}

	void stopProgressUpdates() {
		uiHandler.removeCallbacks(recordCountdownRunnable);
	}

	static void stopRecording(SongListActivity activity) {
		if (activity.isLoading) {
			recorder.stopRecording();
			activity.stopProgressUpdates();
			activity.isLoading = false;
		}
	}

	// After recording: replay it, give it a title and publish it.
	void showUploadDialog() {
		Dialog dialog = new UploadKeyDialog(this, this);
		dialog.setContentView(R.layout.upload_song_dialog);
		dialog.setTitle(R.string.upload_dialog_title);
		ImageView player = (ImageView) dialog.findViewById(R.id.image_button);
		player.setOnClickListener(new PlayPauseButtonListener(this, player));
		View upload = dialog.findViewById(R.id.left_button);
		upload.setOnClickListener(new UploadClickListener(this, upload, dialog));
		dialog.findViewById(R.id.right_button).setOnClickListener(new CancelDialogClickListener2(this, dialog));
		dialog.show();
	}

	void playLocalRecording(ImageView icon) {
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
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
			activity.localPlayer = null;
		}
	}

	/**
	 * Runs on UploadRunnable2's thread: stores the recording and publishes it as a song with the dialog's title.
	 * msg.what: 1 published, -1 too short, -2 refused (the reason under "retmsg"), 0 a failure.
	 */
	void publishRecording(Message msg, Dialog uploadDialog) {
		long seconds = (recordStopMillis - recordStartMillis) / 1000;
		if (seconds < 1) {
			msg.what = -1;
			return;
		}
		msg.what = 0;
		Bundle data = new Bundle();
		try {
			String deviceId = DeviceIdHelper.getDeviceId2(this);
			String ticket = ServerApi.upyunUploadInfo("joke", deviceId);
			if ("FORBIDDEN".equals(ticket)) {
				data.putString("retmsg", getString(R.string.uploading_action_user_forbidden));
				msg.what = -2;
			} else {
				JSONObject token = new JSONObject(ticket);
				if ("OK".equals(token.getString("code")) && String.valueOf(FormUploader.upload(token.getString("policy"),
						token.getString("signature"), token.getString("bucket"), recordingPath())).startsWith("/jokes")) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("session", getSession());
					params.put("userid", "" + getUserId());
					params.put("deviceid", deviceId);
					params.put("platform", "0");
					params.put("world", getWorldId());
					params.put("timelength", "" + seconds);
					params.put("title", ((EditText) uploadDialog.findViewById(R.id.joke_title_edit)).getText().toString());
					params.put("savepath", token.getString("saveKey"));
					JSONObject reply = new JSONObject(HttpUtil.postForm(ServerApi.jokeUploadCallbackUrl, params));
					data.putString("retcode", reply.getString("code"));
					data.putString("retmsg", reply.getString("msg"));
					msg.what = "OK".equals(reply.getString("code")) ? 1 : -2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		msg.setData(data);
	}
}
