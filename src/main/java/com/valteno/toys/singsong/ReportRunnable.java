/*
 * Sends one report to the server with ServerApi.reportAdd and forwards the outcome to a Handler as
 * message what 1 for success or 0 for anything else. The given Handler, such as
 * ReportResultHandler, turns that code into user feedback on its own thread. All report details
 * are fixed at construction, so each instance sends exactly one report per run.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

import com.valteno.toys.api.ServerApi;

final class ReportRunnable
    implements Runnable
{
    final CommentViewActivity activity;
    private final String reason;
    private final String reportById;
    private final String jokeId;
    private final String commentId;
    private final String type;
    private final String reportUserId;
    private final String deviceId;
    private final Handler resultHandler;

    /**
     * The constructor arguments are in order: type, device id, reported user id, reporting user id,
     * reason, joke id, comment id.
     */
    ReportRunnable(CommentViewActivity commentviewactivity, String type, String deviceId, String reportUserId, String reportById, String reason, 
            String jokeId, String commentId, Handler handler)
    {
        activity = commentviewactivity;
        this.type = type;
        this.deviceId = deviceId;
        this.reportUserId = reportUserId;
        this.reportById = reportById;
        this.reason = reason;
        this.jokeId = jokeId;
        this.commentId = commentId;
        resultHandler = handler;
    }

    @Override
    public final void run()
    {
        // The arguments go to reportAdd in the same order as the constructor takes them.
        String result = ServerApi.reportAdd(type, deviceId, reportUserId, reportById, reason, jokeId, commentId);
        // obtainMessage sets resultHandler as the message target, so sendMessage delivers it to
        // that handler's handleMessage.
        Message message = resultHandler.obtainMessage();
        // "OK".equals also accepts a null result, which counts as failure like any other text that
        // is not exactly "OK".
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
