package com.valteno.toys.singsong;

import android.content.DialogInterface;

/**
 * Same category picker as ArrayChoiceListener, but it also sends the extra text given at
 * construction.
 */
final class ArrayChoiceWithTextListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommentViewActivity activity;
    private final String items[];
    private final String value;

    ArrayChoiceWithTextListener(CommentViewActivity commentviewactivity, String choices[], String s)
    {
        activity = commentviewactivity;
        items = choices;
        value = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case 0:
            // value is fixed when the listener is built, so every choice sends the same text.
            CommentViewActivity.reportComment(activity, items[i], value);
            break;
        case 1:
            CommentViewActivity.reportComment(activity, items[i], value);
            break;
        case 2:
            CommentViewActivity.reportComment(activity, items[i], value);
            break;
        case 3:
            dialoginterface.dismiss();
            break;
        default:
            break;
        }
    }
}
