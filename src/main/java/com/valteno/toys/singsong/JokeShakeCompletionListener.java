/*
 * When playback ends, marks the activity as not playing, restores the play image and releases the
 * player.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;

import com.valteno.toys.singsongloo.R;

public final class JokeShakeCompletionListener implements MediaPlayer.OnCompletionListener {
    final JokeForShakeItViewActivity activity;

    public JokeShakeCompletionListener(JokeForShakeItViewActivity paramJokeForShakeItViewActivity) {
        this.activity = paramJokeForShakeItViewActivity;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.playing = false;
        this.activity.playButton.setImageResource(R.drawable.audio_play_button);
        // Releases the activity's musicPlayer field rather than the callback argument; the null
        // check covers an activity with no player set.
        if (this.activity.musicPlayer != null) {
            this.activity.musicPlayer.release();
        }
    }
}
