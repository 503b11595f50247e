/*
 * Lists comments fetched from the server for the user id saved in the "loginUser" preferences, a
 * page at a time, and plays a comment's audio when its row is tapped. loadComments shows a modal
 * progress dialog and starts a CommentsLoadRunnable thread whose result goes to a
 * CommentsLoadHandler together with the refresh flag. fetchComments is the network and parse step
 * that fills a Message with one Bundle per comment. Playback state is shared through downloading,
 * currentItem and currentAdapter: playItem marks the tapped row "downloading" and starts a
 * CommentsAudioDownloadTask, while stopPlayback puts the row back to "play" and stops the
 * MediaPlayer.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valteno.toys.adapter.CommentAdapter;
import com.valteno.toys.api.ServerApi;
import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.HttpUtil;
import com.valteno.toys.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsMeRecievedViewActivity extends NbbBaseActivity {

	/**
	 * Rows of the list, each a HashMap; playItem and openUserProfile index it by list position and
	 * read its "fileUrl", "userId" and "status" keys.
	 */
	ArrayList items = new ArrayList();
	CommentsAudioDownloadTask downloadTask;
	
	boolean isRefreshing = false;

	String fileUrl=null;

	CommentAdapter listAdapter = null;
	/**
	 * Row whose audio is being fetched or played; stopPlayback sets its "status" back to "play" so
	 * the row redraws as playable.
	 */
	HashMap currentItem=null;

	CommentAdapter currentAdapter=null;

	/**
	 * Set to this in onCreate before loadComments runs, since fetchComments reads preferences
	 * through it.
	 */
	CommentsMeRecievedViewActivity context=null;

	TextView titleView;

	/**
	 * Pages loaded so far, which is the page a reload asks the server for; onCreate sets it to 1
	 * and the load handler moves it on.
	 */
	int pagesLoaded = 0;

	String jokeId=null;

	View headerView = null;
	boolean downloading = false;

	boolean pendingPlay = false;

	RecordingFile recorder = null;

	boolean paused = false;
	boolean completed = false;

	AudioManager audioManager = null;
	MediaPlayer mediaPlayer = null;
	MediaPlayer previewPlayer = null;

	boolean progressPending = false;

	int progress = 0;
	Dialog dialog = null;

	/**
	 * Copies the player's position into progress only while progressPending is set; it does not
	 * reschedule itself, and stopProgressUpdates removes any queued run from progressHandler.
	 */
	Runnable progressRunnable = new Runnable() {
		public void run() {
			if (mediaPlayer != null && progressPending) {
				progress = mediaPlayer.getCurrentPosition();
			}
		}
	};

	/**
	 * Row views carry their list position as an Integer tag; a view with any other tag is ignored.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag instanceof Integer) {
				playItem((Integer) tag);
			}
		}
	};

	Handler progressHandler = new Handler();

	/**
	 * Static, so these values are shared by every instance of the activity and outlive any one of
	 * them.
	 */
	static long lastUpdateTime = 0;
	static long lastRequestTime = 0;


	/**
	 * Clearing downloading means the next tap in playItem starts a new download instead of
	 * cancelling; the adapter refresh redraws the row with its reset status, and the player is
	 * stopped and released only if it is playing.
	 */
	final void stopPlayback() {
		downloading = false;

		if (currentItem != null) {
			currentItem.put("status", "play");
		}

		if (currentAdapter != null) {
			currentAdapter.notifyDataSetChanged();
		}

		if (mediaPlayer != null && mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			mediaPlayer.release();			
		}
	}

	// Fetches one page of comments and stores them in the message as one bundle per item
	void fetchComments(int page, Message msg) {
		// The user id falls back to "-1" when there are no preferences or the stored id is not
		// positive, e.g. a stored 0 is sent as -1.
		SharedPreferences prefs = context.getSharedPreferences("loginUser", MODE_PRIVATE);
		String userId = "-1";
		if (prefs != null) {
			int savedUserId = prefs.getInt("userId", -1);
			if (prefs.getInt("userId", -1) > 0) {
				userId = String.valueOf(savedUserId);
			}
		}

		// A response starting with "[" is parsed as a JSON array; exactly "0" sets what to 2; any
		// other response leaves msg.what as it was.
		String response = ServerApi.getTomeComments(page, Integer.parseInt(userId), getSession());

		if (response != null && response.startsWith("[")) {
			try {
				Bundle data = new Bundle();
				JSONArray array = new JSONArray(response);
				int length = array.length();
				for (int index = 0; index < length; index++) {
					JSONObject json = array.getJSONObject(index);
					int replyId = json.getInt("replyId");
					int commentJokeId = json.getInt("jokeId");
					String type = json.getString("type");
					String content = json.getString("content");
					String commentFileUrl = json.getString("fileUrl");
					String commentUserId = json.getString("userId");
					String deviceIdValue = json.getString("deviceId");
					String createTime = json.getString("createTime");
					String userName = json.getString("userName");
					String userSex = json.getString("userSex");
					String userIcon = json.getString("userIcon");
					String nickName = json.getString("nickName");
					String jokeName = json.getString("jokeName");
					String isDonate = json.getString("isDonate");
					int world = json.getInt("world");

					// createTime is read as seconds and multiplied by 1000 for Date, e.g.
					// "1500000000" becomes 1500000000000 milliseconds.
					Date date = new Date(Long.parseLong(createTime) * 1000L);
					String displayTime = new DateFormatter("## HH:mm", "yy-MM-dd HH:mm:ss").format(date);

					Bundle entry = new Bundle();
					entry.putString("replyId", "" + replyId);
					entry.putString("jokeId", "" + commentJokeId);
					entry.putString("type", "" + type);
					entry.putString("content", "" + content);
					entry.putString("fileUrl", "" + commentFileUrl);
					entry.putString("userId", "" + commentUserId);
					entry.putString("deviceId", "" + deviceIdValue);
					entry.putString("createTime", "" + displayTime);
					entry.putString("userName", "" + userName);
					entry.putString("userSex", "" + userSex);
					entry.putString("userIcon", userIcon);
					entry.putString("nickName", "" + nickName);
					entry.putString("jokeName", "" + jokeName);
					entry.putString("isDonate", "" + isDonate);
					entry.putString("world", "" + world);
					// Entries are keyed by their index as a string, "0", "1", "2" and so on, so
					// the receiver can read them back in server order.
					data.putBundle("" + index, entry);
				}
				// what is 1 after a full parse; the return skips the later branches, and a
				// JSONException partway through sets what to 0 and attaches no data.
				msg.setData(data);
				if (msg != null) {
					msg.what = 1;
				}
				return;
			} catch (JSONException e) {
				if (msg != null) {
					msg.what = 0;
					e.printStackTrace();
				}
			}
		} else if (response != null && response.equals("0")) {
			msg.what = 2;
		}
	}

	void downloadFile(String url, String path) {
		HttpUtil.downloadFile(url, path);
	}

	/**
	 * A refresh (onCreate) replaces the list with page 1; otherwise (the footer) the next page is appended.
	 */
	void loadComments(boolean isRefresh) {
		// Any key press on the dialog dismisses it and is consumed, but the load thread keeps
		// running.
		final ProgressDialog dialog = new ProgressDialog(context, R.style.LodingDialog);
		dialog.show();
		dialog.setContentView(R.layout.nbb_progress_dialog);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				dialog.dismiss();
				return true;
			}
		});

		// The handler is built here on the UI thread, so its results are handled there while the
		// fetch runs on the new thread.
		final Handler apiHandler = new CommentsLoadHandler(this, isRefresh, dialog);
		new Thread(new CommentsLoadRunnable(this, apiHandler, isRefresh)).start();

	}

	void stopProgressUpdates() {
		progressPending = false;
		progressHandler.removeCallbacks(progressRunnable);
	}

	/**
	 * A running download is cancelled and its row reset before the activity closes.
	 */
	private void stopAndFinish() {
		if (downloading) {
			downloadTask.cancel(true);
			stopPlayback();
		}
		finish();
	}

	/**
	 * Passes false, so per loadComments this fetches the next page and appends it rather than
	 * replacing the list.
	 */
	void reloadComments() {
		loadComments(false);
	}

	/**
	 * While a download is running, a tap cancels downloadTask and stops playback instead of
	 * starting a second download; otherwise the tapped row becomes currentItem and its fileUrl is
	 * downloaded. Any exception, such as a position outside items, is printed and swallowed.
	 */
	public final void playItem(int position) {
		try {

			if (downloading) {
				items.get(position);

				if (currentItem.equals(null)) {					
					downloading = false;

					if (currentItem.get("status").equals("downloading")) {
						downloadTask.cancel(true);
						downloadTask = null;
					}

					stopPlayback();

				} else {
					downloadTask.cancel(true);
					stopPlayback();
				}

			} else {
				pendingPlay = false;

				// Remembered so stopPlayback refreshes the same list that showed the "downloading"
				// status.
				currentAdapter = listAdapter;

				currentItem = (HashMap)items.get(position);
	        	currentItem.put("status", "downloading");
	        	currentAdapter.notifyDataSetChanged();

				String url = (String)currentItem.get("fileUrl");

				downloadTask = new CommentsAudioDownloadTask(this, url);
				downloadTask.execute(new String[] { url });
				downloading = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}



	/**
	 * A missing or empty userId shows a toast; otherwise UserProfileActivity is opened with the id
	 * as an int extra, and a non-numeric id throws NumberFormatException, which is printed and
	 * swallowed.
	 */
	public final void openUserProfile(int position) {
		try {
			HashMap item;
			item = (HashMap)items.get(position);

			Object object = item.get("userId");
			if (object == null || object.toString().equals("")) {
				Toast.makeText(this, getText(R.string.toast_for_user_not_reg), Toast.LENGTH_SHORT).show();
			} else {
				int userId = Integer.parseInt(object.toString());

				Intent intent = new Intent(this, UserProfileActivity.class);
				intent.putExtra("userId", userId);
				startActivity(intent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// Setup the window
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;

		headerView = ((LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE))
		.inflate(R.layout.listheader, null, false);

		// The page counter starts at 1 before the first load.
		pagesLoaded = 1;

		final Intent intent = getIntent();

		jokeId = intent.getStringExtra("jokeId");
		fileUrl = intent.getStringExtra("fileUrl");

		// Comes after requestWindowFeature, which must be called before content is set.
		setContentView(R.layout.who_comment_me_view);

		loadComments(true);

		setTitle(getText(R.string.comment_me_view_title));

		((TextView)findViewById(R.id.title_bar)).setText(getString(R.string.comment_me_title));

		Button button = (Button)findViewById(R.id.text_button);
		button.setText(context.getString(R.string.comment_song_title));
		button.setOnClickListener(new CommentsUserJokeListListener(this));

		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 	
				stopAndFinish();
			}
		});

	}

	/**
	 * Returning true with no items added leaves the options menu empty.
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
