/*
 * Checks the trimmed text from the dialog's reply_content field. It then shows a cancelable
 * progress dialog and runs ReplyTextRequestRunnable on a new thread. That runnable reports to a
 * ReplyTextResultHandler, which holds both dialogs.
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

/**
 * Validates the typed reply to the comment, shows a progress dialog and posts it on a background thread.
 */
final class ReplyTextSubmitClickListener implements View.OnClickListener {
	final CommentReplyViewActivity activity;
	private final Dialog replyDialog;
	private final String session;

	ReplyTextSubmitClickListener(CommentReplyViewActivity activity, Dialog dialog, String session) {
		this.activity = activity;
		this.replyDialog = dialog;
		this.session = session;
	}

	@Override
	public final void onClick(View view) {
		String text = ((EditText) replyDialog.findViewById(R.id.reply_content)).getText().toString().trim();
		// Whitespace-only input trims to empty and only gets a toast. The reply dialog stays open
		// and no request starts.
		if (text.equals("")) {
			Toast.makeText(activity.context, R.string.toast_reply_can_not_be_empty, Toast.LENGTH_SHORT).show();
		} else {
			ProgressDialog progressdialog = new ProgressDialog(activity.context, R.style.LodingDialog);
			progressdialog.setCancelable(true);
			// The handler is built here, on the click's thread, so the worker's message is handled
			// back on this thread's looper.
			Handler handler = new ReplyTextResultHandler(this, progressdialog, replyDialog);
			progressdialog.show();
			// The custom layout is set after show(), once the dialog's window exists.
			progressdialog.setContentView(R.layout.nbb_progress_dialog);
			new Thread(new ReplyTextRequestRunnable(this, replyDialog, session, DeviceIdHelper.getDeviceId(activity.context), text, handler)).start();
		}
	}
}
