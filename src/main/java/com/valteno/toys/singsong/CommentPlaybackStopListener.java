/*
 * When playback ends, clears isNewReply and sets the play state to 0. It stops the player without
 * releasing it, so the same activity.mediaPlayer can be reset and reused.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;

/**
 * 播放完成时的处理
 *
 */
public final class CommentPlaybackStopListener implements MediaPlayer.OnCompletionListener{
	
	final CommentViewActivity activity;
	
	public CommentPlaybackStopListener(CommentViewActivity activity){
		this.activity = activity;
	}
		
	public void onCompletion(MediaPlayer mp) {
		
		activity.isNewReply = false;
		//设置当前为停止播放状态
		activity.updatePlayState(0);
		
		if(mp != null){
			mp.stop();
		}
	}

}
