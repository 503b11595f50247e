/*
 * The submit handler for the upload dialog. It shows a progress dialog, builds an
 * UploadResultHandler on the UI thread, and starts a new thread running UploadRunnable. The upload
 * thus runs off the UI thread and its result comes back through the handler. Each click starts its
 * own thread.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.valteno.toys.singsongloo.R;

final class UploadSubmitClickListener implements android.view.View.OnClickListener {
    UploadSubmitClickListener(CommentViewActivity commentviewactivity, Dialog dialog)
    {
        activity = commentviewactivity;
        replyDialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        ProgressDialog progressDialog = new ProgressDialog(activity.context, R.style.LodingDialog);
        progressDialog.show();
        progressDialog.setContentView(R.layout.nbb_progress_dialog);
        Handler handler = new UploadResultHandler(this, replyDialog, progressDialog);
        (new Thread(new UploadRunnable(this, handler))).start();
    }

    final CommentViewActivity activity;
    private final Dialog replyDialog;
}
