/*
 * Receives the message built by ReplyTextRequestRunnable. The progress dialog closes first in
 * every case. On what 1 the reply dialog also closes and retmsg shows as a long toast; retcode is
 * never read. Any other what keeps the reply dialog open with its text, so the user can submit
 * again.
 */
package com.valteno.toys.singsong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valteno.toys.singsongloo.R;

/**
 * Shows the result of a text reply: the server's message (and the dialog closes), or a failure toast.
 */
final class ReplyTextResultHandler extends Handler {
	final ReplyTextSubmitClickListener listener;
	private final ProgressDialog progressDialog;
	private final Dialog replyDialog;

	ReplyTextResultHandler(ReplyTextSubmitClickListener listener, ProgressDialog progressdialog, Dialog dialog) {
		this.listener = listener;
		this.progressDialog = progressdialog;
		this.replyDialog = dialog;
	}

	@Override
	public final void handleMessage(Message message) {
		progressDialog.dismiss();
		if (message.what == 1) {
			replyDialog.dismiss();
			Toast.makeText(listener.activity.context, message.getData().getString("retmsg"), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(listener.activity.context, R.string.toast_reply_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
