package com.valteno.toys.singsong;

import android.content.DialogInterface;

/**
 * Recording options: 0 plays the recording, 1 records again and 2 closes the dialog.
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
            // Cases 0 and 1 leave the dialog open.
            activity.playRecording();
            break;
        case 1:
            activity.startRecording();
            break;
        case 2:
            dialoginterface.dismiss();
            break;
        default:
            break;
        }
    }
}
