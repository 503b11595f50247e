/*
 * A background task that asks the server to follow the activity's userId using the main activity's
 * session. It maps the plain-text reply to a numeric what for a handler such as
 * FollowResultHandler, which reads these codes.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class FollowRequestRunnable implements Runnable {
        @Override
        public final void run()
        {
            // userId is turned into text by string concatenation, so this works for whatever type
            // the field has.
            String s = ServerApi.addFollower(SingSongMainActivity.instance.getSession(), (new StringBuilder()).append("").append(activity.userId).toString());
            Message message = handler.obtainMessage();
            if("-1".equals(s))
                message.what = -1;
            else
            if("-2".equals(s))
                message.what = -2;
            else
            if("-3".equals(s))
                message.what = -3;
            else
            if("0".equals(s))
                message.what = 0;
            else
                // any other reply, including none, is reported as a failure
                message.what = 1;
            // The message carries only a what and no data; the receiving handler must decide from
            // that number alone.
            handler.sendMessage(message);
        }

        FollowRequestRunnable(CommentViewActivity commentviewactivity, Handler handler)
        {
            activity = commentviewactivity;
            this.handler = handler;
        }

    final CommentViewActivity activity;
    private final Handler handler;
}
