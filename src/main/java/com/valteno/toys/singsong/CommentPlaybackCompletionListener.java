/*
 * When playback ends, sets the activity's play state to 0, which stops CommentPlayProgressTask. It
 * then stops and releases the player, so the next playback must build a new MediaPlayer.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;

/**
 * 播放完成时的处理
 *
 */
public final class CommentPlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
	
	final CommentViewActivity activity;
	
	public CommentPlaybackCompletionListener(CommentViewActivity activity){
		this.activity = activity;
	}
		
	public void onCompletion(MediaPlayer mp) {
		
		//设置当前为停止播放状态
		activity.updatePlayState(0);
		
		if(mp != null){
			mp.stop();
			mp.release();
		}
	}

}
