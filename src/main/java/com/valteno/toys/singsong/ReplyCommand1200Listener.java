package com.valteno.toys.singsong;

import android.view.View;

/**
 * Forwards a click on its view to CommentReplyViewActivity.replyCommand1200 for the held activity.
 */
final class ReplyCommand1200Listener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    ReplyCommand1200Listener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        CommentReplyViewActivity.stopPlayAndFinish(activity);
    }
}
