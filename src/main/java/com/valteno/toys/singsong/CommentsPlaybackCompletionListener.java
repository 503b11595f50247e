/*
 * When received-comment audio ends, clears the downloading and pendingPlay flags and sets the
 * current item's status back to "play". It then refreshes the adapter so the row redraws, and
 * releases the player.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;

/**
 * 播放完成时的处理
 *
 */
public final class CommentsPlaybackCompletionListener implements MediaPlayer.OnCompletionListener{
	
	final CommentsMeRecievedViewActivity activity;
	
	public CommentsPlaybackCompletionListener(CommentsMeRecievedViewActivity activity){
		this.activity = activity;
	}
	
	public void onCompletion(MediaPlayer mp) {
		activity.downloading = false;
		activity.pendingPlay = false;
		if(activity.currentItem != null){
			activity.currentItem.put("status", "play");
		}
		if(activity.currentAdapter != null){
			activity.currentAdapter.notifyDataSetChanged();
		}
		if(mp != null){
			// The player is released, but activity.mediaPlayer still holds it; the download task
			// builds a new player before each playback.
			mp.release();
		}
	}

}
