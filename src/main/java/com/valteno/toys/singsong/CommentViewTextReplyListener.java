package com.valteno.toys.singsong;

import android.view.View;

/**
 * Any click opens the text reply dialog on the comment activity.
 */
final class CommentViewTextReplyListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    CommentViewTextReplyListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // This calls an instance method, unlike the static helpers the other comment listeners
        // use.
        activity.showReplyTextDialog();
    }
}
