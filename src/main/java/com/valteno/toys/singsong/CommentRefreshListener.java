/*
 * Completion callback of a refresh action that reloads the activity's comments, passing true to
 * loadComments.
 */
package com.valteno.toys.singsong;

import com.valteno.android.widget.Callback;

final class CommentRefreshListener
    implements Callback
{
    final CommentViewActivity activity;

    CommentRefreshListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onComplete()
    {
        activity.loadComments(true);
    }
}
