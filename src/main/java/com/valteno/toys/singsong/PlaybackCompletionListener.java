/*
 * Completion listener for the player that AudioPlayTask starts. It clears isUploading, sets the
 * play state to 0 through SongListActivity.setPlayState, and stops the player if one is given.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener
{
	final SongListActivity activity;
	
	public PlaybackCompletionListener(SongListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaPlayer)
	{
		activity.isUploading = false;
		SongListActivity.setPlayState(activity,0);
		if(mediaPlayer != null)
		{
			mediaPlayer.stop();
		}
	}
}
