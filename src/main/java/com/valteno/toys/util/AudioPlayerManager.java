/*
 * Process-wide singleton that plays one remote audio clip at a time and keeps the widgets of the
 * current item in step with it. play stores the widgets, shows the downloading state and starts an
 * AudioDownloadTask. That task and PlaybackCompletionListener then call setStatus back. Status 1
 * starts a PlayProgressTask that polls the MediaPlayer. The static status field is shared with
 * PlayProgressTask, whose loop runs only while status equals 1.
 */
package com.valteno.toys.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valteno.android.widget.RoundProgressBar;
import com.valteno.toys.singsongloo.R;

import java.net.HttpURLConnection;

public final class AudioPlayerManager {
	/**
	 * Created lazily by AudioDownloadTask and set to null once stopPlayback releases it.
	 */
	public MediaPlayer player = null;
	protected RoundProgressBar progressBar = null;
	protected ImageView playButton = null;
	protected View playingView = null;
	protected ImageView loadingIndicator = null;
	PlayProgressTask progressTask;
	/**
	 * getInstance checks and sets this without synchronisation, so calls should stay on one
	 * thread.
	 */
	private static AudioPlayerManager instance;
	Context context = null;
	boolean playing = false;
	private String fileUrl = null;
	
	HttpURLConnection connection = null;
	AudioDownloadTask downloadTask;
	
	private AudioPlayerManager() {
		super();
	}

	public static AudioPlayerManager getInstance()
	{
		if(instance == null)
		{
			instance = new AudioPlayerManager();
		}
		return instance;
	}

	/**
	 * The next getInstance builds a new manager. This method does not stop or release the old
	 * manager's player.
	 */
	public static void releaseInstance() {
		instance = null;
	}
	/**
	 * Codes: 0 is stopped (play icon), 1 is playing (pause icon plus progress polling), 2 is
	 * downloading (pause icon plus spinning loading indicator). With no playingView attached,
	 * nothing happens and status is not recorded. Otherwise progressBar, playButton and
	 * loadingIndicator must be non-null.
	 */
	void setStatus(int newStatus) {
		if (playingView != null) {
			ImageView loading = loadingIndicator;
			this.status = newStatus;
			progressBar.setProgress(0);
			if (newStatus == 0) {
				playButton.setImageResource(R.drawable.audio_play_button);
				loading.clearAnimation();
				loading.setVisibility(View.GONE);
				Log.v("STMP", "set status to play ok");
			} else if (newStatus == 2) {
				Log.v("smp debug", "set player status to downloading");
				playButton.setImageResource(R.drawable.audio_pause_button);
				loading.setVisibility(View.GONE);
				Animation anim = AnimationUtils.loadAnimation(context,
						R.anim.property_animator);
				loading.startAnimation(anim);
				loading.setVisibility(View.VISIBLE);
			} else if (newStatus == 1) {
				playButton.setImageResource(R.drawable.audio_pause_button);
				loading.clearAnimation();
				loading.setVisibility(View.GONE);
				// Needs a prepared player. The maximum is the clip length in milliseconds, the
				// same unit as the positions PlayProgressTask publishes.
				progressBar.setMax(player.getDuration());
				progressTask = new PlayProgressTask(this);
				progressTask.execute((Object[]) null);
			}
		}
	}

	public final void updateView(Context context, View playingView,
			RoundProgressBar progressBar, ImageView play, ImageView loading) {
		Log.v("STMP ", "update player view");
		this.context = context;
		this.playingView = playingView;
		Log.v("STMP ", " playingView is " + playingView);
		this.progressBar = progressBar;
		playButton = play;
		loadingIndicator = loading;
		// Replays the current status onto the new widgets; when the status is 1, this starts
		// another progress task.
		setStatus(status);
		try {
			// Throws when no player exists yet, and that case is only logged.
			player.setOnCompletionListener(new PlaybackCompletionListener(this));
		} catch (Exception e) {
			Log.e("STMP ", "play listener failed.");
		}

	}

	public final void play(Context context, View playingView, String uri,
			RoundProgressBar progressView, ImageView playButton,
			ImageView loading) {
		Log.v("STMP ", "start player");
		// Stops a clip that is still downloading or playing before the new one begins.
		if (playing) {
			stopPlayback();
		}
		playing = false;
		this.context = context;
		this.playingView = playingView;
		this.progressBar = progressView;
		this.playButton = playButton;
		this.loadingIndicator = loading;
		this.fileUrl = uri;
		Log.v("STMP ", "fileUrl : " + uri);
		playing = true;
		setStatus(2);
		// The URI goes to the constructor; the argument passed to execute is not read by
		// doInBackground.
		downloadTask = new AudioDownloadTask(this, uri);
		downloadTask.execute(new String[] { uri });
	}

	/**
	 * Sends the count on a new thread. JokeCountRunnable posts the server reply to
	 * JokeCountResultHandler.
	 */
	public final void addJokeCount(String jokeId, Context context) {
		Handler handler = new JokeCountResultHandler(this, context);
		Thread thread = new Thread(new JokeCountRunnable(this, jokeId,
				handler));
		thread.start();
	}

	public final boolean isPlayingUrl(String url) {
		if (url == null) {
			// A null url matches only while no clip has been started yet.
			return (fileUrl == null);
		}
		return url.equals(fileUrl);
	}

	/**
	 * Only resets the widgets; the player and any download keep running.
	 */
	public final void resetView() {
		if (progressTask != null)
			progressTask.cancel(true);
		ImageView loading = loadingIndicator;
		if (progressBar != null)
			progressBar.setProgress(0);

		if (playButton != null)
			playButton.setImageResource(R.drawable.audio_play_button);
		if (loading != null) {
			loading.clearAnimation();
			loading.setVisibility(View.GONE);
		}

	}

	public final void attachView(Context context, View playingView,
			RoundProgressBar progressBar, ImageView play, ImageView loading) {
		Log.v("STMP ", "update player view");
		this.context = context;
		this.playingView = playingView;
		this.progressBar = progressBar;
		this.playButton = play;
		this.loadingIndicator = loading;
		// Unlike updateView, this always shows the stopped state whatever status holds.
		setStatus(0);
	}

	/**
	 * Shared with PlayProgressTask. Because it is static, it keeps its value across
	 * releaseInstance.
	 */
	public static int status = 0;

	public static int defaultStatus = -1;

	public final void stop() {
		Log.v("STMP ", "stop player");
		stopPlayback();
	}

	public final boolean isPlaying() {
		Log.v("STMP ", "if playing or not?");
		return playing;
	}

	/**
	 * A playing player is stopped, released and dropped; otherwise the download is cancelled. If
	 * play was never called, downloadTask is null and the exception is logged, but the finally
	 * block still resets the widgets.
	 */
	private void stopPlayback() {
		status = 0;
		try {
			if (player != null && player.isPlaying()) {
				player.stop();
				player.release();
				player = null;
			} else {
				downloadTask.cancel(true);
			}
		} catch (Exception e) {
			Log.e("stop()@SongListActivity",
					e.getMessage() == null ? "null" : e.getMessage());
		} finally {
			setStatus(0);
		}
		playing = false;
	}
}
