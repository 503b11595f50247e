/*
 * Completion callback for a replay that clears the activity's replaying flag and sets the given
 * button back to the play image.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

public final class JokeShakePlayCompletionListener implements MediaPlayer.OnCompletionListener {

    ImageView button;
    final JokeForShakeItViewActivity activity;

    public JokeShakePlayCompletionListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity, ImageView paramImageView) {
        this.activity = paramJokeForShakeItViewActivity;
        this.button = null;
        this.button = paramImageView;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.replaying = false;
        this.button.setImageResource(R.drawable.audio_play_button);
        // Releases the player passed to the callback, not the activity's musicPlayer field, so the
        // activity's own player is left untouched.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
