/*
 * Completion listener for local playback. When the player finishes, it clears the activity's
 * isLocalPlaying flag and puts the play icon back on the given button. If the player still reports
 * that it is playing, it then stops and releases it.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

public final class PlayButtonCompletionListener implements MediaPlayer.OnCompletionListener
{
	final SongListActivity activity;
	ImageView playButton;
	
	public PlayButtonCompletionListener(SongListActivity activity, ImageView playButton)
	{
		this.activity = activity;
		this.playButton = playButton;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaPlayer)
	{
		activity.isLocalPlaying = false;
		this.playButton.setImageResource(R.drawable.audio_play_button);
		try
		{
			if(mediaPlayer != null)
			{
				if (mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
					mediaPlayer.release();
				}
			}
		}
		catch (Exception e)
		{
			// Errors from stop or release are logged. A null exception message is logged as the
			// text "null".
			Log.e("OnLocalStoryPlayComplete:onCompletion()@SongListActivity", e.getMessage()==null?"null":e.getMessage());
		}
	}
}
