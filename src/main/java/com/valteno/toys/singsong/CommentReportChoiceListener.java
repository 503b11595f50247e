package com.valteno.toys.singsong;

import android.content.DialogInterface;

/**
 * Same category picker as JokeReportChoiceListener, but it reports the comment whose reply id is
 * given at construction.
 */
final class CommentReportChoiceListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommentViewActivity activity;
    private final String items[];
    private final String replyId;

    CommentReportChoiceListener(CommentViewActivity commentviewactivity, String choices[], String replyId)
    {
        activity = commentviewactivity;
        items = choices;
        this.replyId = replyId;
    }

    /**
     * Cases 0 to 2 read items[i], so choices needs at least three entries; 3 dismisses and other
     * indexes do nothing.
     */
    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case 0:
            // replyId is fixed when the listener is built, so every choice reports the same comment.
            CommentViewActivity.reportComment(activity, items[i], replyId);
            break;
        case 1:
            CommentViewActivity.reportComment(activity, items[i], replyId);
            break;
        case 2:
            CommentViewActivity.reportComment(activity, items[i], replyId);
            break;
        case 3:
            dialoginterface.dismiss();
            break;
        default:
            break;
        }
    }
}
