/*
 * Report-category picker for the current joke: choices 0 to 2 report it with the matching label as
 * the reason, choice 3 closes the picker, and other positions do nothing.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;

final class JokeReportChoiceListener
    implements android.content.DialogInterface.OnClickListener
{
    final CommentViewActivity activity;
    private final String items[];

    JokeReportChoiceListener(CommentViewActivity commentviewactivity, String choices[])
    {
        activity = commentviewactivity;
        // items[i] is read for positions 0 to 2, so the array must hold at least three labels in
        // the dialog's order.
        items = choices;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case 0:
            // Example: tapping position 1 sends items[1] as the reason to reportJoke.
            CommentViewActivity.reportJoke(activity, items[i]);
            break;
        case 1:
            CommentViewActivity.reportJoke(activity, items[i]);
            break;
        case 2:
            CommentViewActivity.reportJoke(activity, items[i]);
            break;
        case 3:
            dialoginterface.dismiss();
            break;
        default:
            break;
        }
    }
}
