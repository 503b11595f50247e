/*
 * A background task that loads one page of comments and posts it to the handler. With reset it
 * starts from id 0, otherwise from the activity's lastReplyId, which CommentListHandler moves to
 * the last id of each page.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class CommentFetchRunnable implements Runnable {

        @Override
        public final void run()
        {
            Message message = handler.obtainMessage();
            int i = activity.lastReplyId;
            if(reset)
                i = 0;
            // The same message object goes to fetchComments and is then sent unchanged, so
            // whatever fetchComments sets on it is what the handler receives.
            CommentViewActivity.fetchComments(activity, i, message);
            handler.sendMessage(message);
        }

        CommentFetchRunnable(CommentViewActivity commentviewactivity, Handler handler, boolean reset)
        {
            activity = commentviewactivity;
            this.handler = handler;
            this.reset = reset;
        }

    final CommentViewActivity activity;
    private final Handler handler;
    private final boolean reset;
}
