package com.valteno.toys.singsong;

import android.view.View;

/**
 * Forwards a click on its view to CommentReplyViewActivity.replyCommand1100 for the held activity.
 */
final class ReplyCommand1100Listener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    ReplyCommand1100Listener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        CommentReplyViewActivity.showReplyTypeDialog(activity);
    }
}
