/*
 * Shows a short toast for the result code of a follow request. 0 means success, and -1, -2 and -3
 * each have their own error string. Any other value, such as the 1 that FollowRequestRunnable
 * sends for unknown replies, gets the general failure text.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class FollowResultHandler extends Handler {
    FollowResultHandler(CommentViewActivity commentviewactivity)
    {
        activity = commentviewactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what == 0)
            Toast.makeText(activity.context, R.string.toast_follow_success, Toast.LENGTH_SHORT).show();
        else
        if(message.what == -1)
            Toast.makeText(activity.context, R.string.toast_follow_session_expired, Toast.LENGTH_SHORT).show();
        else
        if(message.what == -2)
            Toast.makeText(activity.context, R.string.toast_follow_target_error, Toast.LENGTH_SHORT).show();
        else
        if(message.what == -3)
            Toast.makeText(activity.context, R.string.toast_follow_can_not_add_self, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(activity.context, R.string.toast_follow_failed, Toast.LENGTH_SHORT).show();
    }

    final CommentViewActivity activity;
}
