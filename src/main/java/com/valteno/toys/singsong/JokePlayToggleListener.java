/*
 * Toggles replay on the activity through its replaying flag. When idle, a click starts playReplay
 * and shows the pause icon. When replaying, a click clears the flag, calls stopReplay and shows
 * the play icon.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

final class JokePlayToggleListener implements View.OnClickListener{
	JokePlayToggleListener(final JokeForShakeItViewActivity activity,
			               final ImageView imageView){
		this.activity = activity;
		this.imageView = imageView;
	}
	public final void onClick(View arg0) {
		if (!this.activity.replaying){
			this.activity.playReplay(this.imageView);
			this.imageView.setImageResource(R.drawable.audio_pause_button);
			this.activity.replaying = true;
		}else{
			//音声を停止
			this.activity.replaying = false;
			JokeForShakeItViewActivity.stopReplay(this.activity);
			this.imageView.setImageResource(R.drawable.audio_play_button);
		}
	}
	final JokeForShakeItViewActivity activity;
	private final ImageView imageView;
}
