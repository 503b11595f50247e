/*
 * Shows a themed list dialog of more actions for the current joke, with a title, an info icon and
 * a cancel button that has no listener. MoreActionItemListener handles each item by its position.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class MoreActionsClickListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    MoreActionsClickListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        (new AlertDialog.Builder(new ContextThemeWrapper(activity.context, R.style.AlertDialogCustom))).setTitle(activity.context.getString(R.string.title_for_do_more)).setIcon(android.R.drawable.ic_dialog_info).setItems(SingSongMainActivity.instance.getResources().getStringArray(R.array.more_action_for_items), new MoreActionItemListener(this)).setNegativeButton(SingSongMainActivity.instance.getString(R.string.cancel), null).show();
    }
}
