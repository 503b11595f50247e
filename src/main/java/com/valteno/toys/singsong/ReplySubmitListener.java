/*
 * The send-button handler for the text reply dialog. It trims the text in reply_content and
 * rejects an empty result with a toast. Otherwise it shows a cancelable progress dialog and starts
 * a thread running ReplyRequestRunnable, whose result ReplyResultHandler handles. The session
 * comes in through the constructor, while the device id is read on each click.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;
import com.valteno.toys.util.DeviceIdHelper;

final class ReplySubmitListener implements android.view.View.OnClickListener {
        ReplySubmitListener(CommentViewActivity commentviewactivity, Dialog dialog, String session)
        {
            activity = commentviewactivity;
            replyDialog = dialog;
            this.session = session;
        }

        @Override
        public final void onClick(View view)
        {
            EditText edittext = (EditText)replyDialog.findViewById(R.id.reply_content);
            String text = edittext.getText().toString().trim();
            String deviceId = DeviceIdHelper.getDeviceId(activity.context);
            // Whitespace-only input trims to "" and is rejected here, so no request is sent.
            if(text.equals(""))
            {
                Toast.makeText(activity.context, R.string.toast_reply_can_not_be_empty, Toast.LENGTH_SHORT).show();
            } else
            {
                ProgressDialog progressdialog = new ProgressDialog(activity.context, R.style.LodingDialog);
                progressdialog.setCancelable(true);
                // The handler is created here on the UI thread, so messages the worker sends to it
                // are handled on this thread's looper.
                Handler handler = new ReplyResultHandler(this, progressdialog, replyDialog);
                progressdialog.show();
                // setContentView is called after show, replacing the progress dialog's default
                // layout.
                progressdialog.setContentView(R.layout.nbb_progress_dialog);
                (new Thread(new ReplyRequestRunnable(this, replyDialog, session, deviceId, text, handler))).start();
            }
        }

        final CommentViewActivity activity;
        private final Dialog replyDialog;
        private final String session;
    }
