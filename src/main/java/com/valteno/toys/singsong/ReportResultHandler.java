/*
 * Turns a report result message into a toast on the comment screen: what 1 shows success, and any
 * other value shows failure.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ReportResultHandler extends Handler
{
    final CommentViewActivity activity;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so this
     * must be built on a thread that has one, such as the UI thread.
     */
    ReportResultHandler(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (message.what == 1)
        {
            Toast.makeText(activity.context, R.string.toast_add_report_success, Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(activity.context, R.string.toast_add_report_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
