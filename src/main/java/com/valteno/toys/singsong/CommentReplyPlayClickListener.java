package com.valteno.toys.singsong;

import android.view.View;

/**
 * Click on the progress icon: plays the joke audio (CommentReplyViewActivity.playFileAudio).
 */
final class CommentReplyPlayClickListener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    CommentReplyPlayClickListener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // This listener only forwards the click with its activity to the static helper.
        CommentReplyViewActivity.playFileAudio(activity);
    }
}
