/*
 * Completion listener for CachedPlayTask's playback: it clears isReplyPending, applies play state
 * 0 and stops the player.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;

public final class StopOnCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final CommentReplyViewActivity activity;

    public StopOnCompletionListener(CommentReplyViewActivity commentreplyviewactivity)
    {
        activity = commentreplyviewactivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        activity.isReplyPending = false;
        CommentReplyViewActivity.applyPlayState(activity, 0);
        if (mediaplayer != null)
        {
            // The player is stopped but not released, so the same instance can be reset and given
            // a new source on the next play.
            mediaplayer.stop();
        }
    }
}
