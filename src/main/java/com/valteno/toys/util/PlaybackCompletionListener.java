/*
 * When a MediaPlayer finishes a clip, puts the manager back into its stopped state and stops the
 * player, which AudioDownloadTask later resets for reuse.
 */
package com.valteno.toys.util;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioPlayerManager owner;

	public PlaybackCompletionListener(AudioPlayerManager player) {
		super();
		owner = player;
	}

	public final void onCompletion(MediaPlayer mp) {
		owner.setStatus(0);
		if (mp != null) {
			mp.stop();
		}
	}
}
