/*
 * Polls the activity's MediaPlayer in the background about every 200 ms. Through publishProgress,
 * it moves playProgress to the current position on the UI thread. Polling lasts while the static
 * playState is 1, the player exists and the position is below the duration. Setting playState to 0
 * elsewhere is what stops it. A final publish of 0 always resets the bar.
 */
package com.valteno.toys.singsong;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 更新语音播放进度
 *
 */
public final class CommentPlayProgressTask extends AsyncTask<Object, Object, Object> {

	final CommentViewActivity activity;

	public CommentPlayProgressTask(CommentViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return doTask();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Every publishProgress call here passes an Integer[], so the cast holds.
		activity.playProgress.setProgress(((Integer[])values)[0]);
	}

	private String doTask(){
		try {
			// All three conditions are checked again on each pass; for example, a completion
			// listener setting playState to 0 ends the loop within one sleep.
			while (CommentViewActivity.playState == 1
					&& activity.mediaPlayer != null
					&& activity.mediaPlayer.getCurrentPosition() < activity.mediaPlayer.getDuration()) {
				try {
					publishProgress(new Integer[]{activity.mediaPlayer.getCurrentPosition()});
					Thread.sleep(200);
				} catch (Exception e) {
					String msg = e.getMessage();
					if(msg == null){
						msg = "null";
					}
					Log.e("PlayProgressTask:", msg);
				}
			}
		} catch (Exception e) {
			String msg = e.getMessage();
			if(msg == null){
				msg = "null";
			}
			Log.e("PlayProgressTask.doInBackground@SlongListAcitivity:", msg);
		} finally {
			// Runs on every exit path, so the bar always returns to 0.
			publishProgress(new Integer[]{0});
		}
		return null;
	}
}
