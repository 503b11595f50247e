/*
 * Shows the outcome of a voice reply upload on the UI thread. What 1 dismisses the reply dialog
 * and toasts the server's "retmsg". Any other value leaves the dialog open and shows a short
 * failure toast. The progress dialog is cancelled last in both cases.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

final class UploadResultHandler extends Handler {
    @Override
    public final void handleMessage(Message message)
    {
        Log.v("WHAT", (new StringBuilder()).append("").append(message.what).toString());
        if(message.what == 1)
        {
            replyDialog.dismiss();
            // A what of 1 with no "retmsg" logs and shows an empty message.
            String s = message.getData().getString("retmsg", "");
            Log.v("RET", s);
            Toast.makeText(submitListener.activity.context, s, Toast.LENGTH_LONG).show();
        } else
        {
            Toast.makeText(submitListener.activity.context, R.string.toast_reply_failed, Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the spinner closes whatever the result.
        progressDialog.cancel();
    }

    UploadResultHandler(UploadSubmitClickListener uploadsubmitclicklistener, Dialog dialog, ProgressDialog progressdialog)
    {
        submitListener = uploadsubmitclicklistener;
        replyDialog = dialog;
        progressDialog = progressdialog;
    }

    final UploadSubmitClickListener submitListener;
    private final Dialog replyDialog;
    private final ProgressDialog progressDialog;
}
