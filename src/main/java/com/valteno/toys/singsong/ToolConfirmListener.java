/*
 * Login-guarded confirmation before using a tool on the comment screen. Users with a getUserId()
 * of zero or less get a must-login toast. Others get a dialog where confirm sends the server
 * message through ConfirmClickListener and cancel only closes it through CancelClickListener.
 * Nothing is sent until the positive button is pressed.
 */
package com.valteno.toys.singsong;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ToolConfirmListener
    implements android.view.View.OnClickListener
{
    final CommentViewActivity activity;

    ToolConfirmListener(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.getUserId() <= 0)
        {
            Toast.makeText(activity.context, R.string.must_login, Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            (new AlertDialog.Builder(activity.context)).setTitle(activity.getText(R.string.suggestion)).setMessage(activity.getText(R.string.are_you_sure_using_tool)).setPositiveButton(activity.getText(R.string.confirm), new ConfirmClickListener(this)).setNegativeButton(activity.getText(R.string.cancel), new CancelClickListener(this)).show();
            return;
        }
    }
}
