/*
 * A worker task that passes a fresh message to the activity's static uploadRecordingReply and then
 * sends that same message to the handler given by UploadSubmitClickListener.
 */
package com.valteno.toys.singsong;

import android.os.Handler;
import android.os.Message;

final class UploadRunnable implements Runnable {
    @Override
    public final void run()
    {
        Message message = handler.obtainMessage();
        CommentViewActivity.uploadRecordingReply(submitListener.activity, message);
        handler.sendMessage(message);
    }

    UploadRunnable(UploadSubmitClickListener uploadsubmitclicklistener, Handler handler1)
    {
        submitListener = uploadsubmitclicklistener;
        handler = handler1;
    }

    final UploadSubmitClickListener submitListener;
    private final Handler handler;
}
