/*
 * Toggles playback of the local recording on each click, keeping the activity's isLocalPlaying
 * flag and the play/pause icon in step.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

final class SongListPlayPauseClickListener implements OnClickListener {
	final SongListActivity activity;
	
	private final ImageView icon;
	
	SongListPlayPauseClickListener(SongListActivity activity, ImageView icon) {
		this.activity = activity;
		this.icon = icon;
	}
	
	@Override
	public final void onClick(View view) {
		// False means idle: start playback and show the pause icon. Otherwise clear the flag, stop
		// playback and show the play icon.
		if (!activity.isLocalPlaying) {
			activity.playLocalRecording(icon);
			icon.setImageResource(R.drawable.audio_pause_button);
			activity.isLocalPlaying = true;
		} else {
			activity.isLocalPlaying = false;
			SongListActivity.stopLocalPlayback(activity);
			icon.setImageResource(R.drawable.audio_play_button);
		}
	}
}
