/*
 * Handles the result of a text reply on the UI thread. The progress dialog is dismissed first.
 * What 1 then closes the reply dialog and shows the server's "retmsg" as a long toast. Any other
 * value keeps the reply dialog open with its text and shows a short failure toast.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class ReplyResultHandler extends Handler {
    ReplyResultHandler(ReplySubmitListener replysubmitlistener, ProgressDialog progressdialog, Dialog dialog)
    {
        listener = replysubmitlistener;
        progressDialog = progressdialog;
        replyDialog = dialog;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        progressDialog.dismiss();
        if(message.what == 1)
        {
            replyDialog.dismiss();
            String retMessage = message.getData().getString("retmsg");
            Toast.makeText(listener.activity.context, retMessage, Toast.LENGTH_LONG).show();
        } else
        {
            Toast.makeText(listener.activity.context, R.string.toast_reply_failed, Toast.LENGTH_SHORT).show();
        }
    }

    final ReplySubmitListener listener;
    private final ProgressDialog progressDialog;
    private final Dialog replyDialog;
}
