/*
 * Choices 0 and 1 open the next dialog on the comment activity without an explicit dismiss here.
 * Only choice 2 calls dismiss, and positions above 2 are ignored.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

/**
 * Reply type: 0 by voice, 1 by text, 2 closes the chooser.
 */
final class OptionsClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommentViewActivity activity;

    OptionsClickListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case 0:
            activity.showRecordingReplyDialog();
            break;
        case 1:
            activity.showReplyTextDialog();
            break;
        case 2:
            dialoginterface.dismiss();
            break;
        default:
            break;
        }
    }
}
