/*
 * Base for screens that play audio. It holds a MediaPlayer and the shared AudioPlayerManager
 * instance and releases both in onStop and in onDestroy. Each release stops the player, releases
 * it and nulls the field, so a second call finds null and does nothing. After onStop both fields
 * are null, so a subclass that plays again must set up new players.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;
import android.util.Log;

import com.valteno.toys.util.AudioPlayerManager;

public class PlayAudioActivity extends NbbBaseActivity {
	public MediaPlayer mediaPlayer = null;
	protected AudioPlayerManager audioPlayer = AudioPlayerManager.getInstance();

	/**
	 * 释放系统MediaPlayer
	 */
	private void releaseMediaPlayer() {
		
		if (this.mediaPlayer != null) {
			try {
				this.mediaPlayer.stop();
				this.mediaPlayer.release();
				// Nulled only when stop and release both succeed; if either throws, the field
				// keeps the player.
				this.mediaPlayer = null;
			} catch (Exception ex) {

				// Log.e needs a non-null message, so a null exception message is logged as "null".
				Log.e("releaseMP@PlayAudioActivity:",
						ex.getMessage() == null ? "null" : ex.getMessage());
			}
		}
	}

	private void releaseAudioPlayer() {
		
		if (this.audioPlayer != null) {
			try {
				this.audioPlayer.stop();
				this.audioPlayer.releaseInstance();
				this.audioPlayer = null;
			} catch (Exception ex) {

				Log.e("releaseNPlayer@PlayAudioActivity:",
						ex.getMessage() == null ? "null" : ex.getMessage());
			}
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("PlayAudioActivity:", "onDestroy()");

		super.onDestroy();

		this.releaseMediaPlayer();
		this.releaseAudioPlayer();
	}

	@Override
	protected void onStop() {
		Log.i("PlayAudioActivity:", "onStop()");
		
		super.onStop();

		this.releaseMediaPlayer();
		this.releaseAudioPlayer();
	}
	
	
}
