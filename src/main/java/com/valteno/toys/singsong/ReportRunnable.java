package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

/**
 * Sends a report to the server off the UI thread and passes the result to the handler.
 */
final class ReportRunnable
    implements Runnable
{
    final CommentViewActivity activity;
    private final String category;
    private final String content;
    private final String contact;
    private final String extra;
    private final String storyId;
    private final String title;
    private final String userName;
    private final Handler resultHandler;

    /**
     * The constructor arguments are in order: story id, user name, title, content, category,
     * contact, extra.
     */
    ReportRunnable(CommentViewActivity commentviewactivity, String s, String s1, String s2, String s3, String s4, 
            String s5, String s6, Handler handler)
    {
        activity = commentviewactivity;
        storyId = s;
        userName = s1;
        title = s2;
        content = s3;
        category = s4;
        contact = s5;
        extra = s6;
        resultHandler = handler;
    }

    @Override
    public final void run()
    {
        String result = ServerApi.reportAdd(storyId, userName, title, content, category, contact, extra);
        Message message = resultHandler.obtainMessage();
        // Only the exact reply OK counts as success; null or any other text is treated as a
        // failure.
        if ("OK".equals(result))
        {
            message.what = 1;
        } else
        {
            message.what = 0;
        }
        resultHandler.sendMessage(message);
    }
}
