/*
 * Completion listener that returns the reply screen's play control to idle. It clears
 * isPlayLooping, restores the play icon on the given ImageView, and then stops and releases the
 * finished player.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.valteno.toys.singsongloo.R;

public final class PlayButtonResetListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final CommentReplyViewActivity activity;
    ImageView icon;

    /**
     * icon is the ImageView whose image is reset when playback ends, and the creator chooses it.
     */
    public PlayButtonResetListener(CommentReplyViewActivity commentreplyviewactivity, ImageView imageview)
    {
        activity = commentreplyviewactivity;
        icon = imageview;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        activity.isPlayLooping = false;
        icon.setImageResource(R.drawable.audio_play_button);
        if (mediaplayer != null)
        {
            mediaplayer.stop();
            // After release the player cannot be reused. This listener clears no reference to it
            // held elsewhere.
            mediaplayer.release();
        }
    }
}
