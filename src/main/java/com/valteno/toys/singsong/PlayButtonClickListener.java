/*
 * Toggles playback of a reply's audio from its play button, using the activity's isPlayLooping
 * flag as the playing state. The first click starts playback and shows the pause icon; the next
 * click stops it and restores the play icon.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

final class PlayButtonClickListener implements View.OnClickListener {
	
	final CommentReplyViewActivity activity;
	
	private final ImageView playButton;
	
	PlayButtonClickListener(final CommentReplyViewActivity activity, final ImageView playButton) {
		this.activity = activity;
		this.playButton = playButton;
	}

	@Override
	public final void onClick(View v) {
		if(!activity.isPlayLooping) {
			activity.playReplyAudio(playButton);
			
			playButton.setImageResource(R.drawable.audio_pause_button);
			activity.isPlayLooping = true;
		} else {
			activity.isPlayLooping = false;
			
			CommentReplyViewActivity.stopReplyAudio(activity);
			
			playButton.setImageResource(R.drawable.audio_play_button);
		}
	}
	
}
