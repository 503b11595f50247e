/*
 * When a reply finishes playing, clears the activity's isReplyPlaying flag and puts the play icon
 * back on the given button. It then stops and releases the player.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

/**
 * 播放完成时的处理
 *
 */
public final class CommentPlayButtonCompletionListener implements MediaPlayer.OnCompletionListener{
	
	ImageView playButton;
	
	final CommentViewActivity activity;
	
	public CommentPlayButtonCompletionListener(CommentViewActivity activity,ImageView playButton){
		this.activity = activity;
		this.playButton = playButton;
	}
		
	public void onCompletion(MediaPlayer mp) {
		this.activity.isReplyPlaying = false;
		
		this.playButton.setImageResource(R.drawable.audio_play_button);
		
		if(mp != null){
			mp.stop();
			// After release the player cannot be used again; the next playback needs a new
			// MediaPlayer.
			mp.release();
		}
	}

}
