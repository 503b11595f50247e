/*
 * Toggles playback of a reply's audio from its play button. The activity's shared isReplyPlaying
 * flag picks the branch, and the image is swapped to match.
 */
package com.valteno.toys.singsong;

import android.view.View;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

final class PlayPauseClickListener implements android.view.View.OnClickListener {
	
	PlayPauseClickListener(CommentViewActivity commentviewactivity, ImageView imageview)
    {
        activity = commentviewactivity;
        imageView = imageview;
    }
	
	@Override
	public final void onClick(View view)
	{
		if(activity.isReplyPlaying)
        {
            // The flag is cleared before stopping, so it reads false even if stopReplyPlayback
            // throws.
            activity.isReplyPlaying = false;
            CommentViewActivity.stopReplyPlayback(activity);
            imageView.setImageResource(R.drawable.audio_play_button);
        } else
        {
            // The flag is set only after playReplyAudio returns, so it becomes true only when
            // starting playback did not throw.
            activity.playReplyAudio(imageView);
            imageView.setImageResource(R.drawable.audio_pause_button);
            activity.isReplyPlaying = true;
        }
	    
	}
	
	final CommentViewActivity activity;
    private final ImageView imageView;
}
