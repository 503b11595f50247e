package com.valteno.toys.singsong;

import android.view.View;

/**
 * Forwards a click on its view to CommentReplyViewActivity.replyCommand1000 for the held activity.
 */
final class ReplyCommand1000Listener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    ReplyCommand1000Listener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        CommentReplyViewActivity.playFileAudio(activity);
    }
}
