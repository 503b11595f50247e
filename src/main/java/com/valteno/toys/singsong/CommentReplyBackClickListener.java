package com.valteno.toys.singsong;

import android.view.View;

/**
 * Click on the back button: stops playback and closes the screen (CommentReplyViewActivity.stopPlayAndFinish).
 */
final class CommentReplyBackClickListener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    CommentReplyBackClickListener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Playback is stopped before the screen closes, so the audio does not outlive it.
        CommentReplyViewActivity.stopPlayAndFinish(activity);
    }
}
