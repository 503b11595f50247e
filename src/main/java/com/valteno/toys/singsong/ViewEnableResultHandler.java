/*
 * Re-enables a view once a background result arrives, then toasts the server's "retmsg" for what 1
 * or a generic error text otherwise.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ViewEnableResultHandler extends Handler {
    ViewEnableResultHandler(CommentViewActivity commentviewactivity, View view)
    {
        activity = commentviewactivity;
        viewForDisable = view;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // The view is enabled before the branch, so it comes back on both success and failure.
        viewForDisable.setEnabled(true);
        if(message.what == 1)
        {
            String s = message.getData().getString("retmsg");
            Toast.makeText(activity.context, s, Toast.LENGTH_LONG).show();
        } else
        {
            Toast.makeText(activity.context, activity.getText(R.string.text_opration_error), Toast.LENGTH_SHORT).show();
        }
    }

    final CommentViewActivity activity;
    private final View viewForDisable;
}
