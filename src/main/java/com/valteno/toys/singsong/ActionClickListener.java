package com.valteno.toys.singsong;

import android.view.View;

/**
 * Any click starts recording on the comment activity.
 */
final class ActionClickListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    ActionClickListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showReplyTextDialog();
    }
}
