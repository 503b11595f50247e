/*
 * Acts on a choice from the more-actions list that MoreActionsClickListener shows. Positions 0 and
 * 1 follow or message the joke's author, but only when userId is above zero. Position 2 shares the
 * joke's link, 3 opens the report-type dialog, and 4 to 6 open the history list for the joke. The
 * dialog is dismissed after every position, including refused and unknown ones.
 */
package com.valteno.toys.singsong;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class MoreActionItemListener
    implements android.content.DialogInterface.OnClickListener
{
    final MoreActionsClickListener listener;

    MoreActionItemListener(MoreActionsClickListener moreactionsclicklistener)
    {
        listener = moreactionsclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case 0:
            // A userId of zero or less means the author is not registered, so follow and message
            // are refused with a toast.
            if (listener.activity.userId <= 0)
            {
                Toast.makeText(listener.activity.context, R.string.toast_for_target_not_reg_follow, Toast.LENGTH_SHORT).show();
                // The break leaves the switch, so the dismiss at the end still runs after the
                // toast.
                break;
            }
            CommentViewActivity.followAuthor(listener.activity);
            break;
        case 1:
            if (listener.activity.userId <= 0)
            {
                // This uses the same guard as position 0 but a different toast text for messaging.
                Toast.makeText(listener.activity.context, R.string.toast_for_target_not_reg, Toast.LENGTH_SHORT).show();
                break;
            }
            CommentViewActivity.openMessageThread(listener.activity);
            break;
        case 2:
            // Sharing and reporting need no registered author, unlike follow and message.
            CommentViewActivity.shareText(listener.activity, listener.activity.shareLink);
            break;
        case 3:
            listener.activity.showReportTypeDialog();
            break;
        case 4:
        {
            // Cases 4, 5 and 6 differ only in story_kind, which is LIKE, FAV and LISTEN in that
            // order. The joke's name and id are passed unchanged.
            Intent intent = new Intent(listener.activity.context, SevralHistoryListActivity.class);
            intent.putExtra("story_name", listener.activity.jokeName);
            intent.putExtra("story_id", listener.activity.jokeId);
            intent.putExtra("story_kind", "LIKE");
            listener.activity.context.startActivity(intent);
            break;
        }
        case 5:
        {
            Intent intent = new Intent(listener.activity.context, SevralHistoryListActivity.class);
            intent.putExtra("story_name", listener.activity.jokeName);
            intent.putExtra("story_id", listener.activity.jokeId);
            intent.putExtra("story_kind", "FAV");
            listener.activity.context.startActivity(intent);
            break;
        }
        case 6:
        {
            Intent intent = new Intent(listener.activity.context, SevralHistoryListActivity.class);
            intent.putExtra("story_name", listener.activity.jokeName);
            intent.putExtra("story_id", listener.activity.jokeId);
            intent.putExtra("story_kind", "LISTEN");
            listener.activity.context.startActivity(intent);
            break;
        }
        default:
            break;
        }
        // This runs after each case, so the list closes whether the action ran, was refused, or
        // the position was unknown.
        dialoginterface.dismiss();
    }
}
