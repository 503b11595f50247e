/*
 * Drives the manager's progress bar from a background loop. Every 200 ms it publishes the current
 * position while the shared status is 1 and the player has not reached its duration, and it
 * publishes 0 once the loop ends. onProgressUpdate runs on the UI thread and writes each value to
 * the progress bar when one is attached.
 */
package com.valteno.toys.util;

import android.os.AsyncTask;
import android.util.Log;

public final class PlayProgressTask extends AsyncTask {
	public PlayProgressTask(AudioPlayerManager player) {
		super();
		this.owner = player;
	}

	private String runProgressLoop() {
		try {
			// The loop ends when stopPlayback sets status to 0, the player is released to null, or
			// the position reaches the duration.
			while ((AudioPlayerManager.status == 1)
					&& (owner.player != null)
					&& (owner.player.getCurrentPosition() < owner.player
							.getDuration())) {
				try {
					Integer currentPos[] = new Integer[1];
					currentPos[0] = owner.player.getCurrentPosition();
					publishProgress(currentPos);
					Thread.sleep(200L);
				} catch (Exception e) {
					Log.e("PlayProgressTask:", e.getMessage());
				}
			}
		} catch (Exception e) {
			final String message = e.getMessage();
			Log.e("PlayProgressTask.doInBackground@SlongListAcitivity:",
					(message == null) ? "null" : message);
		} finally {
			// Resets the bar to 0 however the loop ended, including after an exception.
			final Integer zeroData[] = new Integer[1];
			zeroData[0] = Integer
					.valueOf(0);
			publishProgress(zeroData);
		}
		return null;
	}

	final AudioPlayerManager owner;

	protected final Object doInBackground(Object params[]) {
		return runProgressLoop() ;
	}

	protected final void onProgressUpdate(Object values[]) {
		Integer progress[] = (Integer[]) values;
		// Example: values [1500] sets the progress to 1500 ms against the maximum taken from
		// getDuration.
		int i = Integer.parseInt(String.valueOf(progress[0]));
		if (owner.progressBar != null) {
			owner.progressBar.setProgress(i);
		}
	}
}
