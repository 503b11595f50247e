/*
 * Completion listener for DownloadPlayTask's playback: it applies play state 0, then stops and
 * releases the finished player.
 */
package com.valteno.toys.singsong;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{
    final CommentReplyViewActivity activity;

    public ReleaseOnCompletionListener(CommentReplyViewActivity commentreplyviewactivity)
    {
        activity = commentreplyviewactivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer)
    {
        // The state is applied before the player is stopped.
        CommentReplyViewActivity.applyPlayState(activity, 0);
        if (mediaplayer != null)
        {
            mediaplayer.stop();
            mediaplayer.release();
        }
    }
}
