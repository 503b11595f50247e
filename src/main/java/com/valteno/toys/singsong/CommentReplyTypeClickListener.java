package com.valteno.toys.singsong;

import android.view.View;

/**
 * Click on the record button: offers the reply types (CommentReplyViewActivity.showReplyTypeDialog).
 */
final class CommentReplyTypeClickListener implements View.OnClickListener
{
    final CommentReplyViewActivity activity;

    CommentReplyTypeClickListener(CommentReplyViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog choice happens inside the activity; the tapped view is not passed on.
        CommentReplyViewActivity.showReplyTypeDialog(activity);
    }
}
