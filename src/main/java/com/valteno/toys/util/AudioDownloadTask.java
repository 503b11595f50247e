/*
 * Downloads one audio URL into the local audio folder on a background thread, then plays it on the
 * UI thread through the shared AudioPlayerManager. doInBackground returns null when the file was
 * already cached or the download succeeded, and returns the URL itself when it failed, so
 * onPostExecute treats any non-null result as a failure. The task stores its open connection on
 * the manager so that cancelling can disconnect it. It reports back through the manager's
 * setStatus, using 0 for stopped and 1 for playing.
 */
package com.valteno.toys.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.valteno.toys.singsong.SingSongMainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

public final class AudioDownloadTask extends AsyncTask {
	public AudioDownloadTask(AudioPlayerManager player, String uri) {
		super();
		owner = player;
		url = uri;
	}

	/**
	 * A file already at the buildLocalPath location skips the network. An exception while building
	 * or checking the path is only logged and also yields null, so playback is then attempted
	 * anyway.
	 */
	private String downloadAudio() {
		try {
			String audioPath = AudioPathUtil.buildLocalPath(url, (byte) 0);
			if (!AudioPathUtil.fileExists(audioPath)) {
				try {
					URL audioUrl = new URL(url);
					// Kept on the manager rather than locally so that onCancelled can reach and
					// disconnect it while the download runs.
					owner.connection = (HttpURLConnection) audioUrl.openConnection();
					if (HttpUtil.downloadFromConnection(owner.connection, audioPath) != 0) {
						return url;
					}
				} catch (Exception e) {
					Log.e("EX download Audio", e.getMessage());
					return url;
				}
			}
		} catch (Exception e) {
			Log.e("EX", "" + e);
		}

		return null;
	}
	final AudioPlayerManager owner;

	String url;

	protected final Object doInBackground(Object params[]) {
		return downloadAudio();
	}

	protected final void onCancelled() {
		try {
			// Any exception here is only logged, including the case where no connection was ever
			// stored.
			owner.connection.disconnect();
		} catch (Exception e) {
			Log.e("EX", e.getMessage());
		}
		super.onCancelled();
	}

	protected final void onPostExecute(Object downloadResult) {
		if (isCancelled()) {
			owner.setStatus(1);
			return;
		}
		// A download that failed leaves nothing to play: the player shows its stopped state.
		if (downloadResult != null) {
			owner.playing = false;
			owner.setStatus(0);
			return;
		}
		// Routes playback to the speaker before the player is set up.
		AudioManager audioManager = ((AudioManager) SingSongMainActivity.instance
				.getSystemService(Context.AUDIO_SERVICE));
		audioManager.setSpeakerphoneOn(true);
		if (owner.player == null) {
			owner.player = new MediaPlayer();
		}
		try {
			// reset can throw if the player is in an error state, so that player is dropped and a
			// fresh MediaPlayer is reset instead.
			owner.player.reset();
		} catch (Exception t) {
			owner.player = null;
			owner.player = new MediaPlayer();
			owner.player.reset();
		}

		try {
			String audioPath = AudioPathUtil.buildLocalPath(url, (byte) 0);
			owner.player.setDataSource(audioPath);
			PlaybackCompletionListener completionListener = new PlaybackCompletionListener(
					owner);
			owner.player.setOnCompletionListener(completionListener);
			// prepare reads the local file synchronously. setStatus(1) below calls getDuration, so
			// it must come after prepare and start.
			owner.player.prepare();
			owner.player.start();
		} catch (Exception e2) {
			e2.printStackTrace();
			owner.playing = false;
			owner.setStatus(0);
			return;
		}
		owner.setStatus(1);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	protected final void onProgressUpdate(Object values[]) {
	}
}
